/*
 * Drives the change-name screen through InputEditTextState. The field starts DISABLED and shows
 * the stored profile name. A first button tap enables it and validates the current text, each text
 * change revalidates it, and a tap while VALID saves. Saving sends a profile rebuilt from the
 * store through the session manager in a coroutine, between progress callbacks. On success the
 * field returns to DISABLED; on failure the error message goes to the error callback.
 */
package com.pelderix.juno.features.settings.viewModel.myAccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.RegExValues
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.sessionManager.SessionManager
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class ChangeNameViewModel(
        private var coordinator: NavCoordinator,
        private var sessionManager: SessionManager,
        private var settingsFlow: SettingsFlow,
        private var analyticsServiceContainer: AnalyticsServiceContainer,
        private var adtStore: ADTStore
) : ViewModel() {

    /**
     * Starts DISABLED so the first tap on the button enables editing instead of saving.
     */
    private val nameState = MutableLiveData<InputEditTextState>(InputEditTextState.DISABLED)

    fun getNameState() = nameState

    var fullName = MutableLiveData<String>("")

    var isNameEnable = MutableLiveData<Boolean>(false)

    /**
     * UI hooks set by the screen; each is invoked only if set, so an unset hook does nothing.
     */
    var onSetFocusOnEditText: (() -> Unit)? = null
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onAnnounceNameSavedSuccessfully: (() -> Unit)? = null
    var onShowErrorDialog: ((String) -> Unit)? = null

    init {
        fullName.value = adtStore.user?.userProfile?.name ?: ""
    }

    fun onCloseClicked() {
        // Inside the settings flow, close ends the whole flow; from any other flow, or with no
        // current flow, it only steps back.
        if (coordinator.getCurrentFlow()?.flow == Flows.SETTINGS_FLOW)
            settingsFlow.end()
        else
            settingsFlow.back()
    }

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun nameObserver(name: String) {
        nameState.value = when {
            // While editing is off every name maps to DISABLED, so the save branch cannot be
            // reached whatever the text is.
            !isNameEnable.value!! -> InputEditTextState.DISABLED
            Pattern.matches(RegExValues.fullNameValidator, name) -> InputEditTextState.VALID
            else -> InputEditTextState.UNVERIFIED
        }
    }

    fun onButtonChangeNameClicked() {
        if (nameState.value == InputEditTextState.DISABLED) {
            isNameEnable.value = true
            onSetFocusOnEditText?.invoke()
            // Validates the text already in the field, so an unchanged valid stored name lets the
            // next tap save without any edit.
            nameState.value = if (Pattern.matches(RegExValues.fullNameValidator, fullName.value.toString())) InputEditTextState.VALID else InputEditTextState.UNVERIFIED
        } else if (nameState.value == InputEditTextState.VALID) {
            saveName()
        }
    }

    private fun saveName() {
        val name = fullName.value
        // The other profile fields are copied from the store so the update changes only the name;
        // a missing name or phone number is sent as an empty string.
        val personalAttributes = adtStore.user?.userProfile?.personalAttributes
        val phoneNumber = adtStore.user?.userProfile?.phoneNumber
        val residenceAddress = adtStore.user?.userProfile?.residenceAddress

        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = sessionManager.updateUserProfileAsync(
                UserProfile(
                name = name ?: "",
                personalAttributes = personalAttributes,
                phoneNumber = phoneNumber ?: "",
                residenceAddress = residenceAddress)
            )

            onCloseProgressDialog?.invoke()
            if (error == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Profile(
                        profileStep = Steps.CHANGE_NAME,
                        identity = personalAttributes,
                        name = name))

                nameState.value = InputEditTextState.DISABLED
                isNameEnable.value = false
                onAnnounceNameSavedSuccessfully?.invoke()
            } else {
                // A null error message is passed on as an empty string.
                onShowErrorDialog?.invoke(error.message.orEmpty())
            }
        }
    }

    companion object {
        const val TAG = "ChangeNameViewModel"
    }

    override fun onCleared() {
        super.onCleared()
        clearCallbacks()
    }

    private fun clearCallbacks() {
        onSetFocusOnEditText = null
        onShowProgressDialog = null
        onCloseProgressDialog = null
    }
}
