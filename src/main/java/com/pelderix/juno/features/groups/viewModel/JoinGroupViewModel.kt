/*
 * Drives the join-group screen: six one-character LiveData fields are filled from a known code or
 * bound to the input, joined into inviteCode and classified in inviteCodeState, then submitted to
 * GroupService. Outcomes reach the view only through the nullable callback properties it assigns,
 * which show or hide a progress dialog and toasts, while GroupFlow handles navigation. Each step
 * of the submit path records an analytics event. inviteCode reflects the six fields only after
 * inviteCodeValidation has run, so it must run before onSubmitClicked reads the code.
 */
package com.pelderix.juno.features.groups.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.RegExValues
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class JoinGroupViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
): ViewModel() {

    companion object {
        private const val TAG = "JoinGroupViewModel"
    }

    /**
     * Set by the view; each is called with ?. so an unset callback is silently skipped.
     */
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onShowSuccessToast: ((Int, String?) -> Unit)? = null

    /**
     * Starts empty, so the state stays UNVERIFIED until inviteCodeValidation runs.
     */
    val inviteCode = MutableLiveData("")
    val inviteCodeState = MutableLiveData(FragmentVerificationScreenViewModel.State.UNVERIFIED)

    val firstCharacter = MutableLiveData("")
    val secondCharacter = MutableLiveData("")
    val thirdCharacter = MutableLiveData("")
    val fourthCharacter = MutableLiveData("")
    val fifthCharacter = MutableLiveData("")
    val sixthCharacter = MutableLiveData("")

    /**
     * For "AB12CD" the split gives "", A, B, 1, 2, C, D, "", so indices 1 to 6 fill the fields and
     * the trailing empty element at index 7 is ignored, as is anything past six characters. For
     * "AB" the third field receives the trailing empty element and the fourth to sixth keep their
     * previous values.
     */
    fun loadInviteCode(inviteCode: String) {
        // split("") yields a leading empty element, so characters start at index 1
        inviteCode.trim().split("").forEachIndexed { index, character ->
            when (index) {
                1 -> firstCharacter.value = character
                2 -> secondCharacter.value = character
                3 -> thirdCharacter.value = character
                4 -> fourthCharacter.value = character
                5 -> fifthCharacter.value = character
                6 -> sixthCharacter.value = character
            }
        }
    }

    fun onBackClicked() {
        groupFlow.back()
    }

    fun onSubmitClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
            kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_INVITE_CODE_SUBMIT
        ))
        // The progress dialog opens inside the coroutine and each branch dismisses it before
        // reporting.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = groupService.verifyInviteCode(inviteCode.value!!)) {
                is ADTResult.Success -> {
                    onDismissProgressDialog?.invoke()
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_INVITE_CODE_SUCCESS_TOAST
                    ))
                    // The returned value is used as a group id; if no local group matches, the
                    // toast falls back to a message without a name.
                    val group = groupService.findGroup(result.value)
                    if (group == null) {
                        onShowSuccessToast?.invoke(R.string.successfully_joined_a_group_message, null)
                    } else {
                        onShowSuccessToast?.invoke(
                            R.string.successfully_joined_group_message,
                            group.name
                        )
                    }
                    // Hands GroupFlow the current number of groups the service holds.
                    groupFlow.joinedGroup(groupService.groups.value!!.size)
                }

                is ADTResult.Failure -> {
                    onDismissProgressDialog?.invoke()
                    // A full group navigates through GroupFlow instead of showing a toast; expired
                    // and invalid codes log their own event and then share the generic error
                    // handler; any other error goes to the handler with no analytics event.
                    when(val error = result.error) {
                        is ADTError.ADTServerErrors.GroupFull -> {
                            analyticsServiceContainer.track(
                                AnalyticsEvent.Regular(
                                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_ERROR_FULL
                            ))
                            groupFlow.groupFull("")
                        }

                        is ADTError.ADTServerErrors.CodeExpired -> {
                            analyticsServiceContainer.track(
                                AnalyticsEvent.Regular(
                                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_INVITE_CODE_EXPIRED_TOAST
                            ))
                            handleError.handle(error, onShowErrorToast)
                        }

                        is ADTError.ADTServerErrors.InvalidCode -> {
                            analyticsServiceContainer.track(
                                AnalyticsEvent.Regular(
                                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_INVITE_CODE_ERROR_TOAST
                            ))
                            handleError.handle(error, onShowErrorToast)
                        }

                        else -> handleError.handle(error, onShowErrorToast)
                    }
                }
            }
        }
    }

    fun onCancelClicked() {
        groupFlow.back()
    }

    /**
     * A blank or whitespace-only code becomes UNVERIFIED. A code that RegExValues.isAlphanumeric
     * matches in full becomes COMPLETED. Any other code becomes ERROR.
     */
    fun inviteCodeValidation() {
        inviteCode.value = firstCharacter.value+secondCharacter.value+thirdCharacter.value+fourthCharacter.value+fifthCharacter.value+
                sixthCharacter.value

        inviteCodeState.value = when {
            inviteCode.value!!.trim().length == 0 -> FragmentVerificationScreenViewModel.State.UNVERIFIED
            RegExValues.isAlphanumeric.matches(inviteCode.value!!) -> FragmentVerificationScreenViewModel.State.COMPLETED
            else -> FragmentVerificationScreenViewModel.State.ERROR
        }
    }
}
