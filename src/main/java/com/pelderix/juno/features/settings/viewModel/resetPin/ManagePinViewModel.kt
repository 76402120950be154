/*
 * Drives the manage-PIN screen by asking the session manager to send a PIN verification code. The
 * request runs in a coroutine and is bracketed by progress-dialog callbacks that the view assigns.
 * On success it records an analytics Continue event and moves the settings flow to the
 * code-verification step. On failure it passes the error text to the error-dialog callback. Back
 * and close are handed straight to the settings flow.
 */
package com.pelderix.juno.features.settings.viewModel.resetPin

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.sdk.sos.sessionManager.SessionManager
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class ManagePinViewModel(
    private val settingsFlow: SettingsFlow,
    private val sessionManager: SessionManager,
    private val analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {
    /**
     * These callbacks are nullable, so if the view has not set one, the matching call is skipped
     * silently.
     */
    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((String) -> Unit)? = null

    /**
     * This is the flow's own LiveData instance, not a copy, so a write through either reference
     * reaches every observer.
     */
    val newPinSaved: MutableLiveData<Boolean> = settingsFlow.hasPinBeenManaged

    companion object {
        const val TAG = "ManagePinViewModel"
    }

    fun requestVerificationCode() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error = sessionManager.requestPINVerificationCodeAsync()

            // The progress dialog closes before either branch, so an error dialog never opens on
            // top of it.
            onCloseProgressDialog?.invoke()

            Log.d(TAG, "requestVerificationCode() called: error = $error")

            if(error != null) {
                // A null error message becomes an empty string.
                onShowErrorDialog?.invoke(error.message ?: "")
            } else {
                // Navigation happens only after the request returns with no error.
                onResetCodeClicked()
            }
        }
    }

    fun onBackClicked() {
        settingsFlow.back()
    }

    fun onCloseClicked() {
        settingsFlow.end()
    }

    private fun onResetCodeClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Continue(
            step = Steps.MANAGE_PIN
        )
        )
        settingsFlow.verifyPinCode()
    }
}
