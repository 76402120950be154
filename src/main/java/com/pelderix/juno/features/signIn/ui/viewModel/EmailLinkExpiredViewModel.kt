/*
 * Drives the screen shown when an emailed sign-in link has expired. From it the user can restart
 * the login flow, request a fresh link, or validate a recovery code. Each request runs in
 * viewModelScope, between the show and close progress callbacks. Any returned error goes through
 * handleSignInError to the error-dialog callback. A successful validation syncs the profile, and
 * the location permission check then picks between the dashboard and the location-access step.
 */
package com.pelderix.juno.features.signIn.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.launch

class EmailLinkExpiredViewModel(
    private val loginFlow: LoginFlow,
    private var sessionManager: SessionManager,
    private var permissionsService: PermissionsService,
    private var coordinator: NavCoordinator): ViewModel() {

    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    /**
     * Receives the message text and a flag that is true only for the maximum-attempts error.
     */
    var onShowErrorDialog: ((String, Boolean) -> Unit)? = null


    fun onCloseClicked() {
        loginFlow.restartFlow()
    }

    fun onResendClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            // A null result means the new link was requested; any ADTError is a failure.
            val error: ADTError? = sessionManager.signInRequestEmailLinkAsync()
            if (error != null) {
                onCloseProgressDialog?.invoke()
                handleSignInError(error)
                return@launch
            }

            onCloseProgressDialog?.invoke()
            loginFlow.verifyEmailAddress()
        }
    }

    private fun handleSignInError(error: ADTError) {
        when (error) {
            is ADTError.ADTServerErrors.LoginFailed -> {
                // The server message gets a hint appended, e.g. "Invalid link" becomes "Invalid
                // link please try requesting a new verification link".
                val errorMessage = "${error.message} please try requesting a new verification link"
                onShowErrorDialog?.invoke(errorMessage, false)
            }

            is ADTError.ADTServerErrors.MaxLoggingAttemptsReached -> {
                onShowErrorDialog?.invoke(error.message, true)
            }

            else -> {
                // message may be null here, so an empty string is passed instead.
                onShowErrorDialog?.invoke(error.message ?: "", false)
            }
        }
    }

    fun onVerifyEmail(recoveryCode: String) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error: ADTError? = sessionManager.signInValidateEmailAsync(recoveryCode)
            if (error != null) {
                // On this path the error dialog is requested before the progress dialog closes.
                handleSignInError(error)
                onCloseProgressDialog?.invoke()
                return@launch
            }

            // The profile sync finishes before the progress dialog closes, and its result is not
            // checked.
            sessionManager.syncProfileAsync(true)
            onCloseProgressDialog?.invoke()
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        // Verifica si se debe mostrar el permiso de ubicación
        val isLocationPermissionRequired = permissionsService.isLocationAllTheTimeGranted()
        // True means the always-on location permission is already granted, so the location-access
        // step is skipped.
        if (isLocationPermissionRequired) {
            coordinator.startDashboard()
        } else {
            loginFlow.locationAccess()
        }
    }
}
