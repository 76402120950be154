/*
 * Drives an upsell screen for a single subscription feature. The screen sets `feature`, passes
 * store product info to resolvePlanDetails, and observes the resulting PlanDetails through
 * planDetails. When the user continues, the view model shows a progress dialog through the
 * optional callbacks, syncs subscriptions through LoadingService, and logs an analytics event for
 * the feature. It then navigates to the subscriptions flow with the resolved plan name. Free-trial
 * status and trial length are read from the SKU details attached to the first product info's
 * option group.
 */
package com.pelderix.juno.features.subscriptions.ui.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.features.subscriptions.adapter.BenefitDataItem
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.purchaseService.SubscriptionOptionProductInfo
import com.pelderix.juno.util.parseDuration
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.SubscriptionPeriod
import com.pelderix.sdk.sos.model.getOptionPeriod
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("LogNotTimber")
class UpsellViewModel(
    private val coordinator: NavCoordinator,
    private val loading: LoadingService,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val adtStore: ADTStore,
    private val subscriptionFeaturesHelper: SubscriptionFeaturesHelper
) : ViewModel() {

    /**
     * These callbacks are optional, so if the view never sets them, the sync in onContinueClicked
     * still runs, just without any dialog.
     */
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null

    /**
     * Set this before calling resolvePlanDetails, onContinueClicked or getBenefits, because each
     * of them branches on it. Any feature type outside the four handled ones throws
     * IllegalArgumentException.
     */
    var feature: FeaturesType = FeaturesType.ROADSIDE_ASSISTANCE
    /**
     * This stays null until resolvePlanDetails runs. After that it always holds a PlanDetails,
     * even when no product is available.
     */
    var planDetails: MutableLiveData<PlanDetails?> = MutableLiveData(null)

    fun onCloseClicked() {
        coordinator.back()
    }

    fun onFooterLinkClicked(urlString: String) {
        coordinator.webView(urlString)
    }

    fun onContinueClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val syncSubscriptionsError = loading.syncSubscriptions()
            onCloseProgressDialog?.invoke()
            // The dialog is closed before this check, so a failed sync leaves no dialog showing
            // but also skips both analytics and navigation.
            if (syncSubscriptionsError != null) return@launch

            when (feature) {
                FeaturesType.ROADSIDE_ASSISTANCE -> analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.UPSELL_UNLOCK_ROADSIDE_AND_CRASH)
                )
                FeaturesType.TRACK_ME -> analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.UPSELL_UNLOCK_TRACK_ME)
                )
                FeaturesType.VOICE_ACTIVATION -> analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.UPSELL_UNLOCK_VOICE)
                )
                // VIDEO_CONFERENCE only writes a log line and tracks no analytics event.
                FeaturesType.VIDEO_CONFERENCE -> Timber.tag(UpsellViewModel::class.java.simpleName)
                    .i("Regular(kochavaAnalyticsEvents = Upsell_Video_Voice)")
                else -> throw IllegalArgumentException("Invalid feature: $feature")
            }

            // If resolvePlanDetails has not run yet, an empty plan name is passed to the
            // subscriptions flow.
            val subscriptionsType = planDetails.value?.name ?: ""
            coordinator.startSubscriptions(subscriptionsType, true)
        }
    }

    fun resolvePlanDetails(subscriptionProductInfo: List<SubscriptionOptionProductInfo>) {
        with(planDetails) {
            when (feature) {
                // Only the first product info is used. An empty list produces PlanDetails("",
                // false, ""), so observers still receive a value.
                FeaturesType.ROADSIDE_ASSISTANCE,
                FeaturesType.VOICE_ACTIVATION,
                FeaturesType.TRACK_ME,
                FeaturesType.VIDEO_CONFERENCE -> {  subscriptionProductInfo.firstOrNull()?.let {
                    value = PlanDetails(
                        name = it.optionGroup.name ?: "",
                        isFreeTrial = resolveIsFreeTrial(it),
                        freeTrialDays = getFreeTrialDays(it)
                    )
                } ?: run {
                    value = PlanDetails("", false, "")
                }  }
                else -> { throw IllegalArgumentException("Invalid feature: $feature") }
            }
        }
    }

    /**
     * Returns true only when the option group is freeTrialEligible and the SKU matching its first
     * YEAR-period option has a non-empty freeTrialPeriod.
     */
    fun resolveIsFreeTrial(sopi: SubscriptionOptionProductInfo): Boolean {
        val option = sopi.optionGroup
        val yearlySubscriptionId = option.options?.firstOrNull { getOptionPeriod(it) == SubscriptionPeriod.YEAR}?.productId
        val yearlySkuDetails = sopi.skuDetails.find { it.sku == yearlySubscriptionId }
        return (option.freeTrialEligible && yearlySkuDetails?.freeTrialPeriod.isNullOrEmpty().not())
    }

    /**
     * Reads the trial period from the group's first option, not from its yearly option.
     */
    private fun getFreeTrialDays(it: SubscriptionOptionProductInfo): String {
        val subscriptionId =
            it.optionGroup.options?.firstOrNull()?.productId
        val skuDetails = it.skuDetails.find { it.sku == subscriptionId }
        val freeTrialDays = skuDetails?.freeTrialPeriod ?: ""
        Log.d(TAG, "getFreeTrialDays() called with: freeTrialDays = $freeTrialDays")

        // A missing SKU or trial period reaches parseDuration as an empty string, and whatever
        // parseDuration returns is converted to a string.
        val parsedFreeTrialDays = parseDuration(freeTrialDays).toString()
        Log.d(TAG, "getFreeTrialDays() called with: parsedFreeTrialDays = $parsedFreeTrialDays")
        return parsedFreeTrialDays
    }

    fun syncSubscriptions() {
        viewModelScope.launch {
            // When ADTStore already holds an option-group response, only the store details are
            // loaded from it. Otherwise a full subscription sync runs.
            adtStore.subscriptionOptionGroupResponse?.let {
                loading.loadStoreSubscriptionDetails(it)
            } ?: run {
                loading.syncSubscriptions()
            }
        }
    }

    fun getBenefits(): List<BenefitDataItem> {
        // onCloseClicked is passed in so that benefit items can close the screen through the
        // coordinator.
        return subscriptionFeaturesHelper.getBenefits(feature, ::onCloseClicked)
    }

    data class PlanDetails(
        val name: String,
        val isFreeTrial: Boolean,
        val freeTrialDays: String
    )

    companion object {
        private const val TAG = "UpsellViewModel"
    }
}
