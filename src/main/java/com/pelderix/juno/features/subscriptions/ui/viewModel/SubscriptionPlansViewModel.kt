/*
 * Backs the subscription plans screen. It keeps the available plans, the user's current plan, the
 * selected tab and the selected price option in LiveData, and derives the subscribe button state
 * and footer text from them. User actions are routed to the navigation coordinator. The view talks
 * to it through the nullable callback properties, which are released in onCleared.
 * initSubscriptions must run before the plan-dependent getters return data. A purchase ends in
 * buySubscription, which registers it with the session manager and then either navigates or shows
 * an error.
 */
package com.pelderix.juno.features.subscriptions.ui.viewModel

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.adapter.FeatureDataItem
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchaseServiceType
import com.pelderix.juno.services.purchaseService.SubscriptionOptionProductInfo
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AppStoreType
import com.pelderix.sdk.sos.model.FeatureAttributes
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.PlanFeature
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.android.billingclient.api.Purchase
import com.kochava.entitlements.Entitlements

import kotlinx.coroutines.launch

class SubscriptionPlansViewModel(
    private val coordinator: NavCoordinator,
    private val subscriptionFeatureHelper: SubscriptionFeaturesHelper,
    private val dashboardFlow: DashboardFlow,
    private val sessionManager: SessionManager,
    private val appRepo: AppContext,
    private val subscriptionsRepo: SubscriptionRepo,
    private val adtStore: ADTStore,
    private val loading: LoadingService,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
) : ViewModel() {

    // Available subscription plans
    var subscriptionPlans = MutableLiveData<List<Plan>>()
    /**
     * Null means no current store plan was resolved. updateSubscribeButton and onSubscribeClicked
     * both read it, and onSubscribeClicked counts a missing plan as zero features.
     */
    var currentSubscriptionPlan = MutableLiveData<CurrentPlan?>(null)

    // Current active tab position
    var mainTabPosition = MutableLiveData(0)

    // Currently selected price option
    var selectedPriceOptionPosition = MutableLiveData(0)

    @Keep
    data class CurrentPlan(
        val name: String,
        val features: List<AppPlanFeature>,
        val purchasedOption: PriceOption?,
    )

    @Keep
    data class Plan(
        val name: String,
        val priceOptions: List<PriceOption>,
        val features: List<AppPlanFeature>,
        val promoPriceOptions: List<PriceOption>,
        val isFreeTrialAvailable: Boolean,
    )

    @Keep
    data class AppPlanFeature(val feature: PlanFeature, val featureAttributes: List<FeatureAttributes>)

    @Keep
    data class PriceOption(
        val price: String,
        val priceAmountMicros: Long,
        val sku: String,
        val period: String?,
        val freeTrialDays: String
    )

    /**
     * Filled by initSubscriptions, and also the source of the promo-terms flag.
     */
    var subscriptionOptionProductInfos: List<SubscriptionOptionProductInfo> = emptyList()
    /**
     * Starts as an empty placeholder plan with no price options, so subscribe() opens the
     * subscriptions screen until a real plan is selected.
     */
    var selectedSubscriptionPlan = MutableLiveData(Plan("", emptyList(), emptyList(), emptyList(),false))

    /**
     * These three are recomputed only when updateSubscribeButton and updateFooterText are called.
     * Nothing here observes the selection.
     */
    val enableSubscribeButton = MutableLiveData(true)
    val pricePerPeriodString = MutableLiveData("")
    val periodString = MutableLiveData("")

    /**
     * Each callback is invoked with a safe call, so an unset callback turns its event into a
     * no-op.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((message: String) -> Unit)? = null
    var onShowErrorDialogInt: ((message: Int) -> Unit)? = null
    var onDowngrade: ((needToRemove: List<Row.FeatureRow>) -> Unit)? = null
    var onStartPurchase: (() -> Unit)? = null
    var onUpdateFocus: ((position: Int) -> Unit)? = null

    /**
     * Written inside the coroutine launched by initSubscriptionsInfo. It reads false, and the
     * standard terms page is used, until that coroutine has run.
     */
    private var isPromoPlanAvailable = false

    fun onCloseClicked() {
        coordinator.back()
    }

    fun onBackClicked() {
        coordinator.back()
    }

    fun onUpdateAppClicked() {
        coordinator.tryUpdateApp()
    }

    fun onComparePlansClicked() {
        val plans = subscriptionPlans.value
        val tabPosition = mainTabPosition.value

        // If either value is null, nothing happens.
        if (plans != null && tabPosition != null) {
            coordinator.compareSubscriptionsPlans(plans, tabPosition)
        }
    }

    fun onViewTermsClicked() {
        // Opens the promo terms page when any loaded product info carries special offer options.
        if (isPromoPlanAvailable) {
            coordinator.webView("https://registration.example/promo-customer-tos.html")
        } else {
            coordinator.webView("https://registration.example/tos.html")
        }
    }

    fun onSubscriptionPriceClicked(position: Int) {
        selectedPriceOptionPosition.value = position
        onUpdateFocus?.invoke(position)
    }

    fun getSubscriptionDetails(position: Int): List<FeatureDataItem> {
        val plans = subscriptionPlans.value

        // Returns an empty list when there are no plans. Otherwise position must be a valid index
        // into the plan list.
        if (plans?.isEmpty() == true) {
            return emptyList()
        } else {
            // The first plan is compared with no previous plan, so all of its features are listed.
            // Each later plan lists only what the plan before it lacks.
            val previousPlan = if (position == 0) null else plans!![position - 1]
            val currentPlan = plans!![position]

            return subscriptionFeatureHelper.getFeaturesNotIncludedInPreviousPlan(previousPlan, currentPlan)
        }
    }

    fun getSubscriptionPrices(position: Int): List<SubscriptionPriceAdapter.SubscriptionPrice> {
        val plans = subscriptionPlans.value

        if (plans?.isEmpty() == true) {
            return emptyList()
        } else {
            val currentPlan = plans!![position]
            return subscriptionFeatureHelper.getPriceOptionsFor(currentPlan)
        }
    }

    fun updateSubscribeButton(position: Int) {
        // With no plans the button keeps its previous state.
        if (subscriptionPlans.value?.isEmpty() == true) {
            return
        }

        val showSubscribeButton: Boolean = when {
            // If the user doesn't have any plan and the selected plan doesn't have
            // any price option then disable the button
            currentSubscriptionPlan.value == null && selectedSubscriptionPlan.value?.priceOptions?.isEmpty() == true -> {
                false
            }
            // If the user already has some plan and the selected plan doesn't have any price option,
            // then enable the button
            currentSubscriptionPlan.value != null && selectedSubscriptionPlan.value?.priceOptions?.isEmpty() == true -> {
                true
            }

            else -> {
                val selectedPlan = selectedSubscriptionPlan.value
                // Promo options take precedence when present, matching the condition used by
                // logAnalyticsForPremium.
                val priceOptions = if (selectedPlan?.promoPriceOptions.isNullOrEmpty()) {
                    selectedPlan?.priceOptions
                } else {
                    selectedPlan?.promoPriceOptions
                }
                val currentPriceOption = currentSubscriptionPlan.value?.purchasedOption
                // The SKU is matched anywhere in the list, but the period is taken only from the
                // option at position. Example: current SKU "a" with period P1M, and options
                // [a/P1M, b/P1Y]. Position 0 gives a match with the same period, so the button is
                // disabled. Position 1 gives different periods, so it is enabled.
                val currentPriceMatchedWithSelection = priceOptions?.find { it.sku == currentPriceOption?.sku }
                val currentPeriod = currentPriceOption?.period
                // position must index into whichever list was chosen above, promo or regular.
                val selectedPeriod = priceOptions?.get(position)?.period
                // If the user doesn't have the selected price options then enable the button
                // or if he has the selected price option but the period is different from the current one.
                // Essentially disable the button when the selected price option is the same as the
                // current one.
                currentPriceMatchedWithSelection == null || currentPeriod != selectedPeriod
            }
        }

        enableSubscribeButton.value = showSubscribeButton
    }

    fun updateFooterText() {
        if (selectedSubscriptionPlan.value?.isFreeTrialAvailable == true) {
            // Runs only for free-trial plans and always reads the regular price options. A missing
            // selection falls back to index 0, and a missing price or period becomes an empty
            // string.
            pricePerPeriodString.value =
                selectedSubscriptionPlan.value?.priceOptions?.get(selectedPriceOptionPosition.value ?: 0)?.price ?: ""
            periodString.value = selectedSubscriptionPlan.value?.priceOptions?.get(selectedPriceOptionPosition.value ?: 0)?.period ?: ""
        }
    }

    fun onSubscribeClicked() {
        // If we are mocking the play store,
        // then don't allow the user to purchase
        if (PurchaseServiceType.MOCK.name == "APP_STORE") {
            onShowErrorDialogInt?.invoke(R.string.mock_error_message)
            return
        }

        val currentPlanFeatures = currentSubscriptionPlan.value?.features
        val selectedPlanFeatures = selectedSubscriptionPlan.value?.features

        // If the current plan features are greater than the selected ones,
        // then ask the user if he wants to downgrade his current plan
        if ((currentPlanFeatures?.size ?: 0) > (selectedPlanFeatures?.size ?: 0)) {
            // List minus removes every current feature equal to one in the selected plan. Equality
            // here is data-class equality, so a feature whose attributes differ still counts as
            // unavailable.
            val unAvailableFeatures = (currentPlanFeatures?.minus(selectedPlanFeatures ?: emptyList())) ?: emptyList()
            val featuresToRemove = subscriptionFeatureHelper.getSimpleFeatureList(unAvailableFeatures)
            onDowngrade?.invoke(featuresToRemove)
        } else {
            subscribe()
        }
    }

    /**
     * Called after the user confirms the downgrade. It skips the feature-count check and
     * subscribes.
     */
    fun onDowngradeClicked() {
        subscribe()
    }

    fun onDowngradeDone() {
        dashboardFlow.showDashboard()
    }

    private fun subscribe() {
        val priceOptions = selectedSubscriptionPlan.value?.priceOptions

        // If the plan doesn't contain any price option,
        // then show the subscriptions screen
        if (priceOptions?.isEmpty() == true) {
            coordinator.showSubscriptions()
        } else {
            logAnalyticsForPremium()
            onStartPurchase?.invoke()
        }
    }

    private fun initSubscriptionsInfo(infos: List<SubscriptionOptionProductInfo>) {
        viewModelScope.launch {
            // postValue delivers the values later on the main thread, so observers see the plans
            // only after this coroutine runs.
            subscriptionPlans.postValue(subscriptionsRepo.generateAvailablePlans(infos))
            currentSubscriptionPlan.postValue(subscriptionsRepo.resolveCurrentStorePlan())
            // Set to true if at least one product info has a non-empty special offer list.
            isPromoPlanAvailable = infos.find { options ->
                !options.optionGroup.specialOfferOptions.isNullOrEmpty()
            } != null
        }
    }

    fun initSubscriptions(products: ProductsStatus.Loaded) {
        // Stored before the asynchronous plan generation starts, so the product infos are
        // available immediately.
        subscriptionOptionProductInfos = subscriptionsRepo.getSubscriptionsProductInfo(products)
        initSubscriptionsInfo(subscriptionOptionProductInfos)
    }

    fun buySubscription(order: Purchase) {
        viewModelScope.launch {
            // Only the first SKU of the order is registered. An order without SKUs shows an error
            // before any dialog opens.
            val sku = order.skus.firstOrNull()

            if (sku == null) {
                onShowErrorDialogInt?.invoke(R.string.unable_to_process_sku)
                return@launch
            }

            onShowProgressDialog?.invoke()

            // The receipt is reported to the entitlements SDK before the server request, whatever
            // its outcome.
            Entitlements.getInstance().googlePlayStore().reportReceipt(order.originalJson, order.signature)

            val error = sessionManager.buySubscriptionAsync(
                SubscriptionRequestModel(
                    AppStoreType.PLAY,
                    sku,
                    order.purchaseToken
                )
            )
            // Closed before branching, so the dialog is hidden on both success and error.
            onCloseProgressDialog?.invoke()

            if (error == null) {
                val selectedPlanFeatures = selectedSubscriptionPlan.value?.features
                // Matches on the feature name string against the enum constant's name.
                val isRoadsideAssistanceAvailable = selectedPlanFeatures?.firstOrNull {
                    it.feature.feature == FeaturesType.ROADSIDE_ASSISTANCE.name
                } != null

                // If the user has bought a plan that contains roadside assistance, then
                // reset the vehicle setup and the dismissed banner notifications
                if (isRoadsideAssistanceAvailable) {
                    // These three settings are changed only when the bought plan includes roadside
                    // assistance.
                    appRepo.saveVehicleSetupDisplayed(false)
                    appRepo.saveDismissedBannerNotifications(emptyMap())
                    appRepo.saveRoadsideAddContactSkipped(true)
                }

                // The plan name falls back to an empty string when there is no selection.
                coordinator.successfulSubscription(selectedSubscriptionPlan.value?.name ?: "")
            } else {
                // An error without a message shows an empty string.
                onShowErrorDialog?.invoke(error.message ?: "")
            }
        }
    }

    fun onShowFeatureAttributesComparison(featureRow: Row.FeatureRow) {
        val plans = subscriptionPlans.value ?: emptyList()
        // Relies on mainTabPosition never being set to null. It starts at 0.
        val tabPosition = mainTabPosition.value!!

        coordinator.featureAttributes(plans, tabPosition, featureRow)
    }

    fun syncSubscriptions() {
        viewModelScope.launch {
            val storeSubscriptionGroups = adtStore.subscriptionOptionGroupResponse

            // Uses the cached store option groups when present; otherwise it asks the loading
            // service to do a full sync.
            if (storeSubscriptionGroups != null) {
                loading.loadStoreSubscriptionDetails(storeSubscriptionGroups)
            } else {
                loading.syncSubscriptions()
            }
        }
    }

    private fun logAnalyticsForPremium() {
        if (selectedSubscriptionPlan.value?.promoPriceOptions.isNullOrEmpty()) {
            return
        }

        // Only reached for plans with promo options. Position 0 tracks the monthly event, position
        // 1 the yearly event, and any other position tracks nothing.
        if (selectedPriceOptionPosition.value == 0) {
            analyticsServiceContainer.track(
                event = AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_SUBSCRIPTION_MONTHLY)
            )
        } else if (selectedPriceOptionPosition.value == 1) {
            analyticsServiceContainer.track(
                event = AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_SUBSCRIPTION_YEARLY)
            )
        }
    }

    /**
     * Nulling the callbacks drops the references to the view so it is not retained by this
     * ViewModel.
     */
    public override fun onCleared() {
        super.onCleared()

        // Release the view callbacks
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
        onShowErrorDialogInt = null
        onDowngrade = null
        onStartPurchase = null
    }
}
