/*
 * Drives a settings screen that lists subscription plans, marks the user's current plan and turns
 * taps into a store sync followed by navigation. initSubscriptions converts loaded products into
 * plans through SubscriptionRepo, then, inside a coroutine, resolves the current store plan and
 * posts the rows to the subscriptions LiveData. Tapping a row stores its name in
 * selectedSubscriptionName, and getSelectedPosition later looks that name up in the posted list.
 * The view must set the dialog callbacks before any action runs, and onCleared nulls them again.
 */
package com.pelderix.juno.features.settings.viewModel.subscriptions

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.PurchaseServiceType
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.juno.services.purchaseService.SubscriptionOptionProductInfo
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.getOptionGroupWithProductIdOrNull
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class ManageSubscriptionsViewModel(
        private val settingsFlow: SettingsFlow,
        private val coordinator: NavCoordinator,
        private val billing: PurchasesService,
        private val loadingService: LoadingService,
        private val adtStore: ADTStore,
        private val subscriptionsRepo: SubscriptionRepo
) : ViewModel() {

    /**
     * Each callback is invoked through ?. so an unset handler just skips its dialog; the show and
     * close pair brackets every sync below.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    /**
     * Takes a string resource id, while the next callback takes a message that may be null.
     */
    var onShowErrorDialog: ((Int) -> Unit)? = null
    var onShowErrorDialogString: ((String?) -> Unit)? = null

    fun onBackClicked() = settingsFlow.back()

    /**
     * Inside the settings flow, Done ends that flow; when there is no current flow or it is
     * another flow, the dashboard is started instead.
     */
    fun onDoneClicked() {
        coordinator.getCurrentFlow()?.let {
            if (it.flow == Flows.SETTINGS_FLOW) {
                settingsFlow.end()
                return
            }
        }

        coordinator.startDashboard()
    }

    /**
     * The result of the sync is ignored here, unlike in onItemClicked.
     */
    fun syncSubscriptions() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            loadingService.syncSubscriptions()
            onCloseProgressDialog?.invoke()
        }
    }

    /**
     * Legacy rows are built without a clickListener, so they have no click action.
     */
    @Keep
    data class SettingsSubscription(
            val name: String,
            val isActive: Boolean,
            val period: String?,
            val isLegacy: Boolean,
            val isPromo: Boolean = false,
            val savings: String = "",
            val clickListener: (() -> Unit)? = null
    )

    var subscriptions: MutableLiveData<List<SettingsSubscription>> = MutableLiveData()

    /**
     * Empty until a row is clicked, so getSelectedPosition gives -1 unless some row's name is
     * empty.
     */
    var selectedSubscriptionName: String = ""

    internal fun onItemClicked(name: String) {
        this.selectedSubscriptionName = name
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A null result counts as success; only then is the subscriptions flow opened, with
            // false as its second argument. Otherwise the error's message is shown.
            val error = loadingService.syncSubscriptions()
            onCloseProgressDialog?.invoke()

            if (error == null) {
                coordinator.startSubscriptions(name, false)
            } else {
                onShowErrorDialogString?.invoke(error.message)
            }
        }
    }

    fun initSubscriptions(products: ProductsStatus.Loaded) {
        initSubscriptionsInfo(subscriptionsRepo.getSubscriptionsProductInfo(products))
    }

    private fun initSubscriptionsInfo(subscriptionProductsList: List<SubscriptionOptionProductInfo>) {
        viewModelScope.launch {
            // May be null, which isActive and getPeriod both handle.
            val currentPlan = subscriptionsRepo.resolveCurrentStorePlan()

            val uiPlans = subscriptionsRepo.generateAvailablePlans(subscriptionProductsList)
            val entries = uiPlans.map {
                SettingsSubscription(
                    name = it.name,
                    isActive = isActive(it, currentPlan),
                    period = getPeriod(it, currentPlan),
                    isLegacy = false,
                    clickListener = { onItemClicked(it.name) })
            }.toMutableList()

            // A purchased plan missing from the store's option groups is shown first as a legacy entry
            currentPlan?.purchasedOption?.sku?.let { purchasedOptionSku ->
                adtStore.subscriptionOptionGroupResponse?.let {
                    // The legacy row is added when the option group response is null or has no
                    // group for the purchased sku. For example, a purchased sku with no matching
                    // group puts the current plan at index 0, active and marked legacy.
                    it.getOptionGroupWithProductIdOrNull(purchasedOptionSku)
                } ?: run {
                    entries.add(
                        0,
                        SettingsSubscription(
                            name = currentPlan.name,
                            isActive = true,
                            period = currentPlan.purchasedOption?.period,
                            isLegacy = true
                        )
                    )
                }
            }

            // postValue is used from the coroutine, so subscriptions.value can briefly lag behind
            // this list.
            subscriptions.postValue(entries)
        }
    }

    private fun getPeriod(it: SubscriptionPlansViewModel.Plan, currentPlan: SubscriptionPlansViewModel.CurrentPlan?): String? {
        // Promo options take precedence when present. The period comes from the option whose sku
        // matches the purchased one, and it is null when there is no current plan or no match.
        val optionsList = if (it.promoPriceOptions.isEmpty()) it.priceOptions else it.promoPriceOptions
        return optionsList.firstOrNull { option ->
            option.sku == currentPlan?.purchasedOption?.sku
        }?.period
    }

    /**
     * With no current plan, a plan without price options counts as active; otherwise only the plan
     * whose name equals the current plan's name is active.
     */
    private fun isActive(
            it: SubscriptionPlansViewModel.Plan,
            currentPlan: SubscriptionPlansViewModel.CurrentPlan?
    ) = (currentPlan == null && it.priceOptions.isEmpty()) || currentPlan?.name == it.name

    fun onResetAllPurchasesClicked() {
        if ("APP_STORE" == PurchaseServiceType.MOCK.name) {
            onShowErrorDialog?.invoke(R.string.unable_to_process_purchase)
            return
        }
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A null or empty result shows purchase_not_found. Otherwise the list is rebuilt from
            // the last products event, using peekContent, but only if that status is Loaded.
            val purchases = billing.syncPurchases()
            onCloseProgressDialog?.invoke()

            if (purchases.isNullOrEmpty())
                onShowErrorDialog?.invoke(R.string.purchase_not_found)
            else (billing.productsStatus.value as Event<ProductsStatus>?)?.peekContent()?.let {
                if (it is ProductsStatus.Loaded)
                    initSubscriptions(it)
            }
        }
    }

    fun onPremiumPromoClicked() {
        coordinator.premiumPromo(true)
    }

    /**
     * Drops the view callbacks so the ViewModel no longer holds references to the screen.
     */
    override fun onCleared() {
        super.onCleared()
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
        onShowErrorDialogString = null
    }

    /**
     * Returns -1 both before any list is posted and when no row matches.
     */
    fun getSelectedPosition(): Int {
        return subscriptions.value?.indexOfFirst {
            it.name == selectedSubscriptionName
        } ?: -1
    }

    companion object {
        private const val TAG = "ManageSubscriptionsViewModel"
    }
}
