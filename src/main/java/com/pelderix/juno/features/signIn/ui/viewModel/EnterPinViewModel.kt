/*
 * Drives a four-box PIN entry screen in sign-in: verifyPin joins the four LiveData strings in
 * order and checks them with the session manager inside viewModelScope. Results go out both
 * through verificationState and through nullable callbacks the view assigns, so an unset callback
 * silently drops its signal. A forever observer on the fourth box clears the ERROR state, and
 * onCleared detaches it.
 */
package com.pelderix.juno.features.signIn.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.launch

class EnterPinViewModel(
    private val coordinator: NavCoordinator,
    private val loginFlow: LoginFlow,
    private var sessionManager: SessionManager,
    private var permissionsService: PermissionsService
) : ViewModel() {
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((String, Boolean) -> Unit)? = null
    /**
     * The flags are (true, false) on success, (false, true) for LoginFailed and (false, false) for
     * every other error.
     */
    var onPinVerified: ((Boolean, Boolean) -> Unit)? = null
    var onUpdateHint: (() -> Unit)? = null

    val verificationState =
        MutableLiveData(FragmentVerificationScreenViewModel.State.UNVERIFIED)
    val firstDigitPin: MutableLiveData<String> = MutableLiveData("")
    val secondDigitPin: MutableLiveData<String> = MutableLiveData("")
    val thirdDigitPin: MutableLiveData<String> = MutableLiveData("")
    val fourthDigitPin: MutableLiveData<String> = MutableLiveData("")

    private val fourthDigitPinObserver = fourthDigitObserver()

    init {
        fourthDigitPin.observeForever(fourthDigitPinObserver)
    }

    fun onCloseClicked() {
        loginFlow.restartFlow()
    }

    fun onNavigateNext() {
        // Only a location permission granted all the time skips the location access step and goes
        // straight to profile sync.
        if (permissionsService.isLocationAllTheTimeGranted()) {
            loginFlow.syncProfile()
        } else {
            loginFlow.locationAccess()
        }
    }

    fun onCreateAccountClicked() {
        coordinator.startRegistration()
    }

    fun verifyPin() {
        val pin = firstDigitPin.value +
                secondDigitPin.value +
                thirdDigitPin.value +
                fourthDigitPin.value
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A non-null result is the failure, so null means the PIN was accepted; the progress
            // dialog closes before handleError so an error dialog does not open beneath it.
            sessionManager.signInValidatePINAsync(pin)?.also { error ->
                verificationState.value = FragmentVerificationScreenViewModel.State.ERROR
                onCloseProgressDialog?.invoke()
                handleError(error)
                return@launch
            }
            onCloseProgressDialog?.invoke()
            verificationState.value = FragmentVerificationScreenViewModel.State.COMPLETED
            onPinVerified?.invoke(true, false)
        }
    }

    private fun handleError(e: ADTError) {
        if (e is ADTError.ADTServerErrors.LoginFailed) {
            onPinVerified?.invoke(false, true)
        } else if (e is ADTError.ADTServerErrors.MaxLoggingAttemptsReached) {
            onPinVerified?.invoke(false, false)
            // Only this branch passes true as the dialog's second argument.
            onShowErrorDialog?.invoke(e.message, true)
        } else {
            onPinVerified?.invoke(false, false)
            onShowErrorDialog?.invoke(e.message.orEmpty(), false)
        }
    }

    // Clearing the last digit after a failed attempt resets the error state
    private fun fourthDigitObserver(): Observer<in String> {
        // Registering in init fires this once with the initial empty string while the state is
        // still UNVERIFIED, so nothing changes; after a failed attempt, setting the fourth box to
        // "" moves ERROR back to UNVERIFIED.
        return Observer<String> { newAnswerText ->
            if (newAnswerText.isBlank() && verificationState.value == FragmentVerificationScreenViewModel.State.ERROR) {
                verificationState.value = FragmentVerificationScreenViewModel.State.UNVERIFIED
                onUpdateHint?.invoke()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // observeForever is not tied to a lifecycle, so without this removal the LiveData would
        // keep holding the observer and through it this ViewModel.
        fourthDigitPin.removeObserver(fourthDigitPinObserver)
        onShowErrorDialog = null
        onCloseProgressDialog = null
        onShowProgressDialog = null
    }
}
