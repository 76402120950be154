/*
 * Backs the screen shown when a group has no free spots. The current SpotFullCopy constant
 * supplies the texts and decides what the primary button does: it starts the subscription flow,
 * asks the group owner to upgrade, or navigates back. Store product status comes in through
 * processStoreProducts, and once products are loaded the premium plan name and savings are
 * published. The plan name is later passed to the subscriptions screen.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.SpotFullViewModel.SpotFullCopy.*
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.model.Event
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.util.HandleErrorUtil
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("LogNotTimber")
class SpotFullViewModel(
    private val groupFlow: GroupFlow,
    private val coordinator: NavCoordinator,
    private val subscriptionsRepo: SubscriptionRepo,
    private val loading: LoadingService,
    private val handlerError: HandleErrorUtil,
) : ViewModel() {

    /**
     * These hooks are nullable and are called with ?., so the screen does nothing for any hook
     * left unset.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null

    /**
     * This defaults to REACHED_SPOT_LIMIT, so the primary button only navigates back until
     * updateCopy is called.
     */
    private var _copy = MutableLiveData(REACHED_SPOT_LIMIT)
    var copy: LiveData<SpotFullCopy> = _copy

    /**
     * This stays empty until a Loaded product status has been processed.
     */
    private val _premiumPlanName = MutableLiveData("")
    var premiumPlanName: LiveData<String> = _premiumPlanName

    private val _premiumPlanSavings = MutableLiveData("")
    var premiumPlanSavings: LiveData<String> = _premiumPlanSavings

    /**
     * This is passed unchanged to the ask-owner flow, so it must be set before the primary button
     * is used.
     */
    var groupName: String = ""

    fun updateCopy(copy: String) {
        // valueOf needs the exact constant name and throws IllegalArgumentException otherwise, so
        // "UPGRADE_TO_PREMIUM" works but "upgrade_to_premium" throws. A new LiveData object
        // replaces the old one here, so call this before anything starts observing copy.
        _copy = MutableLiveData(SpotFullCopy.valueOf(copy))
        this.copy = _copy
    }

    fun onPrimaryButtonClicked() {
        // The when must cover null as well as every constant, and a null value does nothing.
        when (copy.value) {
            UPGRADE_TO_PREMIUM -> showPremiumAnnual()
            ASK_OWNER_TO_UPGRADE_TO_PREMIUM -> askOwnerToUpgrade()
            REACHED_SPOT_LIMIT, REACHED_SPOT_LIMIT_NOT_OWNER -> dismiss()
            null -> {}
        }
    }

    fun onSecondaryButtonClicked() {
        dismiss()
    }

    private fun dismiss() {
        groupFlow.back()
    }

    private fun askOwnerToUpgrade() {
        groupFlow.askOwnerToUpgrade(groupName)
    }

    private fun showPremiumAnnual() {
        // The dialog is dismissed after the sync whatever the result. A null result means success.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val e = loading.syncSubscriptions()
            onDismissProgressDialog?.invoke()
            if (e != null) {
                handlerError.handle(e, onShowErrorToast)
            } else {
                // The !! cannot fail because the LiveData starts at "". If products have not
                // loaded yet, the plan name passed here is "".
                coordinator.startSubscriptions(premiumPlanName.value!!, false)
            }
        }
    }

    /**
     * The value is set inside viewModelScope, which runs on the main thread, so a direct .value
     * assignment works here.
     */
    private fun updatePremiumPlanName(planName: String) {
        _premiumPlanName.value = planName
        premiumPlanName = _premiumPlanName
    }

    private fun updatePremiumPlanSavings(planSavings: String) {
        _premiumPlanSavings.value = planSavings
        premiumPlanSavings = _premiumPlanSavings
    }

    fun processStoreProducts(event: Event<ProductsStatus>?) {
        // A null event and a null content both fall into the null branch. Only Loaded changes any
        // state.
        when (val status = event?.peekContent()) {
            is ProductsStatus.Pending -> {
                Timber.tag(TAG).i("Pending")
            }
            is ProductsStatus.Loading -> {
                Timber.tag(TAG).i("Loading")
            }
            is ProductsStatus.Failed -> {
                Timber.tag(TAG).i(status.errorMessage)
            }
            is ProductsStatus.Loaded -> {
                Timber.tag(TAG).i("Loaded")
                viewModelScope.launch {
                    // The pair is unpacked in order: the name comes first, then the savings.
                    val (premiumPlanName, premiumPlanSavings) = subscriptionsRepo.premiumSubscriptionPlanNameAndSavings(status)
                    updatePremiumPlanName(premiumPlanName)
                    updatePremiumPlanSavings(premiumPlanSavings)
                }
            }
            null -> {
                Timber.tag(TAG).i("product status is null")
            }
            else -> {}
        }
    }

    @Keep
    enum class SpotFullCopy(
        @StringRes val title: Int,
        @StringRes val description: Int,
        @StringRes val primaryButtonText: Int,
        @StringRes val secondaryButtonText: Int,
    ) {
        UPGRADE_TO_PREMIUM(
            title = R.string.spot_full_upgrade_to_premium_title,
            description = R.string.spot_full_upgrade_to_premium_description,
            primaryButtonText = R.string.spot_full_upgrade_to_premium_button,
            secondaryButtonText = R.string.button_got_it_underline
        ),
        ASK_OWNER_TO_UPGRADE_TO_PREMIUM(
            title = R.string.spot_full_ask_owner_to_upgrade_title,
            description = R.string.spot_full_ask_owner_to_upgrade_description,
            primaryButtonText = R.string.spot_full_ask_owner_to_upgrade_button,
            secondaryButtonText = R.string.button_got_it_underline
        ),
        /**
         * Both spot-limit constants give their secondary button empty text, and either button only
         * goes back.
         */
        REACHED_SPOT_LIMIT(
            title = R.string.spot_full_title,
            description = R.string.spot_full_description,
            primaryButtonText = R.string.button_got_it,
            secondaryButtonText = R.string.empty
        ),
        REACHED_SPOT_LIMIT_NOT_OWNER(
            title = R.string.spot_full_title,
            description = R.string.spot_full_description_not_owner,
            primaryButtonText = R.string.button_got_it,
            secondaryButtonText = R.string.empty
        ),
    }

    companion object {
        private const val TAG = "SpotFullViewModel"
    }
}
