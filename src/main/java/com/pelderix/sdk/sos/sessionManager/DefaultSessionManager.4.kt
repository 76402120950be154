package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EmailValidationRequestModel
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.isValidEmail
import com.pelderix.sdk.sos.webService.WebService
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultSessionManager private constructor(
    private val context: Context,
    private val webService: WebService,
    private val repository: Repository
) : SessionManager, CoroutineScope {
    internal val adtStore: ADTStore


    override suspend fun updateUserEmailAsync(email: String): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return ADTResult.error(ADTError.NoInternet())

        // The address is lowercased with the device's default locale before validation, so both
        // the check and the server see the lowercased form.
        val cleanEmail = email.lowercase(Locale.getDefault())
        if (!isValidEmail(cleanEmail)) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.InvalidEmailFormat())
        }

        return when (val response = webService.updateUserEmail(cleanEmail)) {
            is ADTResult.Failure -> ADTResult.error(response.error)
            is ADTResult.Success -> {
                // The server result is stored only when a user object exists; with none, the
                // result is still returned but nothing is saved.
                adtStore.user?.set(response.value)
                ADTResult.success(response.value)
            }
        }
    }

    override suspend fun validateUserEmailAsync(verificationCode: String): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.NoInternet())
        }

        // The pending address is read from the local store rather than passed in, so validation
        // depends on an earlier update or sync having stored it.
        val pendingEmail = adtStore.user?.getPendingEmail()
        if (pendingEmail == null || !isValidEmail(pendingEmail)) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.InvalidEmailFormat())
        }

        if (verificationCode.isEmpty()) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.InvalidVerificationCode())
        }

        val request = EmailValidationRequestModel(pendingEmail, verificationCode)

        return when (val response = webService.validateUserEmail(request)) {
            is ADTResult.Failure -> {
                ADTResult.error(response.error)
            }

            is ADTResult.Success -> {
                adtStore.user?.set(response.value)
                ADTResult.success(response.value)
            }
        }
    }

    override suspend fun resendUserEmailAsync(): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.NoInternet())

        val pendingEmail = adtStore.user?.getPendingEmail()
        if (pendingEmail == null || pendingEmail.isEmpty()) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.NoEmailWaitingForValidation())
        }

        // Resending repeats the full update path, so the address is lowercased and checked again
        // before it is sent.
        return updateUserEmailAsync(pendingEmail)
    }

    override suspend fun syncUserEmailAsync(): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.NoInternet())

        return when (val response = webService.fetchUserEmail()) {
            is ADTResult.Failure -> ADTResult.error(response.error)
            is ADTResult.Success -> {
                adtStore.user?.set(response.value)
                ADTResult.success(response.value)
            }
        }
    }

    override suspend fun clearUserEmailAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return com.pelderix.sdk.sos.model.ADTError.NoInternet()

        val clearEmailError = webService.clearUserEmail()

        return when (clearEmailError) {
            null -> {
                // The locally held email is cleared only after the server reports no error; on
                // failure the local state is left as it was.
                adtStore.user?.set(null)
                null
            }

            else -> clearEmailError
        }
    }

    override fun logOut() = repository.clearRepo()

    override suspend fun updatePinClearingAsync(newPin: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return com.pelderix.sdk.sos.model.ADTError.NoInternet()

        // Only the length is checked, so any four characters pass.
        if (newPin.length != 4) return com.pelderix.sdk.sos.model.ADTError.Validation.InvalidPin()

        // The server PIN is cleared first; only on success is the local flag reset and the new PIN
        // created, so a failed clear leaves both untouched.
        when (val clearResetPinError = webService.clearUserPin()) {
            null -> {
                repository.setHasPinBeenCreated(false)
                return createPinAsync(newPin)
            }

            else -> return clearResetPinError
        }
    }

    override fun updatePinClearing(
        newPin: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        // Runs in this manager's own coroutine scope; the callback receives exactly one success or
        // error.
        launch {
            val updatePinError = updatePinClearingAsync(newPin)

            if (updatePinError != null) {
                callback.invoke(ADTResult.error(updatePinError))
            }
            else {
                callback.invoke(ADTResult.success(Unit))
            }
        }
    }
}
