package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import android.graphics.Bitmap
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.model.ResidenceAddress
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ADTResult.Companion.error
import com.pelderix.sdk.sos.utils.ADTResult.Companion.success
import com.pelderix.sdk.sos.utils.ConnectivityHelper.Companion.isConnectedToNetwork
import com.pelderix.sdk.sos.utils.ImageConverter
import com.pelderix.sdk.sos.utils.containsAnyExactMatchCaseInsensitive
import com.pelderix.sdk.sos.utils.hasNumber
import com.pelderix.sdk.sos.utils.isValidPINCode
import com.pelderix.sdk.sos.utils.isValidVoiceActivationPhrase
import com.pelderix.sdk.sos.webService.WebService
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DefaultSessionManager(
    private val context: Context,
    private val adtStore: ADTStore,
    private val webService: WebService,
    private val repository: Repository,
    private val imageConverter: ImageConverter = ImageConverter()
) : SessionManager, CoroutineScope {

    override suspend fun verifyPINCodeAsync(code: String): ADTError? {
        return when (val result = signInStartVerifyAsync(code)) {
            is ADTResult.Success -> {
                null
            }
            is ADTResult.Failure -> {
                result.error
            }
        }
    }

    override fun requestPINVerificationCode(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        // A null error from the async call is reported as success.
        launch {
            requestPINVerificationCodeAsync()?.let {
                callback(error(it))
            } ?: callback(success(Unit))
        }
    }

    override fun verifyPINCode(verificationCode: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            verifyPINCodeAsync(verificationCode)?.let {
                callback(error(it))
            } ?: callback(success(Unit))
        }
    }

    /**
     * Needs a stored user profile. Name, phone and phrase are kept, but the attributes and address
     * are replaced outright, so passing null stores null.
     */
    override suspend fun updateUserProfileAsync(attributes: PersonalAttributes?, address: ResidenceAddress?): ADTError? {
        adtStore.user?.userProfile?.let {
            val userProfile = UserProfile(
                name = it.name,
                personalAttributes = attributes,
                phoneNumber = it.phoneNumber,
                residenceAddress = address,
                voiceActivationPhrase = it.voiceActivationPhrase
            )
            return updateUserProfileAsync(userProfile)
        }

        return ADTError.SessionError.IncorrectUserProfile()
    }

    override suspend fun updateVoiceActivationPhraseAsync(voiceActivationPhrase: String): ADTError? {
        adtStore.user?.userProfile?.let {
            val phraseArray = voiceActivationPhrase.split("\\s".toRegex())
            val nameArray = it.name.split("\\s".toRegex())
            val containsNameInPhrase = phraseArray.containsAnyExactMatchCaseInsensitive(nameArray)
            // A phrase is rejected if it fails the format check, contains any whitespace-separated
            // word of the user's name (exact, case-insensitive), or contains a number.
            if (!isValidVoiceActivationPhrase(voiceActivationPhrase) || containsNameInPhrase || phraseArray.hasNumber()) {
                return ADTError.Validation.InvalidVoiceActivationPhrase()
            }

            if (!isValidVoiceActivationPhrase(voiceActivationPhrase)) {
                return ADTError.Validation.InvalidVoiceActivationPhrase()
            }

            val userProfile = UserProfile(
                name = it.name,
                personalAttributes = it.personalAttributes,
                phoneNumber = it.phoneNumber,
                residenceAddress = it.residenceAddress,
                voiceActivationPhrase = voiceActivationPhrase.trim().lowercase(Locale.US)
            )

            return updateUserProfileAsync(userProfile)
        }

        return ADTError.SessionError.IncorrectUserProfile()
    }

    override fun updateVoiceActivationPhrase(voiceActivationPhrase: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            updateVoiceActivationPhraseAsync(voiceActivationPhrase)?.let {
                callback(error(it))
            } ?: callback(success(Unit))
        }
    }

    override suspend fun updateProfilePictureAsync(file: File): ADTResult<Bitmap, ADTError> {
        // Connectivity is checked before any conversion work is done.
        if (!isConnectedToNetwork(context)) return error(ADTError.NoInternet())

        // The converted bitmap is only cached and returned; the upload sends the original file.
        val imgObj = imageConverter.convert(file, 640f, 640f, 1.0)
        webService.updateUserProfilePicture(file)?.let {
            return error(it)
        }
        // The cached picture changes only after the upload succeeds. With no user in the store,
        // the bitmap is still returned.
        adtStore.user?.set(imgObj.bit)
        return success(imgObj.bit)
    }

    override suspend fun createPinAsync(pin: String): ADTError? {
        // Creating a PIN is an update with no new PIN.
        return updatePinAsync(pin, null)
    }

    override suspend fun updatePinAsync(pin: String, newPin: String?): ADTError? {
        if (!isConnectedToNetwork(context)) return ADTError.NoInternet()

        if (!isValidPINCode(pin)) return ADTError.Validation.InvalidPin()
        webService.sendUserPin(pin, newPin)?.let { return it }
        // The flag is set only after the server accepts the PIN. Offline, validation and server
        // failures leave it unchanged.
        repository.hasPinBeenCreated = true

        return null
    }

    override fun register(name: String, phoneNumber: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            registerAsync(name, phoneNumber)?.let {
                callback(error(it))
            } ?: callback(success(Unit))
        }
    }
}
