/*
 * Drives the sign-in verification-code screen: six single-digit LiveData fields are joined and
 * sent to SessionManager for checking, and a resend action asks it for a new code. The hosting UI
 * sets the callback properties to show or close progress dialogs, show error dialogs, clear the
 * input and update a hint, and each is null-checked so an unset one is skipped. Results flow into
 * verificationCodeState and, on success, into analytics tracking and LoginFlow.verifyUser.
 * Failures go through handleError, which chooses a dialog or a navigation step by error type. An
 * observer on the sixth digit moves the screen from ERROR back to UNVERIFIED once that digit is
 * cleared.
 */
package com.pelderix.juno.features.signIn.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.features.onBoarding.ui.viewModel.FragmentVerificationScreenViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.formatPhoneNumber
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch

/**
 * ViewModel for signing in with a phone number and a verification code.
 */
class LoginCodeViewModel(
    private var sessionManager: SessionManager,
    private val loginFlow: LoginFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val coordinator: NavCoordinator
) : ViewModel() {

    //region Callbacks
    var onShowProgressDialog: (() -> Unit)? = null

    var onCloseProgressDialog: (() -> Unit)? = null

    var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null

    var onResentRequestSuccessful: (() -> Unit)? = null

    /**
     * Flag pairs used here: (true, false) on success or when a user was created instead, (false,
     * true) when device verification failed, and (false, false) for every other error.
     */
    var onVerificationCodeVerified: ((isSuccess: Boolean, isDeviceFailed: Boolean) -> Unit)? = null

    var onClearVerificationCode: (() -> Unit)? = null

    var onUpdateHint: (() -> Unit)? = null
    //endregion Callbacks

    //region State
    val verificationCodeState =
        MutableLiveData(FragmentVerificationScreenViewModel.State.UNVERIFIED)
    //endregion State

    //region Data
    var currentPhoneNumber = ""
    /**
     * Each field holds one digit, and verifyCode joins them in order from first to sixth.
     */
    val firstDigitPin = MutableLiveData("")
    val secondDigitPin = MutableLiveData("")
    val thirdDigitPin = MutableLiveData("")
    val fourthDigitPin = MutableLiveData("")
    val fifthDigitPin = MutableLiveData("")
    val sixthDigitPin = MutableLiveData("")
    //endregion Data

    init {
        // Falls back to an empty string when the session has no number, and formatPhoneNumber
        // later receives that value.
        currentPhoneNumber = sessionManager.signPhoneNumber ?: ""
        // Observed without a lifecycle owner, so the observer fires on every change to the sixth
        // digit, not only while a screen is active.
        sixthDigitPin.observeForever(sixthDigitObserver())
    }

    fun onBackClicked() {
        loginFlow.back()
    }

    /**
     * Sends a request to resend the verification code through the [SessionManager].
     * The function clears the previous verification code, shows a progress dialog, executes the request,
     * and handles both successful and failed responses.
     * In case of success, it invokes [onResentRequestSuccessful] and closes the progress dialog.
     * In case of failure, it closes the progress dialog and handles the error.
     */
    fun onResendCodeClicked() {
        // The UI clears the input synchronously, before the coroutine starts and before the
        // progress dialog appears.
        onClearVerificationCode?.invoke()
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            // A null result means the resend succeeded; anything else is an ADTError.
            val error = sessionManager.signInStartResendAsync()

            error?.let {
                onCloseProgressDialog?.invoke()
                // For VerificationAttemptsExceeded, handleError's dialog action calls this method
                // again, so a resend can start another resend.
                handleError(it)
                return@launch
            }
            onResentRequestSuccessful?.invoke()
            onCloseProgressDialog?.invoke()
        }
    }

    /**
     * on Verified Code is pressed
     */
    fun onContinueClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.LOGIN_CODE,
            )
        )
        loginFlow.verifyUser()
    }

    /**
    * Observer that resets the state to UNVERIFIED and updates the hint when [sixthDigitPin] becomes blank
    * in the error state */
    private fun sixthDigitObserver(): Observer<String> {
        return Observer {
            // Only ERROR changes to UNVERIFIED; a blank sixth digit while UNVERIFIED or COMPLETED
            // changes nothing.
            if (it.isBlank() && verificationCodeState.value == FragmentVerificationScreenViewModel.State.ERROR) {
                verificationCodeState.value = FragmentVerificationScreenViewModel.State.UNVERIFIED
                onUpdateHint?.invoke()
            }
        }
    }


    /** Handles an error received during this flow by posting it appropriately to [verificationCodeState],
     * invoking callbacks, and presenting relevant error dialogs. */
    private fun handleError(error: ADTError) {
        val verificationState = FragmentVerificationScreenViewModel.State.ERROR

        if (error is ADTError.ADTServerErrors.DeviceVerificationFailed) {
            // postValue is used because this can run inside a coroutine, so observers see ERROR on
            // a later main-thread pass.
            verificationCodeState.postValue(verificationState)
            onVerificationCodeVerified?.invoke(false, true)
        } else if (error is ADTError.ADTServerErrors.VerificationAttemptsExceeded) {
            verificationCodeState.postValue(verificationState)
            onVerificationCodeVerified?.invoke(false, false)

            val dialogData =
                ModalDialogArgs(
                    R.string.maximum_attempt_dialog_title,
                    R.string.maximum_attempt_dialog_description,
                    R.string.resend_verification_code_button,
                    false,
                    R.drawable.alert,
                    true,
                )
            // The dialog's action clears the input and requests a fresh code through
            // onResendCodeClicked.
            onShowErrorDialog?.invoke(dialogData) { onResendCodeClicked() }
        } else if (error is ADTError.SessionError.SignInRequestedButUserReset) {
            // A reset account skips the ERROR state and goes to account recovery, passing the
            // formatted phone number as the email argument.
            coordinator.startAccountRecoveryFromLogin(
                email = formatPhoneNumber(currentPhoneNumber)
            )
        } else if (error is ADTError.SessionError.SignInRequestedButUserCreatedInstead) {
            // The UI treats this case as a success, and then the flow saves the number and
            // continues to registration.
            onVerificationCodeVerified?.invoke(true, false)
            loginFlow.saveTempNumber(formatPhoneNumber(currentPhoneNumber))
            coordinator.completeUserRegistration()
        } else {
            verificationCodeState.postValue(verificationState)
            onVerificationCodeVerified?.invoke(false, false)
            val dialogData =
                ModalDialogArgs(
                    R.string.something_went_wrong,
                    error.message ?: "",
                    R.string.close_dialog,
                    false,
                    R.drawable.alert,
                    true,
                )
            // A null action means the dialog only closes, with no follow-up.
            onShowErrorDialog?.invoke(dialogData, null)
        }
    }

    fun verifyCode() {
        // For example, digits "1","2","3","4","5","6" give "123456".
        val verificationCode =
            firstDigitPin.value + secondDigitPin.value + thirdDigitPin.value + fourthDigitPin.value +
                    fifthDigitPin.value + sixthDigitPin.value

        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val result = sessionManager.signInStartVerifyAsync(verificationCode)

            // The progress dialog closes before the branch, so it is dismissed on both success and
            // failure.
            onCloseProgressDialog?.invoke()
            when (result) {
                is ADTResult.Success -> {
                    verificationCodeState.postValue(FragmentVerificationScreenViewModel.State.COMPLETED)
                    onVerificationCodeVerified?.invoke(true, false)
                    // On success, this tracks the Continue event and moves the flow on through
                    // verifyUser.
                    onContinueClicked()
                }

                is ADTResult.Failure -> handleError(result.error)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releasing the callbacks stops the ViewModel from holding lambdas that capture the UI
        // after it is cleared.
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
        onVerificationCodeVerified = null
        onClearVerificationCode = null
    }
}
