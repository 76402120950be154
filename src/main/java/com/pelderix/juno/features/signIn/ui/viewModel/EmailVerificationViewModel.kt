/*
 * Backs the email verification step of sign-in. It shows the masked address and first name from
 * the session's two-factor data, resends the verification link, validates a recovery code and
 * routes onward. Session calls run in viewModelScope between the progress callbacks, and errors go
 * through handleSignInError. There, LoginFailed moves the flow to the expired-link screen instead
 * of showing a dialog. onCleared drops all four view callbacks.
 */
package com.pelderix.juno.features.signIn.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.navigation.LoginFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.pelderix.sdk.sos.sessionManager.TwoFType
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.launch

class EmailVerificationViewModel(
    private var coordinator: NavCoordinator,
    private var loginFlow: LoginFlow,
    private val sessionManager: SessionManager,
    private val permissionsService: PermissionsService
) : ViewModel() {

    var onShowProgressDialog: (() -> Unit)? = null
    var onCloseProgressDialog: (() -> Unit)? = null
    var onShowErrorDialog: ((String, Boolean) -> Unit)? = null
    var onShowInfoDialog: (() -> Unit)? = null

    var hiddenEmailAddress = MutableLiveData("")
    var firstName = MutableLiveData("")

    init {
        // A null twoFType gives an empty string; otherwise it must be a TwoFType.Email for the
        // cast to succeed.
        hiddenEmailAddress.value = (sessionManager.twoFType as TwoFType.Email?)?.email ?: ""
        // Takes the first space-separated word of the trimmed name, e.g. " Ana Maria " gives
        // "Ana"; a null twoFType or name gives an empty string.
        firstName.value = sessionManager.twoFType?.name?.trim()?.split(" ")?.get(0) ?: ""
    }

    fun onCloseClicked() {
        loginFlow.restartFlow()
    }

    fun onResendClicked() {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()

            val error: ADTError? = sessionManager.signInRequestEmailLinkAsync()
            if (error != null) {
                onCloseProgressDialog?.invoke()
                handleSignInError(error)
                return@launch
            }

            onCloseProgressDialog?.invoke()
            // A successful resend only shows an info dialog and stays on this step, unlike the
            // expired-link screen.
            onShowInfoDialog?.invoke()
        }
    }

    private fun handleSignInError(error: ADTError) {
        when (error) {
            is ADTError.ADTServerErrors.LoginFailed -> {
                // An expired or rejected link navigates to the expired-link screen rather than
                // showing a message.
                loginFlow.emailLinkExpired()
            }

            is ADTError.ADTServerErrors.MaxLoggingAttemptsReached -> {
                // The true flag is passed only for the maximum-attempts error.
                onShowErrorDialog?.invoke(error.message, true)
            }

            else -> {
                onShowErrorDialog?.invoke(error.message ?: "", false)
            }
        }
    }

    fun onVerifyEmail(recoveryCode: String) {
        viewModelScope.launch {
            onShowProgressDialog?.invoke()
            val error: ADTError? = sessionManager.signInValidateEmailAsync(recoveryCode)
            if (error != null) {
                onCloseProgressDialog?.invoke()
                handleSignInError(error)
                return@launch
            }

            onCloseProgressDialog?.invoke()
            checkLocationPermission()
        }
    }

    private fun checkLocationPermission() {
        // Verifica si se debe mostrar el permiso de ubicación
        val isLocationPermissionRequired = permissionsService.isLocationAllTheTimeGranted()
        if (isLocationPermissionRequired) {
            // With the permission already granted the flow continues to profile sync; otherwise
            // location access comes first.
            loginFlow.syncProfile()
        } else {
            loginFlow.locationAccess()
        }
    }

    fun onCreateAccountClicked() {
        coordinator.startRegistration()
    }

    /**
     * Nulling the callbacks keeps this view model from holding references to the view that set
     * them.
     */
    public override fun onCleared() {
        super.onCleared()
        onShowErrorDialog = null
        onCloseProgressDialog = null
        onShowProgressDialog = null
        onShowInfoDialog = null
    }
}
