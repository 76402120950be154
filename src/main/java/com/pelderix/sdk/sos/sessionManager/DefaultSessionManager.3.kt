package com.pelderix.sdk.sos.sessionManager

import android.graphics.Bitmap
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.model.ResidenceAddress
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.formatPhoneNumber
import com.pelderix.sdk.sos.webService.WebService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Operations that verify the user, resend codes, register, update the profile, picture, PIN and email,
// each run on this scope and report their outcome through a callback.
class DefaultSessionManager(
    private val webService: WebService,
    internal val adtStore: ADTStore
) : SessionManager, CoroutineScope {

    override fun verify(
        verificationCode: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        // The callback gets exactly one result: the early return after an error keeps success from
        // also being reported.
        launch {
            val error = verifyAsync(verificationCode)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }

    override fun reSendVerificationCode(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error = resendVerificationCodeAsync()
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }

    /**
     * Registration runs on the server first, so the local profile changes only after the server
     * accepts the number.
     */
    private suspend fun sendRegistration(name: String, phoneNumber: String): ADTError? {
        val rawPhoneNumber = phoneNumber.formatPhoneNumber()

        val registrationError = webService.register(phoneNumber.formatPhoneNumber())
        if (registrationError != null) {
            return registrationError
        }

        val user = adtStore.getUser()
        val currentProfile = user?.userProfile

        // Name and phone number are replaced, while personal attributes, address and voice
        // activation phrase carry over from the stored profile. If the store has no user, nothing
        // is written locally and the method still returns null, as on success.
        adtStore.getUser()?.set(user = UserProfile(
            name = name,
            personalAttributes = currentProfile?.personalAttributes,
            phoneNumber = rawPhoneNumber,
            residenceAddress = currentProfile?.residenceAddress,
            voiceActivationPhrase = currentProfile?.voiceActivationPhrase)
        )

        return null
    }

    override fun updateUserProfile(
        userProfile: UserProfile,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            val error = updateUserProfileAsync(userProfile)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }

    override fun updateUserProfile(
        attributes: PersonalAttributes?,
        address: ResidenceAddress?,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            val error = updateUserProfileAsync(attributes, address)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }

    override fun updateUserProfilePicture(
        profilePicture: File,
        callback: (ADTResult<Bitmap, ADTError>) -> Unit
    ) {
        launch {
            // The helper is given the callback and reports the outcome itself; this method never
            // calls the callback directly.
            updateUserProfilePictureCoroutine(callback = callback, component = this@DefaultSessionManager, profilePicture = profilePicture)
        }
    }

    override fun createPin(pin: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        // A null current PIN makes creation the same request as an update, so both report results
        // the same way.
        updatePin(newPin = pin, currentPin = null, callback = callback)
    }

    /**
     * Each call starts its own coroutine, so overlapping calls are not ordered against each other
     * and their callbacks may arrive in any order.
     */
    override fun updatePin(
        newPin: String,
        currentPin: String?,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            val error = updatePinAsync(newPin, currentPin)
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }

    override fun updateUserEmail(
        email: String,
        callback: (ADTResult<EmailSyncModel, ADTError>) -> Unit
    ) {
        launch {
            updateUserEmailCoroutine(callback = callback, component = this@DefaultSessionManager, email = email)
        }
    }

    override fun validateUserEmail(
        verificationCode: String,
        callback: (ADTResult<EmailSyncModel, ADTError>) -> Unit
    ) {
        launch {
            validateUserEmailCoroutine(callback = callback, component = this@DefaultSessionManager, verificationCode = verificationCode)
        }
    }

    override fun resendUserEmail(callback: (ADTResult<EmailSyncModel, ADTError>) -> Unit) {
        launch {
            resendUserEmailCoroutine(callback = callback, component = this@DefaultSessionManager)
        }
    }

    override fun clearUserEmail(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error = clearUserEmailAsync()
            if (error != null) {
                callback(ADTResult.error(error))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }

    override fun syncUserEmail(
        callback: (ADTResult<EmailSyncModel, ADTError>) -> Unit
    ) {
        launch {
            syncUserEmailCoroutine(callback = callback, component = this@DefaultSessionManager)
        }
    }
}
