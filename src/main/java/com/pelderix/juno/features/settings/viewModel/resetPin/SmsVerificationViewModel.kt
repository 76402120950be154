/*
 * Runs the SMS code step of a settings PIN reset. The screen sets the callbacks and binds six
 * one-character LiveData fields. verifyCode joins those fields and sends them to the session
 * manager for checking, while a resend asks the session manager for a new code. Both calls run in
 * viewModelScope, between the show and close progress callbacks. Any returned error goes through
 * handleError, which sets ERROR and chooses which callbacks to fire. An observer on the last field
 * moves the state from ERROR back to UNVERIFIED once that field is emptied.
 */
package com.pelderix.juno.features.settings.viewModel.resetPin

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class SmsVerificationViewModel(
    private val sessionManager: SessionManager,
    private val settingsFlow: SettingsFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    // callbacks
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null
    var onClearVerificationCode: (() -> Unit)? = null
    /**
     * First flag is true only after a successful verify; second is true only for
     * DeviceVerificationFailed, so success gives (true, false) and a device failure gives (false,
     * true).
     */
    var onVerificationCodeVerified: ((Boolean, Boolean) -> Unit)? = null
    var onResentRequestSuccessful: (() -> Unit)? = null
    var onUpdateHint: (() -> Unit)? = null

    // live data
    val verificationCodeState =
        MutableLiveData<FragmentVerificationScreenViewModel.State>(FragmentVerificationScreenViewModel.State.UNVERIFIED)
    val firstDigitPin = MutableLiveData<String>("")
    val secondDigitPin = MutableLiveData<String>("")
    val thirdDigitPin = MutableLiveData<String>("")
    val fourthDigitPin = MutableLiveData<String>("")
    val fifthDigitPin = MutableLiveData<String>("")
    val sixthDigitPin = MutableLiveData<String>("")

    init {
        // Only a blank last field while in ERROR resets the state and asks the screen to refresh
        // its hint; a blank field in any other state changes nothing.
        sixthDigitPin.observeForever { code ->
            if (code.isBlank() && verificationCodeState.value == FragmentVerificationScreenViewModel.State.ERROR) {
                verificationCodeState.value =
                    FragmentVerificationScreenViewModel.State.UNVERIFIED
                onUpdateHint?.invoke()
            }
        }
    }

    fun onCloseClicked() {
        settingsFlow.end()
    }

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onResendCodeClicked() {
        // Entered digits are cleared before a new code is requested, so the old code stays off
        // screen while the request runs.
        onClearVerificationCode?.invoke()
        requestVerificationCode()
    }

    fun onNextClicked() {
        onClearVerificationCode?.invoke()
        settingsFlow.createNewPin()
        analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.SMS_VERIFICATION))
        // Resetting to UNVERIFIED after navigating means a return to this screen starts without
        // the COMPLETED state.
        verificationCodeState.value = FragmentVerificationScreenViewModel.State.UNVERIFIED
    }

    private fun handleError(e: ADTError) {
        // ERROR is set before any callback runs, so the screen sees it when the callbacks fire.
        verificationCodeState.value = FragmentVerificationScreenViewModel.State.ERROR
        when (e) {
            is ADTError.ADTServerErrors.VerificationAttemptsExceeded -> {
                onVerificationCodeVerified?.invoke(false, false)
                // The dialog's button action is onResendCodeClicked, which clears the digits and
                // requests a fresh code.
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        R.string.maximum_attempt_dialog_title,
                        R.string.maximum_attempt_dialog_description,
                        R.string.resend_verification_code_button,
                        true,
                        R.drawable.alert,
                        true
                    )
                ) { onResendCodeClicked() }
            }

            is ADTError.ADTServerErrors.DeviceVerificationFailed -> {
                // No dialog here; the screen reacts only through the second flag.
                onVerificationCodeVerified?.invoke(false, true)
            }

            else -> {
                onVerificationCodeVerified?.invoke(false, false)
                // Shows the server's message, or an empty string when there is none, with no
                // button action.
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        R.string.something_went_wrong,
                        e.message ?: "",
                        R.string.close_dialog,
                        false,
                        R.drawable.alert,
                        true
                    ),
                    null
                )
            }
        }
    }

    private fun requestVerificationCode() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A null result means the request succeeded; otherwise it is the ADTError to handle.
            val error = sessionManager.requestPINVerificationCodeAsync()
            onCloseProgressDialog?.invoke()
            "requestVerificationCode() called: error = $error"
            // handleError returns Unit, not null, so the elvis branch runs only when error is
            // null.
            error?.run {
                handleError(this)
            } ?: run {
                onResentRequestSuccessful?.invoke()
            }
        }
    }

    fun verifyCode() {
        // Each field is concatenated as is, so "1","2","3","4","5","6" gives "123456", and an
        // empty field adds nothing.
        verify(
            firstDigitPin.value +
                    secondDigitPin.value +
                    thirdDigitPin.value +
                    fourthDigitPin.value +
                    fifthDigitPin.value +
                    sixthDigitPin.value
        )
    }

    private fun verify(verificationCode: String) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = sessionManager.verifyPINCodeAsync(verificationCode)
            onCloseProgressDialog?.invoke()
            "verifyCode() called error = $error"

            // Success sets COMPLETED before notifying the screen with (true, false).
            if (error == null) {
                verificationCodeState.value =
                    FragmentVerificationScreenViewModel.State.COMPLETED
                onVerificationCodeVerified?.invoke(true, false)
            } else {
                handleError(error)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the callbacks here stops the ViewModel from holding the screen's lambdas after
        // it is cleared.
        clearCallbacks()
    }

    private fun clearCallbacks() {
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
        onClearVerificationCode = null
        onVerificationCodeVerified = null
    }

    companion object {
        private const val TAG = "SmsVerificationVM"
    }
}
