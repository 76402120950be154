/*
 * Drives the email step of onboarding. It turns each edit of the address into a field state, sends
 * the address to the session manager on Continue, and moves the user on to either the account
 * recovery flow or PIN creation, depending on the navigator's current flow. The screen assigns the
 * three dialog callbacks, and the view model invokes them around the network call; any callback
 * left unset is skipped. Continue tracks analytics only on the registration path, while Skip
 * tracks them for both flows.
 */
package com.pelderix.juno.features.onBoarding.ui.viewModel

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.R
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.Flows
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.InputEditTextState
import com.pelderix.juno.util.RegExValues
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.ADTResult
import kotlinx.coroutines.launch
import java.util.regex.Pattern

@SuppressLint("LogNotTimber")
class EmailViewModel(
    private val registrationFlow: RegistrationFlow,
    private val sessionManager: SessionManager,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    private var navCoordinator: NavCoordinator,
    private val accountRecoveryFlow: AccountRecoveryFlow
) : ViewModel() {

    /**
     * Starts empty. onContinueClicked sends an empty string when the value is null.
     */
    var email = MutableLiveData("")

    /**
     * Starts UNVERIFIED. emailObserver moves it between VALID and UNVERIFIED on each edit, and
     * only setState sets INVALID.
     */
    val emailState = MutableLiveData(InputEditTextState.UNVERIFIED)

    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    /**
     * Takes the message, a string resource id for the button label, and an optional action handed
     * to the dialog. Callers pass null when the dialog needs no extra action.
     */
    var onShowErrorDialog: ((message: String, buttonText: Int, (() -> Unit)?) -> Unit)? = null

    /**
     * Pattern.matches requires the whole string to match emailValidator. A full match gives VALID,
     * and anything else gives UNVERIFIED, even if the state was INVALID, so the error state comes
     * only from setState.
     */
    fun emailObserver(email: String) {
        emailState.value = if (Pattern.matches(RegExValues.emailValidator, email.toString())) {
            InputEditTextState.VALID
        } else InputEditTextState.UNVERIFIED
    }

    // Marks an unverified email as invalid once the field is left, and resets it when it becomes valid again
    fun setState(isValid: Boolean, hasFocus: Boolean) {
        // Example: with a non-matching address and the state UNVERIFIED, leaving the field gives
        // INVALID. While the field still has focus, or when the state is VALID, this branch does
        // nothing.
        if (!isValid && emailState.value == InputEditTextState.UNVERIFIED && !hasFocus) {
            emailState.value = InputEditTextState.INVALID
        } else if (isValid && emailState.value == InputEditTextState.INVALID) {
            emailState.value = InputEditTextState.UNVERIFIED
        }
    }

    fun onContinueClicked() {
        // The progress dialog opens inside the coroutine. Each result branch closes it before
        // navigating or showing an error.
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            when (val result = sessionManager.updateUserEmailAsync(email.value ?: "")) {
                is ADTResult.Success -> {
                    onCloseProgressDialog?.invoke()
                    // A null current flow falls to the else branch and is handled as registration.
                    when (navCoordinator.getCurrentFlow()?.flow) {
                        Flows.RECOVERY_FLOW -> {
                            // The recovery path forwards the entered address and tracks no
                            // analytics here.
                            accountRecoveryFlow.afterEmailRegistration(email.value)
                        }
                        else -> {
                            analyticsServiceContainer.track(AnalyticsEvent.Continue(step = Steps.EMAIL_REGISTRATION))
                            analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ADD_EMAIL))
                            registrationFlow.createPin()
                        }
                    }
                }
                is ADTResult.Failure -> {
                    onCloseProgressDialog?.invoke()
                    when (result.error) {
                        is ADTError.ADTServerErrors.AccessNotAuthorized -> {
                            // The dialog action ends the SDK session first and then tells the
                            // navigator to log out.
                            onShowErrorDialog?.invoke(
                                "Session closed please sign in again",
                                R.string.ok_dialog
                            ) {
                                sessionManager.logOut()
                                navCoordinator.logOut()
                            }
                        }
                        else -> {
                            // A null error message becomes an empty dialog message.
                            onShowErrorDialog?.invoke(
                                result.error.message ?: "",
                                R.string.close_dialog,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    fun onSkipClicked() {
        // Both events are tracked before the flow check, so they are recorded in recovery as well
        // as in registration.
        analyticsServiceContainer.track(AnalyticsEvent.Skip(steps = Steps.EMAIL_REGISTRATION))
        analyticsServiceContainer.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.SKIP_ADD_EMAIL))
        when (navCoordinator.getCurrentFlow()?.flow) {
            Flows.RECOVERY_FLOW -> {
                // Passes null instead of the field's value, so any typed address is not forwarded.
                accountRecoveryFlow.afterEmailRegistration(null)
            }
            else -> {
                registrationFlow.createPin()
            }
        }
    }

    /**
     * Drops the screen's callbacks so they are not held after clearing. Any later ?.invoke call
     * then does nothing.
     */
    override fun onCleared() {
        super.onCleared()
        onShowProgressDialog = null
        onCloseProgressDialog = null
        onShowErrorDialog = null
    }

    companion object {
        private const val TAG = "EmailViewModel"
    }
}
