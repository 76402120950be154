/*
 * Drives the create-group screen: it holds the typed group name and its validation state, saves
 * the group and reports the outcome through callbacks the UI sets. On save, a coroutine shows
 * progress, calls GroupService.addGroup and hides progress. On success it tracks an analytics
 * event, shows a toast with the name and hands the new group's value to GroupFlow.invite. On
 * failure, HandleErrorUtil gets the error.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.Validator
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

class CreateGroupViewModel(
    private val groupFlow: GroupFlow,
    private val groupService: GroupService,
    private val handleError: HandleErrorUtil,
    private val validation: Validator,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
) : ViewModel() {

    val groupName: MutableLiveData<String> = MutableLiveData("")
    /**
     * Starts as UNVERIFIED until groupNameValidation stores the validator's result.
     */
    val groupNameState: MutableLiveData<InputEditTextState> =
        MutableLiveData(InputEditTextState.UNVERIFIED)

    /**
     * The UI assigns these callbacks; each is called with ?.invoke, so any left null is skipped.
     */
    var onDismissProgressDialog: (() -> Unit)? = null
    var onShowErrorToast: ((String) -> Unit)? = null
    var onShowSuccessToast: ((String) -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null

    /**
     * This method is invoked after the user has clicked the back
     * button on the UI.
     * On back button clicked, the group flow navigates back.
     */
    fun onBackClicked() {
        groupFlow.back()
    }

    /**
     * If a successful response is received after sending the group's
     * name to the backend through the [GroupService], the group flow moves on to
     * inviting members to this newly created group using [GroupFlow.invite].
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // groupName.value is read with !!, so it must not be null when save is clicked; it
            // starts as an empty string.
            val result = groupService.addGroup(groupName.value!!)
            // Progress is dismissed before the result is checked, so it closes on both success and
            // failure.
            onDismissProgressDialog?.invoke()

            when (result) {
                is ADTResult.Success -> {
                    analyticsServiceContainer.track(
                        AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CREATE_GROUP_SUCCESSFUL_TOAST)
                    )
                    onShowSuccessToast?.invoke(groupName.value!!)
                    groupFlow.invite(
                        result.value,
                        true,
                        groupService.groups.value!!.isEmpty()
                                && groupFlow.shouldRequestPhysicalActivity()
                    )
                }
                is ADTResult.Failure -> {
                    // On failure there is no navigation, so the user stays on this screen.
                    handleError.handle(result.error, onShowErrorToast)
                }
            }
        }
    }

    fun onJoinGroupClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_CREATE_GROUP_INSTEAD_JOINS_GROUP)
        )
        groupFlow.join()
    }

    fun groupNameValidation(groupName: String) {
        // Each call replaces the stored state with the result for the given name.
        groupNameState.value = validation.alphanumericWithApostrophes(groupName)
    }
}
