/*
 * Drives the screen shown before an account is deleted, with one checklist item for owned groups
 * and one for an active subscription. updateUI runs the two lookups in viewModelScope between the
 * progress dialog callbacks. When the subscription lookup succeeds, it feeds both results to
 * updateItemsState, and when it fails it passes the error and toast callback to handleError and
 * leaves the states alone. Each item only moves forward, NOT_SHOW to PENDING to COMPLETED, so
 * calling updateUI again marks an item done once its condition clears. The buttons record
 * analytics events and then navigate.
 */
package com.pelderix.juno.features.settings.viewModel.myAccount.accountDeletion

import android.annotation.SuppressLint
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.utils.ADTResult

import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class BeforeYouGoViewModel(
    private val settingsFlow: SettingsFlow,
    private val groupService: GroupService,
    private val subscriptionRepo: SubscriptionRepo,
    private val coordinator: NavCoordinator,
    private val handleError: HandleErrorUtil,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    companion object {
        private const val TAG = "BeforeYouGoViewModel"
    }

    var onShowErrorToast: ((String) -> Unit)? = null

    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null

    val subscriptionState = MutableLiveData(ItemState.NOT_SHOW)
    val groupOwnershipState = MutableLiveData(ItemState.NOT_SHOW)
    val groupsOwned = MutableLiveData(0)

    /**
     * NOT_SHOW means hidden, PENDING means the condition still holds, and COMPLETED means it held
     * and has since cleared, with no way back to an earlier state.
     */
    enum class ItemState {
        NOT_SHOW,
        PENDING,
        COMPLETED
    }

    fun onBackClicked() {
        settingsFlow.back()
    }

    /**
     * Moves on to deletion whatever the item states are.
     */
    fun onContinueClicked() {
        settingsFlow.deleteAccount()
    }

    fun onStayClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_CHANGED_MIND_STAY
            )
        )
        settingsFlow.popToMyAccount()
    }

    fun updateSubscriptionState(isSubscribed: Boolean) {
        // Example: NOT_SHOW with true gives PENDING, and a later false gives COMPLETED, while
        // NOT_SHOW with false stays NOT_SHOW, so an item never shown cannot become COMPLETED.
        if(subscriptionState.value == ItemState.NOT_SHOW && isSubscribed) {
            subscriptionState.value = ItemState.PENDING
        } else if(subscriptionState.value == ItemState.PENDING && !isSubscribed) {
            subscriptionState.value = ItemState.COMPLETED
        }
    }

    fun updateGroupOwnershipState(groupsCount: Int) {
        // The count is stored on every call, even when the state does not change, so it follows
        // the latest lookup, for example 2 and then 0.
        groupsOwned.value = groupsCount
        if(groupOwnershipState.value == ItemState.NOT_SHOW && groupsCount > 0) {
            groupOwnershipState.value = ItemState.PENDING
        } else if(groupOwnershipState.value == ItemState.PENDING && groupsCount == 0) {
            groupOwnershipState.value = ItemState.COMPLETED
        }
        Log.d(TAG, "updateGroupOwnershipState() groupsOwned = $groupsCount")
        Log.d(TAG, "updateGroupOwnershipState() groupOwnershipState = ${groupOwnershipState.value}")
    }

    fun updateItemsState(isSubscribed: Boolean, groupsCount: Int) {
        updateSubscriptionState(isSubscribed)
        updateGroupOwnershipState(groupsCount)
    }

    fun updateUI() {

        // viewModelScope runs on the main dispatcher, so setting the LiveData values inside
        // updateItemsState directly is allowed here.
        viewModelScope.launch {

            onShowProgressDialog?.invoke()

            // This local shadows the groupsOwned property, and the two lookups run one after the
            // other, not in parallel.
            val groupsOwned = groupService.groupsOwned()
            val isSubscribed = subscriptionRepo.isSubscribed()

            onCloseProgressDialog?.invoke()

            Log.d(TAG, "updateUI() called groupsOwned = $groupsOwned")
            Log.d(TAG, "updateUI() called isSubscribed = $isSubscribed")

            // Only the subscription result is checked, and the group count is used as returned.
            when(isSubscribed) {
                is ADTResult.Failure -> {
                    handleError.handle(isSubscribed.error, onShowErrorToast)
                }

                is ADTResult.Success -> {
                    updateItemsState(isSubscribed.value, groupsOwned)
                }
            }
        }
    }

    fun onManageGroupsClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_MANAGE_GROUPS
            )
        )
        coordinator.allGroups()
    }

    fun onManageSubscriptionsClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_DELETE_MANAGE_SUBSCRIPTION
            )
        )
        coordinator.showSubscriptions()
    }
}
