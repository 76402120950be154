package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.isValidPINCode
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DefaultSessionManager(
    private val context: Context,
) : SessionManager, CoroutineScope {
    private val repository = Repository(context)
    private val webService = WebService.singleton
    internal val adtStore: ADTStore = ADTStore

    @Keep
    private var signInContainer: SignInContainer? = null

    /**
     * Returns null on success, otherwise the first error met. Checks run in order: network, PIN
     * format, recovery token, then the PIN option.
     */
    override suspend fun signInValidatePINAsync(pin: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        if (!isValidPINCode(pin)) {
            return ADTError.Validation.InvalidPin()
        }

        // The recovery token is checked before the option type, so a missing token reports
        // EmptyRecoveryToken even when PIN is not the available option.
        val recoveryToken = signInContainer?.recoveryDetailsModel?.recoveryToken?.token ?: return ADTError.SessionError.EmptyRecoveryToken()

        if (signInContainer?.twoFType !is TwoFType.PIN) {
            return ADTError.SessionError.AuthOptionNotAvailable()
        }

        // The device token is saved before the API token is requested. On failure this returns at
        // once and nothing else is stored.
        webService.verifyPINRecoveryAndGetDeviceToken(recoveryToken, pin)
            .also { deviceToken ->
                when (deviceToken) {
                    is ADTResult.Success -> {
                        repository.saveDeviceToken(deviceToken.value)
                    }
                    is ADTResult.Failure -> {
                        return deviceToken.error
                    }
                }
            }

        // Now that we have a device token, we can get an API token from the Web Service
        webService.getApiToken()
            .also { apiToken ->
                when (apiToken) {
                    is ADTResult.Success -> {
                        repository.saveApiToken(apiToken.value)
                    }
                    is ADTResult.Failure -> {
                        return apiToken.error
                    }
                }
            }

        getAnalyticsAccountIDAsync()

        adtStore.user?.set(
            UserProfile(
                firstName = signInContainer?.recoveryDetailsModel?.name!!,
                phoneNumber = signInContainer?.phoneNumber!!,
                lastName = null,
                emailAddress = null,
                pinNumber = null,
            ),
        )

        // Set the is logged in flag
        adtStore.set(true)
        // The logged-in and PIN flags are set only after both tokens were saved, because any
        // earlier failure returns first.
        repository.setHasPinBeenCreated(true)

        return null
    }

    /**
     * Maps a null result to success(Unit) and any error to error(it) on the callback.
     */
    override fun signInValidatePIN(pin: String, callback: ADTResultCallback<Unit>) {
        launch {
            signInValidatePINAsync(pin).also {
                if (it != null) {
                    callback(ADTResult.error(it))
                } else {
                    callback(ADTResult.success(Unit))
                }
            }
        }
    }

    /**
     * Steps run in a fixed order: profile details, then vehicles, then the optional photo. The
     * first failure stops the rest, and any thrown exception becomes a GenericError.
     */
    override suspend fun syncProfileAsync(syncPhoto: Boolean): ADTError? {
        try {
            if (!adtStore.isUserLoggedIn) {
                return ADTError.SessionError.IncorrectUserProfile()
            }

            // First get always the user profile details
            syncUserProfileDetails()
                .also {
                    when (it) {
                        is ADTResult.Failure -> return it.error
                        else -> {
                        }
                    }
                }

            // Second, get always the user vehicles details
            getUserVehiclesAsync()
                .also {
                    when (it) {
                        is ADTResult.Failure -> return it.error
                        else -> {
                        }
                    }
                }

            // Finally, check if profile picture is needed or not
            if (syncPhoto) {
                syncProfilePictureAsync()
                    .also {
                        // When syncPhoto is true, the photo result alone decides the return value.
                        return when (it) {
                            is ADTResult.Failure -> it.error
                            is ADTResult.Success -> null
                        }
                    }
            }

            return null
        } catch (e: Exception) {
            return ADTError.GenericError(message = e.localizedMessage, sourceException = e)
        }
    }

    override fun syncProfile(syncPhoto: Boolean, callback: ADTResultCallback<Unit>) {
        launch {
            syncProfileAsync(syncPhoto).also {
                if (it != null) {
                    callback(ADTResult.error(it))
                } else {
                    callback(ADTResult.success(Unit))
                }
            }
        }
    }

    /**
     * Decodes the Base64 string from the web service into a Bitmap and passes it to
     * syncProfilePictureCallback before returning it.
     */
    private suspend fun syncProfilePictureAsync(): ADTResult<Bitmap, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        return when (val photoResult = webService.syncProfilePhoto()) {
            is ADTResult.Success -> {
                var profilePicture: ADTResult<Bitmap, ADTError>? = null
                try {
                    // Flag 0 is Base64.DEFAULT.
                    val imageBytes = Base64.decode(photoResult.value, 0)
                    profilePicture = ADTResult.success(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
                } catch (e: Exception) {
                    ADTResult.error(
                        ADTError.GenericError(
                            message = e.localizedMessage,
                            sourceException = e,
                        ),
                    )
                }

                // The callback runs only when decoding produced a result.
                profilePicture?.success {
                    syncProfilePictureCallback(it)
                }

                // A null here means decoding threw, and it is reported as "Unable to create
                // image".
                profilePicture
                    ?: ADTResult.error(ADTError.GenericError(message = "Unable to create image"))
            }
            is ADTResult.Failure -> ADTResult.error(photoResult.error)
        }
    }
}
