/*
 * Backs a premium upgrade promo screen: it loads the premium plan's prices, tracks which price the
 * user picked, enables or disables the subscribe button, and sends a Play purchase to the session
 * manager. `onHandleProductsAndLoadSubscription` finds the premium option group and passes it to
 * `resolvePlanDetails`, which fills the LiveData fields the view observes. The view then turns a
 * chosen price into a purchase through `onStartPurchase` and returns the result to
 * `buySubscription`. Dialogs and purchase start-up go through nullable callbacks that the view
 * must assign; any left null are skipped.
 */
package com.pelderix.juno.features.subscriptions.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchaseServiceType
import com.pelderix.juno.services.purchaseService.SubscriptionOptionProductInfo
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.AppStoreType
import com.pelderix.sdk.sos.model.SubscriptionPeriod
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.optionPeriod
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.android.billingclient.api.Purchase
import com.kochava.entitlements.Entitlements
import kotlinx.coroutines.launch

class PremiumPromoViewModel(
    private val coordinator: NavCoordinator,
    private val adtStore: ADTStore,
    private val loadingService: LoadingService,
    private val subscriptionRepo: SubscriptionRepo,
    private val sessionManager: SessionManager,
    private val appRepo: AppContext,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {
    /**
     * Set only by `resolvePlanDetails`; `onSubscribeClicked` and `buySubscription` read its option
     * group, so it stays null until plans resolve.
     */
    var subscriptionOptionProductInfos: SubscriptionOptionProductInfo? = null
    /**
     * Index into `subscriptionPrices`; starts at 0 and is replaced by the index of the first price
     * flagged `isSelected` once plans resolve.
     */
    var selectedPriceOptionPosition = MutableLiveData<Int>(0)
    /**
     * Starts true, so the button stays disabled until `updateSubscribeButton` first runs in
     * `resolvePlanDetails`.
     */
    val disableSubscribeButton = MutableLiveData(true)
    val isAlreadySubscribed = MutableLiveData(false)
    val subscriptionPrices = MutableLiveData<List<SubscriptionPriceAdapter.SubscriptionPrice>>()
    val savings = MutableLiveData("")
    val planName = MutableLiveData("")
    /**
     * The store plan the user already holds, fetched in `resolvePlanDetails` before
     * `updateSubscribeButton` compares its period.
     */
    private var currentPlan: SubscriptionPlansViewModel.CurrentPlan? = null

    /**
     * Each callback is invoked with `?.`, so an event is dropped silently if the view has not set
     * it.
     */
    var onStartPurchase: (() -> Unit)? = null
    var onShowErrorDialog: (() -> Unit)? = null
    var onDowngrade: ((List<Row.FeatureRow>) -> Unit)? = null
    var onShowErrorMessageDialog: ((String) -> Unit)? = null
    var onShowErrorDialogInt: ((Int) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null

    init {
        // Runs once at construction, before any user action on the screen.
        appRepo.shouldDisplayPromo(false)
    }

    fun onCloseClicked() {
        coordinator.premiumPromoDone()
    }

    fun onSubscribeClicked() {
        if (PurchaseServiceType.MOCK.name == "APP_STORE") {
            onShowErrorDialogInt?.invoke(R.string.mock_error_message)
            return
        }
        // The selected index falls back to 0 when the LiveData value is null.
        val selectedPrice = subscriptionPrices.value?.get(selectedPriceOptionPosition.value ?: 0)
        val price = selectedPrice?.productId
        // Only the group's special offer options are searched, and only when the selected price
        // has a product id.
        val all = if (price != null) subscriptionOptionProductInfos?.optionGroup?.specialOfferOptions else null
        val option = all?.find {
            it.productId == price
        }
        // Analytics fire only for a matched option with a monthly or yearly period; the purchase
        // is still started either way.
        option?.let {
            when (it.optionPeriod) {
                SubscriptionPeriod.MONTH -> {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_SUBSCRIPTION_MONTHLY
                        )
                    )
                }

                SubscriptionPeriod.YEAR -> {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                            kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_SUBSCRIPTION_YEARLY
                        )
                    )
                }

                else -> {
                }
            }
        }
        onStartPurchase?.invoke()
    }

    fun onAlternativeButtonClicked() {
        // Leads to a web page for subscribed users; otherwise it closes the promo and logs the
        // continue-free event.
        if (isAlreadySubscribed.value!!) {
            coordinator.webView("https://registration-service.example/customer-tos.html")
        } else {
            coordinator.premiumPromoDone()
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(
                    kochavaAnalyticsEvents = KochavaAnalyticsEvents.PRODUCT_SKU_PREMIUM_SUBSCRIPTION_CONTINUE_FREE
                )
            )
        }
    }

    fun onSubscriptionPriceClicked(index: Int) {
        selectedPriceOptionPosition.value = index
        updateSubscribeButton()
    }

    fun onHandleProductsAndLoadSubscription(products: ProductsStatus.Loaded) {
        viewModelScope.launch {
            val subscriptionProductInfos = subscriptionRepo.getSubscriptionsProductInfo(products)
            // Only the plan name is used here; the second value of the pair is ignored.
            planName.value = subscriptionRepo.premiumSubscriptionPlanNameAndSavings(products).first
            // If no product info's option group name matches the plan name, nothing is resolved
            // and the screen keeps its defaults.
            subscriptionProductInfos.find { it.optionGroup.name == planName.value }?.let {
                resolvePlanDetails(it)
            }
        }
    }

    suspend fun resolvePlanDetails(subscriptionOptionProductInfos: SubscriptionOptionProductInfo) {
        this.subscriptionOptionProductInfos = subscriptionOptionProductInfos
        subscriptionPrices.value = subscriptionRepo.resolvePricesFor(subscriptionOptionProductInfos)
        // With no prices, savings, selection, subscription state and the button are left
        // unchanged.
        if (subscriptionPrices.value.isNullOrEmpty()) {
            return
        }
        // Savings are computed from the last price in the resolved list.
        subscriptionPrices.value?.last()?.let {
            savings.value = subscriptionRepo.getPercentageSaved(it)
        }
        selectedPriceOptionPosition.value =
            subscriptionPrices.value!!.indexOfFirst { it.isSelected }
        currentPlan = subscriptionRepo.resolveCurrentStorePlan()
        // True when any shown price's product id equals the SKU of the user's purchased option.
        isAlreadySubscribed.value =
            subscriptionPrices.value!!.find { it.productId == currentPlan?.purchasedOption?.sku } != null
        // Must run after `currentPlan` and `isAlreadySubscribed` are set, since it reads both.
        updateSubscribeButton()
    }

    fun syncSubscriptions() {
        viewModelScope.launch {
            val subscriptionGroups = adtStore.subscriptionOptionGroupResponse
            // A cached option group response is loaded directly; without one, a full subscription
            // sync is run.
            if (subscriptionGroups != null) {
                loadingService.loadStoreSubscriptionDetails(subscriptionGroups)
            } else {
                loadingService.syncSubscriptions()
                // TODO: handle error
            }
        }
    }

    fun buySubscription(order: Purchase) {
        viewModelScope.launch {
            // Only the order's first SKU is sent; an order with no SKUs shows an error before any
            // progress dialog opens.
            val sku = order.skus.firstOrNull()
            if (sku == null) {
                onShowErrorDialogInt?.invoke(R.string.unable_to_process_sku)
                return@launch
            }
            onShowProgressDialog?.invoke()
            // The receipt goes to the entitlements SDK before the server request, whatever that
            // request returns.
            Entitlements.getInstance().googlePlayStore()
                .reportReceipt(order.originalJson, order.signature)
            val error = sessionManager.buySubscriptionAsync(
                SubscriptionRequestModel(
                    appStoreType = AppStoreType.PLAY,
                    productId = sku,
                    receipt = order.purchaseToken
                )
            )
            // The progress dialog closes whether or not the request returned an error.
            onCloseProgressDialog?.invoke()
            if (error == null) {
                // On success these saved app flags are reset before moving to the success screen,
                // which gets the option group name or an empty string.
                appRepo.saveVehicleSetupDisplayed(false)
                appRepo.saveDismissedBannerNotifications(mapOf())
                appRepo.saveRoadsideAddContactSkipped(true)
                coordinator.successfulSubscription(subscriptionOptionProductInfos?.optionGroup?.name ?: "")
            } else {
                onShowErrorMessageDialog?.invoke(error.message ?: "")
            }
        }
    }

    /**
     * Disabled only when the user is already subscribed and the selected price has the same period
     * as the purchased plan. Example: a monthly subscriber picking yearly gets an enabled button,
     * while picking monthly gets a disabled one. Non-subscribers always get an enabled button.
     */
    private fun updateSubscribeButton() {
        disableSubscribeButton.value = if (isAlreadySubscribed.value!!) {
            currentPlan?.purchasedOption?.period == subscriptionPrices.value!![selectedPriceOptionPosition.value!!].period
        } else {
            false
        }
    }
}
