/*
 * Drives an invite-member screen. It fetches an invite code for currentGroupId from the group
 * service, publishes the code and a reformatted expiration date through LiveData, and sends share,
 * close, skip and physical-activity actions to the group flow. The screen must set currentGroupId
 * and the callback fields before calling requestInviteCode. Sharing marks the code for refresh, so
 * a later checkIfCodeShouldBeRefreshed call fetches a new one.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.format
import com.pelderix.sdk.sos.utils.formatDate
import kotlinx.coroutines.launch

class InviteMemberViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {
    val inviteCode = MutableLiveData("")
    val didUserSharedCodeAtLeastOnce = MutableLiveData(false)
    val codeExpirationDate = MutableLiveData("")
    /**
     * Set when the user shares and cleared only after a successful fetch. A failed fetch leaves it
     * set, so the next check tries again.
     */
    var shouldRefreshCode = false
    var onShowProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onShowSuccessToast: ((message: Int) -> Unit)? = null
    var onDismissProgressDialog: (() -> Unit)? = null
    var currentGroupId: String = ""
    val isNavigationFlow = MutableLiveData(false)

    fun onCloseClicked() {
        // The `!!` relies on the value being non-null, which holds from its initial false unless
        // the screen posts null.
        if (isNavigationFlow.value!!) groupFlow.end() else groupFlow.back()
    }

    fun onShareClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CREATE_GROUP_SHARE_INVITE_CODE
            )
        )
        didUserSharedCodeAtLeastOnce.value = true
        shouldRefreshCode = true
        with(groupFlow) {
            shareInviteCode(
                inviteCode.value!!,
                codeExpirationDate.value.orEmpty()
            )
        }
    }

    fun onSkipClicked() {
        groupFlow.end()
    }

    fun requestInviteCode() {
        viewModelScope.launch {
            // Each callback is optional, so null callbacks are skipped. The progress dialog is
            // dismissed before the result is read, on success and failure alike.
            onShowProgressDialog?.invoke()
            val requestInviteCodeResult = groupService.requestInviteCode(currentGroupId)
            onDismissProgressDialog?.invoke()
            when (requestInviteCodeResult) {
                is ADTResult.Success -> {
                    val inviteModel = requestInviteCodeResult.value
                    inviteCode.value = requestInviteCodeResult.value.code
                    // The server timestamp, with six fraction digits and a trailing Z, is
                    // reformatted as a full month name, day and year. A null expiration or a null
                    // parse result stores null, which onShareClicked turns into an empty string.
                    codeExpirationDate.value = inviteModel.expiration?.let {
                        it.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")?.format(
                            "MMMM dd, yyyy"
                        )
                    }
                    // The toast appears only for a refresh that follows a share, not for the first
                    // load.
                    if (shouldRefreshCode) {
                        onShowSuccessToast?.invoke(R.string.invite_code_generated_message)
                        shouldRefreshCode = false
                    }
                }

                is ADTResult.Failure -> {
                    val error = requestInviteCodeResult.error
                    // A full group goes to the group-full screen instead of the error toast.
                    if (error is ADTError.ADTServerErrors.GroupFull) {
                        groupFlow.groupFull("")
                    } else {
                        handleError.handle(
                            error = requestInviteCodeResult.error,
                            invoke = onShowErrorToast
                        )
                    }
                }
            }
        }
    }

    fun checkIfCodeShouldBeRefreshed() {
        if (shouldRefreshCode) {
            requestInviteCode()
        }
    }

    fun verifyIfShouldRequestPhysicalActivity(shouldRequest: Boolean) {
        if (shouldRequest) {
            groupFlow.physicalActivityRequest()
        }
    }

}
