/*
 * Runs the "why are you leaving" step of account deletion. It keeps a fixed list of reasons whose
 * checked flags the view toggles, and it enables continuing once at least one reason is checked.
 * Skip and Continue both use one coroutine, which asks for owned groups and subscription state,
 * then routes to a "before you go" screen or straight to the delete screen. Checked reasons are
 * reported as analytics events only on Continue, and only after routing succeeds.
 */
package com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.R
import com.pelderix.juno.features.settings.adapter.ReasonsForLeavingAdapter
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class WhyAreYouLeavingViewModel(
    private val settingsFlow: SettingsFlow,
    private val groupService: GroupService,
    private val subscriptionRepo: SubscriptionRepo,
    private val handleError: HandleErrorUtil,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * Stays false until onReasonClicked recomputes it.
     */
    val isThereAReason = MutableLiveData(false)
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    /**
     * Seven reasons, all unchecked at start. getReasons returns these same instances, so checks
     * made on them are what onReasonClicked and next read.
     */
    private val reasons = listOf(
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_1, false),
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_2, false),
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_3, false),
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_4, false),
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_5, false),
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_6, false),
        ReasonsForLeavingAdapter.AccountDeletionReason(R.string.account_deletion_reason_7, false)
    )

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun getReasons() = reasons

    fun onSkipClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_SKIP))
        next(skip = true)
    }

    fun onStayClicked() {
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_CHANGED_MIND_STAY))
        settingsFlow.back()
    }

    fun onContinueClicked() {
        next(skip = false)
    }

    /**
     * Has to be called after each toggle, because isThereAReason is not updated any other way.
     * Example: unchecking the only checked reason sets it back to false.
     */
    fun onReasonClicked() {
        isThereAReason.value = getReasons().firstOrNull { it.isChecked } != null
    }

    /**
     * Both lookups finish in turn before the dialog closes.
     */
    private fun next(skip: Boolean) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            val groupsOwned  = groupService.groupsOwned()
            val isSubscribed = subscriptionRepo.isSubscribed()

            onCloseProgressDialog?.invoke()

            Log.d(TAG, "next() called groupsOwned = $groupsOwned")
            Log.d(TAG, "next() called isSubscribed = $isSubscribed")

            // On failure, the error is shown and no navigation or reason tracking happens.
            if (isSubscribed is ADTResult.Failure) {
                handleError.handle(isSubscribed.error, onShowErrorToast)
            } else if (isSubscribed is ADTResult.Success) {

                // Owning any group or having an active subscription leads to beforeYouGo. Example:
                // groupsOwned 0 and value false go to deleteAccount; groupsOwned 2 goes to
                // beforeYouGo.
                if (groupsOwned > 0 || isSubscribed.value) {
                    settingsFlow.beforeYouGo()
                } else {
                    settingsFlow.deleteAccount()
                }

                // Each checked reason sends its own event. Example: reasons 2 and 5 checked send
                // PRIVACY_CONCERNS and then RARELY_USE.
                if (!skip) {
                    getReasons().filter { it.isChecked }.forEach { reason ->
                        trackReasonClickedAnalytics(reason)
                    }
                }
            }
        }
    }

    private fun trackReasonClickedAnalytics(reason: ReasonsForLeavingAdapter.AccountDeletionReason) {
        // Maps each of the seven string ids in reasons to its event. Any other id throws
        // IllegalArgumentException.
        val event = when(reason.reason) {
            R.string.account_deletion_reason_1 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_TEMP_BREAK
            R.string.account_deletion_reason_2 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_PRIVACY_CONCERNS
            R.string.account_deletion_reason_3 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_ALTERNATIVE
            R.string.account_deletion_reason_4 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_EXPENSIVE
            R.string.account_deletion_reason_5 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_RARELY_USE
            R.string.account_deletion_reason_6 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_BAD_EXPERIENCE
            R.string.account_deletion_reason_7 -> KochavaAnalyticsEvents.ACCOUNT_DELETE_REASON_OTHER
            else -> throw IllegalArgumentException("Invalid reason")
        }

        Log.d(TAG, "trackReasonClickedAnalytics() called with: event = ${event.formattedName}")

        analyticsServiceContainer.track(AnalyticsEvent.Regular(
            kochavaAnalyticsEvents = event
        ))
    }

    companion object {
        private const val TAG = "WhyAreYouLeavingViewModel"
    }
}
