/*
 * Handles the account confirmation step of sign-in: confirming goes on to whichever second factor
 * the session manager reports, and declining resets the account and starts recovery with the
 * stored phone number. Session calls run in viewModelScope, return an error or null, and report
 * errors through onShowErrorDialog.
 */
package com.pelderix.juno.features.signIn.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.sessionManager.TwoFType
import kotlinx.coroutines.launch

class IsThisYouViewModel(
    private var coordinator: NavCoordinator,
    private var loginFlow: LoginFlow,
    private var analyticsServiceContainer: AnalyticsServiceContainer,
    private var sessionManager: SessionManager
) : ViewModel() {
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((String) -> Unit)? = null

    fun onCloseClicked() {
        loginFlow.restartFlow()
    }

    private fun handleError(e: ADTError) {
        onShowErrorDialog?.invoke(e.message.orEmpty())
    }

    fun onItsMeClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
                step = Steps.USER_VERIFICATION,
            )
        )
        // Only PIN and Email lead anywhere; for any other factor type the click is tracked but
        // nothing else happens.
        when (sessionManager.twoFType) {
            is TwoFType.PIN -> {
                loginFlow.enterPin()
            }
            is TwoFType.Email -> {
                // Email needs a sign-in link requested first, and the flow moves to the email step
                // only when that request returns no error.
                viewModelScope.launch {
                    onShowProgressDialog?.invoke()
                    sessionManager.signInRequestEmailLinkAsync()?.also {
                        onCloseProgressDialog?.invoke()
                        handleError(it)
                        return@launch
                    }
                    onCloseProgressDialog?.invoke()
                    loginFlow.verifyEmailAddress()
                }
            }
            else -> {}
        }
    }

    fun onCreateNewAccountClicked() {
        viewModelScope.launch {
            sessionManager.resetAccountAsync()?.also {
                handleError(it)
                return@launch
            }
            // When the reset succeeds but no phone number is stored, no recovery starts and no
            // dialog is shown.
            sessionManager.signPhoneNumber?.also {
                coordinator.startAccountRecoveryFromLogin(it)
            }
        }
    }
}
