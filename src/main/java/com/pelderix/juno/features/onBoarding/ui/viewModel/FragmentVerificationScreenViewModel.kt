/*
 * Runs the verification-code screen of registration. It joins six per-digit LiveData fields into
 * one code and sends it to the session manager. Results go back to the view through
 * verificationCodeState and nullable callback lambdas. Success tracks an event, marks the state
 * COMPLETED and continues to the email step; each failure type is routed to a dialog, account
 * recovery or the coordinator. The view must assign the callbacks before acting, since any unset
 * callback is skipped with no error.
 */
package com.pelderix.juno.features.onBoarding.ui.viewModel

import android.annotation.SuppressLint
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
public class FragmentVerificationScreenViewModel(
    private val sessionManager: SessionManager,
    private val registrationFlow: RegistrationFlow,
    private val analyticsServiceContainer: AnalyticsServiceContainer,
    private val coordinator: NavCoordinator,
    adtStore: ADTStore,
    private var accountRecoveryFlow : AccountRecoveryFlow
) : ViewModel() {

    public companion object {
        private const val TAG = "VerificationScreenVM"
    }

    public var currentPhoneNumber: String = ""

    public var verificationCode: MutableLiveData<String> = MutableLiveData<String>()
    public val verificationCodeState: MutableLiveData<State> = MutableLiveData(State.UNVERIFIED)

    /**
     * Each field holds one digit; verifyCode joins them in order, first to sixth.
     */
    public val firstDigitPin: MutableLiveData<String> = MutableLiveData("")
    public val secondDigitPin: MutableLiveData<String> = MutableLiveData("")
    public val thirdDigitPin: MutableLiveData<String> = MutableLiveData("")
    public val fourthDigitPin: MutableLiveData<String> = MutableLiveData("")
    public val fifthDigitPin: MutableLiveData<String> = MutableLiveData("")
    public val sixthDigitPin: MutableLiveData<String> = MutableLiveData("")

    public var onShowProgressDialog: (() -> Unit)? = null
    public var onCloseProgressDialog: (() -> Unit)? = null
    public var onShowErrorDialog: ((ModalDialogArgs, (() -> Unit)?) -> Unit)? = null
    /**
     * Called as (true, false) on success, (false, true) on DeviceVerificationFailed and (false,
     * false) on every other error that reaches the view.
     */
    public var onVerificationCodeVerified: ((Boolean, Boolean) -> Unit)? = null
    public var onClearVerificationCode: (() -> Unit)? = null
    public var onResentRequestSuccessful : (() -> Unit)? = null
    public var onUpdateHint: (() -> Unit)? = null

    // Kept so the same instance can be removed again in onCleared()
    private val sixthDigitPinObserver: Observer<String> = sixthDigitObserver()

    init {
        // Falls back to an empty string when the user, profile or phone number is null.
        currentPhoneNumber = adtStore.user?.userProfile?.phoneNumber ?: ""
        // observeForever takes no lifecycle owner, so this registration lasts until onCleared
        // removes it. It fires at once with the initial empty value, but the state is then
        // UNVERIFIED, so nothing changes.
        sixthDigitPin.observeForever(sixthDigitPinObserver)
    }

    /**
     * Also called after a successful verify, so that path tracks both ACCOUNT_CREATED and this
     * Continue event.
     */
    public fun onContinueClicked() {
        registrationFlow.registerEmail()

        analyticsServiceContainer.track(
            event = AnalyticsEvent.Continue(
                step = Steps.VERIFICATION,
            ),
        )
    }

    public fun onBackClicked() {
        registrationFlow.back()
    }

    public fun onResendCodeClicked() {
        // The entered digits are cleared before the request is sent, so a resent code starts from
        // empty input.
        onClearVerificationCode?.invoke()
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the dialog callbacks and LiveData
            // writes around the suspend call are made on the main thread.
            onShowProgressDialog?.invoke()
            val error = sessionManager.resendVerificationCodeAsync()
            onCloseProgressDialog?.invoke()
            Log.d(TAG, "onResendCodeClicked() called error = $error")
            if (error != null) {
                // No follow-up action is passed, so closing the dialog only dismisses it; a null
                // error message becomes an empty subtitle.
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        title = R.string.something_went_wrong,
                        subTitleString = error.message ?: "",
                        action = R.string.close_dialog,
                        icon = R.drawable.alert
                    ),
                    null
                )
            } else {
                onResentRequestSuccessful?.invoke()
            }
        }
    }

    public fun verifyCode() {
        // For example, digits "1" to "6" give "123456".
        verify(verificationCode = firstDigitPin.value +
                secondDigitPin.value +
                thirdDigitPin.value +
                fourthDigitPin.value +
                fifthDigitPin.value +
                sixthDigitPin.value)
    }

    private fun verify(verificationCode: String) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = sessionManager.verifyAsync(verificationCode)
            onCloseProgressDialog?.invoke()
            Log.d(TAG, "verifyCode() called error = $error")

            if (error == null) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.ACCOUNT_CREATED
                    )
                )

                // The state is set to COMPLETED before navigation starts.
                verificationCodeState.value = State.COMPLETED
                onVerificationCodeVerified?.invoke(true, false)
                onContinueClicked()
            } else {
                handleError(error)
            }
        }
    }

    private fun handleError(error: ADTError) {
        Log.d(TAG, "Error: ${error.message}")

        when (error) {
            is ADTError.ADTServerErrors.DeviceVerificationFailed -> {
                // A wrong code only sets the state and calls the callback, with no dialog.
                verificationCodeState.value = State.ERROR
                onVerificationCodeVerified?.invoke(false, true)
            }

            is ADTError.ADTServerErrors.VerificationAttemptsExceeded -> {
                verificationCodeState.value = State.ERROR
                onVerificationCodeVerified?.invoke(false, false)
                // The dialog's action calls onResendCodeClicked, which clears the input and
                // requests a new code.
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        R.string.maximum_attempt_dialog_title,
                        R.string.maximum_attempt_dialog_description,
                        R.string.resend_verification_code_button,
                        true,
                        R.drawable.alert,
                        true
                    ),
                    {
                        onResendCodeClicked()
                    }
                )
            }

            is ADTError.SessionError.SignUpRequestedButUserReset -> {
                // The two session-error branches only navigate and leave verificationCodeState
                // unchanged.
                accountRecoveryFlow.registerEmail()
            }

            is ADTError.SessionError.SignUpRequestedButUserExists -> {
                coordinator.verifyUserFromCreateAccount()
            }

            else -> {
                verificationCodeState.value = State.ERROR
                onVerificationCodeVerified?.invoke(false, false)
                onShowErrorDialog?.invoke(
                    ModalDialogArgs(
                        R.string.something_went_wrong,
                        error.message ?: "",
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

    /**
     * Example: the state is ERROR and the user deletes the sixth digit, giving "". The state
     * returns to UNVERIFIED and the hint is refreshed. A non-blank digit, or any state other than
     * ERROR, leaves everything as it is.
     */
    private fun sixthDigitObserver() =  Observer<String> { sixthDigitText ->
        if (sixthDigitText.isBlank() && verificationCodeState.value == State.ERROR) {
            verificationCodeState.value = State.UNVERIFIED
            onUpdateHint?.invoke()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Registrations made with observeForever are not removed automatically, so this must use
        // the same stored instance.
        sixthDigitPin.removeObserver(sixthDigitPinObserver)
        // The view's callbacks are dropped so the cleared ViewModel keeps no references to them.
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
        onVerificationCodeVerified = null
        onClearVerificationCode = null
    }

    @Keep
    public enum class State {
        UNVERIFIED, COMPLETED, ERROR
    }
}
