package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.formatPhoneNumber
import com.pelderix.sdk.sos.utils.isValidPhoneNumber
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Keeps the number from the last successful sign-in start in signInContainer so a resend can reuse
 * it. The callback variants launch on this scope.
 */
class DefaultSessionManager(
    private val webService: WebService,
    private val repository: Repository,
    internal val adtStore: ADTStore,
    private val context: Context
) : SessionManager, CoroutineScope {
    private val retryTimeMillis = 5000L
    private val hasPushRegisterSuccessfully = MutableStateFlow(false)

    @Keep
    private var signInContainer: SignInContainer? = null
    override suspend fun registerForPushNotificationAsync(pushNotificationId: String): ADTError? {
        if (!adtStore.isUserLoggedIn()) {
            return ADTError.SessionError.IncorrectUserProfile()
        }
        // Keep retrying until the registration has been sent successfully.
        getHasPushRegisterSuccessfully().emit(false)
        var didSucceed = false
        // There is no attempt limit: this suspends until the server accepts the ID or the
        // coroutine is cancelled. When offline, no request is sent and it waits before checking
        // again.
        while (!didSucceed) {
            if (ConnectivityHelper.isConnectedToNetwork(context)) {
                didSucceed = tryPushRegistration(pushNotificationId)
            }
            if (!didSucceed) {
                delay(retryTimeMillis)
            }
        }
        return null
    }

    /**
     * @return true if the registration was successful, false otherwise.
     */
    private suspend fun tryPushRegistration(pushNotificationId: String): Boolean {
        val error = webService.registerForNotifications(pushNotificationId)
        if (error == null) {
            // Observers see success before the ID is persisted.
            getHasPushRegisterSuccessfully().emit(true)
            repository.savePushNotificationRegistrationID(pushNotificationId)
            return true
        }
        return false
    }

    override fun registerForPushNotification(
        notificationId: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        // The callback fires only after registration succeeds or the user is found not logged in.
        launch {
            val apiError = registerForPushNotificationAsync(notificationId)
            if (apiError != null) {
                callback(ADTResult.error(apiError))
            } else {
                callback(ADTResult.success(Unit))
            }
        }
    }

    override suspend fun signInStartAsync(phoneNumber: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }
        if (!phoneNumber.isValidPhoneNumber()) {
            return ADTError.Validation.InvalidPhoneNumber()
        }
        // Format the phone number before sending it
        val formattedNumber = phoneNumber.formatPhoneNumber()

        val error = webService.register(formattedNumber)
        return if (error != null) {
            error
        } else {
            // Stored only after the server accepts the number, so a failed start leaves any
            // earlier container in place.
            signInContainer = SignInContainer(formattedNumber)
            return null
        }
    }

    override fun signInStart(
        phoneNumber: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            val apiError = signInStartAsync(phoneNumber)
            if (apiError == null) {
                callback(ADTResult.success(Unit))
            } else {
                callback(ADTResult.error(apiError))
            }
        }
    }

    override suspend fun signInStartResendAsync(): ADTError? {
        // A null container means no start has succeeded yet.
        if (signInContainer?.phoneNumber != null) {
            val phoneNumber = signInContainer!!.phoneNumber.formatPhoneNumber()
            // This reruns the full start path, so connectivity and validation are checked again
            // and the container is replaced on success.
            return signInStartAsync(phoneNumber)
        }
        return ADTError.SessionError.IncorrectUserProfile()
    }

    override fun signInStartResend(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val apiError = signInStartResendAsync()
            if (apiError != null) {
                callback(ADTResult.error(apiError))
            } else {
                callback(ADTResult.success(Unit))
            }
        }
    }
}
