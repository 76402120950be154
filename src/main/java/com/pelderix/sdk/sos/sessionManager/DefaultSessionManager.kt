/*
 * Runs the SDK's account session: each operation checks the network and validates its input, calls
 * WebService, saves tokens and flags in Repository, and copies what the server returns into
 * adtStore's user. Most operations come in two forms: a suspend function that returns ADTError? or
 * ADTResult, and a callback form that launches it on this scope and wraps the outcome. Sign-in
 * steps pass state through signInContainer. signInStartAsync stores the phone number, the verify
 * steps add recovery details and a TwoFType, and the email, PIN or reset steps then use its
 * recovery token. Every path that logs a user in runs in the same order: save the device token,
 * get and save an API token, set the logged-in flag, then fetch the analytics account ID.
 */
package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.annotation.Keep
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTFeatureFlags
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EmailValidationRequestModel
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.ProfileDetails
import com.pelderix.sdk.sos.model.ResidenceAddress
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.SubscriptionSummary
import com.pelderix.sdk.sos.model.SubscriptionsSummaryResponseModel
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.model.VehiclePreferredCreationModel
import com.pelderix.sdk.sos.model.isPlus
import com.pelderix.sdk.sos.model.isPremium
import com.pelderix.sdk.sos.model.isTracker
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ADTResult.Companion.error
import com.pelderix.sdk.sos.utils.ADTResult.Companion.success
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.ConnectivityHelper.Companion.isConnectedToNetwork
import com.pelderix.sdk.sos.utils.ImageConverter
import com.pelderix.sdk.sos.utils.containsAnyExactMatchCaseInsensitive
import com.pelderix.sdk.sos.utils.formatPhoneNumber
import com.pelderix.sdk.sos.utils.hasNumber
import com.pelderix.sdk.sos.utils.isValidEmail
import com.pelderix.sdk.sos.utils.isValidPINCode
import com.pelderix.sdk.sos.utils.isValidPhoneNumber
import com.pelderix.sdk.sos.utils.isValidVerificationCode
import com.pelderix.sdk.sos.utils.isValidVoiceActivationPhrase
import com.pelderix.sdk.sos.utils.success
import com.pelderix.sdk.sos.webService.WebService
import java.io.File
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no user data of its own beyond signInContainer and the push flag; everything else lives in
 * repository or adtStore, so several instances would share it.
 */
class DefaultSessionManager(
    private val repository: Repository,
    private val webService: WebService,
    private val context: Context,
    internal val adtStore: ADTStore
) : SessionManager, CoroutineScope {

    /**
     * Launched blocks start on the main dispatcher, so every callback below is invoked on the main
     * thread. The getter reads job when called, so the job field declared further down is already
     * set by the time anything launches.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Null until signInStartAsync or verifyAsync has created signInContainer, and also null when
     * the server offered neither recovery option.
     */
    override val twoFType: TwoFType?
        get() = signInContainer?.twoFType

    /**
     * The formatted number saved by the last signInStartAsync or verifyAsync call, or null if
     * neither has run.
     */
    override val signPhoneNumber: String?
        get() = signInContainer?.phoneNumber

    @Keep
    private var signInContainer: SignInContainer? = null

    /**
     * Parent of every coroutine started with launch in this class.
     */
    private val job = Job()
    private val imageConverter = ImageConverter()
    /**
     * Starts as true, drops to false while registerForPushNotificationAsync is retrying, and goes
     * back to true on success, so collectors can tell whether registration is still pending.
     */
    override val hasPushRegisterSuccessfully: MutableStateFlow<Boolean> = MutableStateFlow(true)

    /**
     * The network is checked before the number format, so an offline call with a bad number
     * reports NoInternet. On success the name and number are stored locally by sendRegistration
     * for verifyAsync to use later.
     */
    override suspend fun registerAsync(name: String, phoneNumber: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        if (!phoneNumber.isValidPhoneNumber()) {
            return ADTError.Validation.InvalidPhoneNumber()
        }
        return sendRegistration(name, phoneNumber)
    }

    /**
     * Re-registers with the stored profile's name and number. registerAsync validates the
     * formatted number again, so a stored number that fails isValidPhoneNumber is rejected here.
     */
    override suspend fun resendVerificationCodeAsync(): ADTError? {
        val userProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()
        val formattedPhoneNumber = userProfile.phoneNumber.formatPhoneNumber()
        return registerAsync(userProfile.name, formattedPhoneNumber)
    }

    /**
     * Completes sign-up with the SMS code. The server either issues a device token (a new user,
     * who then gets an API token and a profile), or returns recovery details for a number that
     * already has an account, which leads to the 2F sign-in or an account reset.
     */
    override suspend fun verifyAsync(verificationCode: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        // Client side verification validation.
        if (!verificationCode.isValidVerificationCode()) {
            return ADTError.Validation.InvalidVerificationCode()
        }

        // Name and phone come from the profile that sendRegistration stored, so register or
        // registerAsync must have succeeded first.
        val userProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()

        val formattedPhoneNumber = userProfile.phoneNumber.formatPhoneNumber()
        val userName = userProfile.name

        return try {
            // verifyUser returns a device token, recovery details, or both; the branches below
            // pick the path from which of them are present.
            when (val result = webService.verifyUser(formattedPhoneNumber, verificationCode)) {
                is ADTResult.Failure -> return result.error
                is ADTResult.Success -> {
                    result.value.run {
                        // This branch always returns. When recovery details are also missing, the
                        // let falls back to EmptyDeviceToken through the trailing elvis, so the
                        // code after this if runs only once a device token has been saved.
                        if (deviceToken == null) {
                            return ADTError.SessionError.EmptyDeviceToken().let {
                                result.value.recoveryDetails?.run {
                                    // Email takes priority: with both flags true the result is
                                    // Email, with only pinRecoveryEligible it is PIN, and with
                                    // neither it is null. A null name or maskedEmail throws here
                                    // and is turned into GenericError by the outer catch.
                                    val twoFType = when {
                                        emailRecoveryEligible -> TwoFType.Email(this.name!!, maskedEmail!!)
                                        pinRecoveryEligible && !emailRecoveryEligible -> TwoFType.PIN(this.name!!)
                                        else -> null
                                    }
                                    // The new container carries the recovery token that
                                    // resetAccountAsync, signInRequestEmailLinkAsync and
                                    // signInValidatePINAsync read later.
                                    signInContainer = SignInContainer(
                                        phoneNumber = formattedPhoneNumber,
                                        recoveryDetailsModel = this,
                                        twoFType = twoFType
                                    )

                                    // An existing account with a recovery option sends the caller
                                    // back to the sign-in flow. With no option at all the account
                                    // is reset instead.
                                    return if (pinRecoveryEligible || emailRecoveryEligible) {
                                        //user registered
                                        ADTError.SessionError.SignUpRequestedButUserExists()
                                    } else {
                                        // resetAccountAsync reads the recovery token from the
                                        // container stored just above, so it must run after that
                                        // assignment.
                                        resetAccountAsync()?.let {
                                            return it
                                        }
                                        // The profile is only sent for a user who is not logged in yet.
                                        if (!adtStore.isUserLoggedIn()) {
                                            // Sends the sign-up name and number so the reset
                                            // account gets a profile, and sets the logged-in flag
                                            // only when that call succeeds.
                                            webService.updateUserProfile(
                                                UserProfile(
                                                    name = userName,
                                                    phoneNumber = formattedPhoneNumber
                                                )
                                            )?.let { profileUpdateError ->
                                                return profileUpdateError
                                            }
                                            adtStore.set(true)
                                        }
                                        // A finished reset is still reported as an ADTError, so
                                        // callers can tell a reset apart from an ordinary sign-up.
                                        ADTError.SessionError.SignUpRequestedButUserReset()
                                    }
                                } ?: it
                            }
                        } else {
                            // The device token is saved before getApiToken below runs, as in every
                            // login path here.
                            repository.saveDeviceToken(deviceToken)
                        }
                    }

                    // Any failure to get the API token ends the flow. The device token stays
                    // saved, but the logged-in flag is not set.
                    when (val tokenResult = webService.getApiToken()) {
                        is ADTResult.Failure -> return tokenResult.error
                        is ADTResult.Success -> {
                            repository.saveApiToken(tokenResult.value)
                            // A user who is already logged in only needed the token refresh, so
                            // the analytics lookup and the profile update are skipped.
                            if (adtStore.isUserLoggedIn()) {
                                return null
                            }
                            // This should be called only after new user
                            // registration.
                            getAnalyticsAccountIDAsync()
                        }
                    }

                    // The profile update uses the name from adtStore.user and no email.
                    try {
                        // The logged-in flag is set only when this update returns no error. An
                        // error is returned as is, with both tokens already saved.
                        webService.updateUserProfile(
                            UserProfile(
                                name = userName,
                                phoneNumber = formattedPhoneNumber
                            )
                        )?.let { profileUpdateError ->
                            return profileUpdateError
                        } ?: run {
                            adtStore.set(true)
                        }
                    } catch (ex: Exception) {
                        // Turns an exception thrown during the profile update into GenericError
                        // before the outer catch is reached.
                        return ADTError.GenericError(ex.localizedMessage, ex)
                    }
                }
            }
            // Reached only after a device token, an API token and a successful profile update.
            null
        } catch (ex: Exception) {
            // Catches anything the steps above throw, including NullPointerException from the !!
            // operators, and reports it as GenericError.
            ADTError.GenericError(ex.localizedMessage, ex)
        }
    }

    /**
     * Depends on a recovery token that only verifyAsync or signInStartVerifyAsync stores in
     * signInContainer. Called cold, it returns EmptyRecoveryToken.
     */
    override suspend fun resetAccountAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        val token = signInContainer?.recoveryDetailsModel?.recoveryToken?.token
            ?: return ADTError.SessionError.EmptyRecoveryToken()

        return try {
            when (val resetResult = webService.resetAccount(token)) {
                is ADTResult.Failure -> return resetResult.error
                is ADTResult.Success -> {
                    // A reset response without a device token returns null at once. No token is
                    // saved and the logged-in flag is left untouched, so callers see success
                    // without a session.
                    resetResult.value.deviceToken?.let {
                        repository.saveDeviceToken(it)
                    } ?: run {
                        return null
                    }
                }
            }
            // Same token exchange as the login paths: the API token is saved and the user is
            // marked logged in only when it succeeds.
            when (val tokenResult = webService.getApiToken()) {
                is ADTResult.Success -> {
                    val apiToken = tokenResult.value
                    repository.saveApiToken(apiToken)
                    adtStore.set(true)
                    null
                }
                is ADTResult.Failure -> tokenResult.error
            }
        } catch (ex: Exception) {
            ADTError.GenericError(ex.localizedMessage, ex)
        }
    }

    /**
     * The local profile is overwritten only after the server accepts the update, so adtStore never
     * holds a profile the server rejected.
     */
    override suspend fun updateUserProfileAsync(profile: UserProfile): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        // On error the let returns early, so the run block, which stores the profile, runs only
        // when updateUserProfile returned null.
        webService.updateUserProfile(profile)?.let { error ->
            return error
        } ?: run {
            adtStore.user?.set(profile)
        }
        return null
    }

    /**
     * Restarts sign-in with the stored profile's number, which replaces signInContainer and clears
     * any recovery details it held.
     */
    override suspend fun requestPINVerificationCodeAsync(): ADTError? {
        val userProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()
        return signInStartAsync(userProfile.phoneNumber.formatPhoneNumber())
    }

    /**
     * Drops the TwoFType that signInStartVerifyAsync returns and reports only pass or fail.
     */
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

    /**
     * callback returns Unit, which is not null, so the elvis branch runs only when the suspend
     * call returned null. The same pattern appears in the wrappers below.
     */
    override fun requestPINVerificationCode(callback: (ADTResult<Unit, ADTError>) -> Unit) {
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
     * Keeps the stored name, phone and phrase, and passes the attributes and address exactly as
     * given, null included. Without a stored profile it returns IncorrectUserProfile and makes no
     * call.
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
            // Splitting on the single-character regex \s leaves empty parts for runs of
            // whitespace: "hey  there" becomes ["hey", "", "there"]. The name is split the same
            // way before the two lists are compared.
            val phraseArray = voiceActivationPhrase.split("\\s".toRegex())
            val nameArray = it.name.split("\\s".toRegex())
            val containsNameInPhrase = phraseArray.containsAnyExactMatchCaseInsensitive(nameArray)
            // The phrase is rejected if it fails the format check, matches any word of the name,
            // or has a part that hasNumber flags. All of this runs before any network check, which
            // happens later inside updateUserProfileAsync.
            if (!voiceActivationPhrase.isValidVoiceActivationPhrase() || containsNameInPhrase || phraseArray.hasNumber()) {
                return ADTError.Validation.InvalidVoiceActivationPhrase()
            }

            if (!voiceActivationPhrase.isValidVoiceActivationPhrase()) {
                return ADTError.Validation.InvalidVoiceActivationPhrase()
            }

            // The checks ran on the raw input, but the stored phrase is trimmed and lowercased
            // with Locale.US, so the result does not depend on the device language.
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

    /**
     * The stored and returned bitmap comes from converting the local file, while the upload sends
     * the original file. The user's picture is changed only after the upload returns no error.
     */
    override suspend fun updateProfilePictureAsync(file: File): ADTResult<Bitmap, ADTError> {
        if (!isConnectedToNetwork(context)) return error(ADTError.NoInternet())

        val imgObj = imageConverter.convert(file, 640f, 640f, 1.0)
        webService.updateUserProfilePicture(file)?.let {
            return error(it)
        }
        adtStore.user?.set(imgObj.bit)
        return success(imgObj.bit)
    }

    /**
     * A new PIN is the update path with no current PIN.
     */
    override suspend fun createPinAsync(pin: String): ADTError? {
        return updatePinAsync(pin, null)
    }

    /**
     * The local has-PIN flag becomes true only after the server accepts the PIN. A PIN that fails
     * isValidPINCode never reaches the server.
     */
    override suspend fun updatePinAsync(pin: String, currentPin: String?): ADTError? {
        if (!isConnectedToNetwork(context)) return ADTError.NoInternet()

        if (!pin.isValidPINCode()) return ADTError.Validation.InvalidPin()
        webService.sendUserPin(pin, currentPin)?.let { return it }
        repository.setHasPinBeenCreated(true)

        return null
    }

    override fun register(name: String, phoneNumber: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            registerAsync(name, phoneNumber)?.let {
                callback(error(it))
            } ?: callback(success(Unit))
        }
    }

    // Operations that verify the user, resend codes, register, update the profile, picture, PIN and email,
    // each run on this scope and report their outcome through a callback.

    override fun verify(
        verificationCode: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        // The same callback wrapping as above, written with an explicit return@launch.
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
     * The server and the local profile both get the formatted number. The profile keeps the name
     * passed in and takes the attributes, address and phrase from the current profile.
     */
    private suspend fun sendRegistration(name: String, phoneNumber: String): ADTError? {
        val rawPhoneNumber = phoneNumber.formatPhoneNumber()

        val registrationError = webService.register(phoneNumber.formatPhoneNumber())
        if (registrationError != null) {
            return registrationError
        }

        val user = adtStore.user
        val currentProfile = user?.userProfile

        // Applied only after the server accepts the registration. If adtStore.user is null,
        // nothing is stored, and verifyAsync later fails with IncorrectUserProfile.
        adtStore.user?.set(userProfile = UserProfile(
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
            // notifyProfilePictureUpdate receives the callback and the file; it is not shown here.
            notifyProfilePictureUpdate(callback = callback, profilePicture = profilePicture)
        }
    }

    override fun createPin(pin: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        updatePin(newPin = pin, currentPin = null, callback = callback)
    }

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
            // The ADTResult from the suspend call is handed to the callback unchanged, as in the
            // other email wrappers.
            callback(updateUserEmailAsync(email))
        }
    }

    override fun validateUserEmail(
        verificationCode: String,
        callback: (ADTResult<EmailSyncModel, ADTError>) -> Unit
    ) {
        launch {
            notifyEmailValidation(callback = callback, verificationCode = verificationCode)
        }
    }

    override fun resendUserEmail(callback: (ADTResult<EmailSyncModel, ADTError>) -> Unit) {
        launch {
            callback(resendUserEmailAsync())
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
            callback(syncUserEmailAsync())
        }
    }

    /**
     * The address is lowercased with the device's default locale, unlike the voice phrase methods,
     * and the lowercased form is what gets validated and sent.
     */
    override suspend fun updateUserEmailAsync(email: String): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return ADTResult.error(ADTError.NoInternet())

        val cleanEmail = email.lowercase(Locale.getDefault())
        if (!cleanEmail.isValidEmail()) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.InvalidEmailFormat())
        }

        return when (val response = webService.updateUserEmail(cleanEmail)) {
            is ADTResult.Failure -> ADTResult.error(response.error)
            is ADTResult.Success -> {
                // The sync model returned by the server replaces the user's email state, the same
                // store step used by the validate and sync calls.
                adtStore.user?.set(response.value)
                ADTResult.success(response.value)
            }
        }
    }

    override suspend fun validateUserEmailAsync(verificationCode: String): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.NoInternet())
        }

        // The code is checked against the pending address kept on the user, so a prior
        // updateUserEmailAsync or syncUserEmailAsync is needed to fill it in.
        val pendingEmail = adtStore.user?.pendingEmail
        if (pendingEmail == null || !pendingEmail.isValidEmail()) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.InvalidEmailFormat())
        }

        // Only emptiness is checked here; a non-empty code goes to the server unchanged.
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

    /**
     * Resending re-submits the pending address through updateUserEmailAsync. A null or empty
     * pending address returns NoEmailWaitingForValidation before any call.
     */
    override suspend fun resendUserEmailAsync(): ADTResult<EmailSyncModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.NoInternet())

        val pendingEmail = adtStore.user?.pendingEmail
        if (pendingEmail == null || pendingEmail.isEmpty()) {
            return ADTResult.error(com.pelderix.sdk.sos.model.ADTError.Validation.NoEmailWaitingForValidation())
        }

        return updateUserEmailAsync(pendingEmail)
    }

    /**
     * Fetches the server's email state and stores it on the user, replacing whatever was cached.
     */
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
                // The cast picks the EmailSyncModel overload among user's several set methods, so
                // the stored email state is set to null and not some other field.
                adtStore.user?.set(null as EmailSyncModel?)
                null
            }

            else -> clearEmailError
        }
    }

    /**
     * Clears only the repository. signInContainer, adtStore and the push flag are not touched
     * here.
     */
    override fun logOut() = repository.clearRepo()

    /**
     * Replaces the PIN without needing the current one by clearing it on the server first.
     */
    override suspend fun updatePinClearingAsync(newPin: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) return com.pelderix.sdk.sos.model.ADTError.NoInternet()

        // Only the length is checked before clearing. For example "12345" is rejected with no
        // call, while a four-character value that fails isValidPINCode still clears the old PIN
        // and then fails inside createPinAsync.
        if (newPin.length != 4) return com.pelderix.sdk.sos.model.ADTError.Validation.InvalidPin()

        when (val clearResetPinError = webService.clearUserPin()) {
            null -> {
                // The local flag is reset before createPinAsync runs. If the new PIN is then
                // refused, the flag stays false to match the cleared server state.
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

    /**
     * Wait in milliseconds between push registration attempts, used both offline and after a
     * failed call.
     */
    private val retryTimeMillis = 5000L

    /**
     * Suspends until registration succeeds, with no attempt limit. Offline rounds skip the call
     * and only wait, so the loop ends only on success or when the coroutine is cancelled, since
     * delay is cancellable.
     */
    override suspend fun registerForPushNotificationAsync(pushNotificationId: String): ADTError? {
        if (!adtStore.isUserLoggedIn()) {
            return ADTError.SessionError.IncorrectUserProfile()
        }
        // Keep retrying until the registration has been sent successfully.
        hasPushRegisterSuccessfully.emit(false)
        var didSucceed = false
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
            hasPushRegisterSuccessfully.emit(true)
            repository.savePushNotificationRegistrationID(pushNotificationId)
            return true
        }
        return false
    }

    override fun registerForPushNotification(
        notificationId: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            val apiError = registerForPushNotificationAsync(notificationId)
            if (apiError != null) {
                callback(ADTResult.error(apiError))
            } else {
                callback(ADTResult.success(Unit))
            }
        }
    }

    /**
     * Starts a sign-in for an existing number. Validation runs on the raw input, and the formatted
     * number is what gets sent.
     */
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
            // Replaces any earlier container, so recovery details and TwoFType from a previous
            // attempt are dropped on every restart.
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

    /**
     * Resends the code for the number stored by the last signInStartAsync. The !! follows the null
     * check on the line above.
     */
    override suspend fun signInStartResendAsync(): ADTError? {
        if (signInContainer?.phoneNumber != null) {
            val phoneNumber = signInContainer!!.phoneNumber.formatPhoneNumber()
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


    /**
     * Checks the sign-in code and returns the second factor to use next. Recovery details mean an
     * existing account; a device token with no recovery details means this number had no account
     * and one was just created.
     */
    override suspend fun signInStartVerifyAsync(
        pinCode: String
    ): ADTResult<TwoFType, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }
        if (!pinCode.isValidVerificationCode()) {
            return ADTResult.error(ADTError.Validation.InvalidVerificationCode())
        }

        // Requires signInStartAsync to have stored a number first; otherwise it returns
        // IncorrectUserProfile.
        val phoneNumber = signInContainer?.phoneNumber
            ?: return ADTResult.error(ADTError.SessionError.IncorrectUserProfile())
        val formattedPhone = phoneNumber.formatPhoneNumber()

        try {
            // Use the pin code for the verification.
            return when (val verifyResult =
                webService.verifyUser(
                    formattedPhone,
                    pinCode
                )) {
                is ADTResult.Success -> {
                    val usageResult = verifyResult.value
                    // Neither recovery details nor a device token: there is no way to continue.
                    return if (usageResult.recoveryDetails == null && usageResult.deviceToken == null) {
                        ADTResult.error(ADTError.SessionError.NoRecoveryOptionAvailable())
                    } else if (usageResult.recoveryDetails != null) {
                        // Added to the existing container, unlike verifyAsync, which builds a new
                        // one, so the phone number stored at sign-in start is kept.
                        signInContainer?.recoveryDetailsModel = usageResult.recoveryDetails
                        var returnedType: TwoFType? = null
                        // Two flags pick the type: email true gives Email whatever the PIN flag
                        // is, and pin true with email false gives PIN.
                        if (usageResult.recoveryDetails.emailRecoveryEligible) {
                            returnedType =
                                TwoFType.Email(
                                    usageResult.recoveryDetails.name!!,
                                    usageResult.recoveryDetails.maskedEmail!!
                                )
                        }
                        // Pin is only used when email cannot be used.
                        if (usageResult.recoveryDetails.pinRecoveryEligible && !usageResult.recoveryDetails.emailRecoveryEligible) {
                            returnedType =
                                TwoFType.PIN(
                                    usageResult.recoveryDetails.name!!
                                )
                        }
                        // If there is no auth option, reset the account.
                        if (!usageResult.recoveryDetails.pinRecoveryEligible && !usageResult.recoveryDetails.emailRecoveryEligible) {
                            // Uses the recovery token stored a few lines up. A successful reset is
                            // still reported as SignInRequestedButUserReset, so callers know no
                            // second factor is expected.
                            val resetResult = resetAccountAsync()
                            resetResult?.let {
                                return ADTResult.error(resetResult)
                            }
                            return ADTResult.error(ADTError.SessionError.SignInRequestedButUserReset())
                        }
                        // Stored so the email and PIN steps can check that the option they serve
                        // was the one offered.
                        signInContainer?.twoFType = returnedType
                        // Not null here, because the no-option case returned above and every other
                        // flag combination set returnedType.
                        ADTResult.success(returnedType!!)
                    } else {
                        // Otherwise a device token was issued directly.
                        val deviceToken = usageResult.deviceToken
                            ?:
                            return ADTResult.error(ADTError.SessionError.SignInRequestedButUserCreatedInstead())
                        // Logs the user in with the same token order as the other paths, yet ends
                        // in an error result so the caller can tell that an account was created,
                        // not signed into.
                        repository.saveDeviceToken(deviceToken)
                        return when (val apiTokenResult = webService.getApiToken()) {
                            is ADTResult.Success -> {
                                repository.saveApiToken(apiTokenResult.value)
                                getAnalyticsAccountIDAsync()

                                adtStore.set(true)
                                ADTResult.error(ADTError.SessionError.SignInRequestedButUserCreatedInstead())
                            }
                            is ADTResult.Failure -> {
                                ADTResult.error(apiTokenResult.error)
                            }
                        }
                    }
                }
                is ADTResult.Failure -> {
                    ADTResult.error(verifyResult.error)
                }
            }
        } catch (ex: Exception) {
            // Any exception thrown above, including NullPointerException from the !! on recovery
            // names, becomes GenericError.
            return ADTResult.error(
                ADTError.GenericError(
                    message = ex.localizedMessage, throwable = ex,
                )
            )
        }
    }

    /**
     * Success is rewrapped with the same value and failures are passed on as they are.
     */
    override fun signInStartVerify(verificationCode: String, callback: (result: ADTResult<TwoFType, ADTError>) -> Unit) {
        launch {
            val result = signInStartVerifyAsync(pinCode = verificationCode)
            when (result) {
                is ADTResult.Success -> {
                    callback(ADTResult.Success(value = result.value))
                }
                is ADTResult.Failure -> {
                    callback(result)
                }
            }
        }
    }

    /**
     * Asks the server to send the email recovery link or code. This needs the recovery token and
     * an Email TwoFType from signInStartVerifyAsync; the PIN-only case returns
     * AuthOptionNotAvailable.
     */
    override suspend fun signInRequestEmailLinkAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        val recoveryToken = signInContainer?.recoveryDetailsModel?.recoveryToken?.token
            ?: return ADTError.SessionError.EmptyRecoveryToken()

        // Can only do this for an email, return an error if not.
        if (signInContainer?.twoFType !is TwoFType.Email)
            return ADTError.SessionError.AuthOptionNotAvailable()

        return webService.initiateEmailRecovery(recoveryToken)
    }

    override fun signInRequestEmailLink(callback: (result: ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val result = signInRequestEmailLinkAsync()
            result?.let { nonNullAdtError ->
                callback(ADTResult.error(nonNullAdtError))
                return@launch
            }
            callback(ADTResult.success(Unit))
        }
    }

    /**
     * Completes email recovery: the recovery token and the user's code are traded for a device
     * token, and then the usual login sequence runs.
     */
    override suspend fun signInValidateEmailAsync(recoveryCode: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        if (recoveryCode.isEmpty()) {
            return ADTError.Validation.InvalidVerificationCode()
        }

        val recoveryToken = signInContainer?.recoveryDetailsModel?.recoveryToken?.token
            ?: return ADTError.SessionError.EmptyRecoveryToken()

        // Can only do this for an email, return an error if not.
        if (signInContainer?.twoFType !is TwoFType.Email)
            return ADTError.SessionError.AuthOptionNotAvailable()

        // Use the recovery token provided by the generate request code on top of the user entered code.
        when (val result = webService.verifyEmailRecoveryAndGetDeviceToken(
            recoveryToken,
            recoveryCode
        )) {
            is ADTResult.Success -> {
                // The device token is saved before the API token request, which has no token
                // argument.
                repository.saveDeviceToken(result.value)

                when (val apiTokenResult = webService.getApiToken()) {
                    is ADTResult.Success -> {
                        repository.saveApiToken(apiTokenResult.value)
                        // The logged-in and has-PIN flags are set before the analytics lookup and
                        // the profile save. The lookup's result is ignored.
                        adtStore.set(true)

                        // Also set the has Pin been created item
                        repository.setHasPinBeenCreated(true)
                        getAnalyticsAccountIDAsync()

                        // The local profile is rebuilt from the recovery name and the sign-in
                        // number only, so other profile fields are left at their defaults until
                        // syncProfileAsync runs.
                        adtStore.user?.set(
                            UserProfile(
                                name = signInContainer?.recoveryDetailsModel?.name!!,
                                phoneNumber = signInContainer?.phoneNumber!!
                            )
                        )

                        return null
                    }
                    is ADTResult.Failure -> {
                        return apiTokenResult.error
                    }
                }
            }
            is ADTResult.Failure -> {
                return result.error
            }
        }
    }

    override fun signInValidateEmail(recoveryCode: String, callback: (result: ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val result = signInValidateEmailAsync(recoveryCode = recoveryCode)
            result?.let { nonNullAdtError ->
                callback(ADTResult.error(nonNullAdtError))
            } ?: run {
                callback(ADTResult.success(Unit))
            }
        }
    }

    /**
     * The PIN counterpart of signInValidateEmailAsync. It checks the PIN format and needs a PIN
     * TwoFType in signInContainer.
     */
    override suspend fun signInValidatePINAsync(pin: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        if (!pin.isValidPINCode()) {
            return ADTError.Validation.InvalidPin()
        }

        val recoveryToken = signInContainer?.recoveryDetailsModel?.recoveryToken?.token ?: return ADTError.SessionError.EmptyRecoveryToken()

        if (signInContainer?.twoFType !is TwoFType.PIN) {
            return ADTError.SessionError.AuthOptionNotAvailable()
        }

        // The return inside also is a non-local return from this function, so a failed recovery
        // stops here before any API token is requested.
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

        // Runs once both tokens are saved; its result is ignored.
        getAnalyticsAccountIDAsync()

        adtStore.user?.set(
            UserProfile(
                name = signInContainer?.recoveryDetailsModel?.name!!,
                phoneNumber = signInContainer?.phoneNumber!!,
            ),
        )

        // Set the is logged in flag
        adtStore.set(true)
        // Recovering with a PIN shows that a PIN exists, so the local flag is set to match.
        repository.setHasPinBeenCreated(true)

        return null
    }

    override fun signInValidatePIN(pin: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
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
     * Requires a logged-in user. It refreshes the profile, then the vehicles, then the photo if
     * asked, and stops at the first failure.
     */
    override suspend fun syncProfileAsync(syncPhoto: Boolean): ADTError? {
        try {
            if (!adtStore.isUserLoggedIn()) {
                return ADTError.SessionError.IncorrectUserProfile()
            }

            // First get always the user profile details
            syncUserProfileDetails()
                .also {
                    // The else branch does nothing; only a failure leaves the function early,
                    // through a non-local return.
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
                // Returns from inside also, so when syncPhoto is true the photo step's outcome
                // becomes the result of the whole sync.
                syncProfilePictureAsync()
                    .also {
                        return when (it) {
                            is ADTResult.Failure -> it.error
                            is ADTResult.Success -> null
                        }
                    }
            }

            return null
        } catch (e: Exception) {
            // Anything thrown by the steps is reported as GenericError with the exception
            // attached.
            return ADTError.GenericError(message = e.localizedMessage, throwable = e)
        }
    }

    override fun syncProfile(syncPhoto: Boolean, callback: (ADTResult<Unit, ADTError>) -> Unit) {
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
     * The server sends the photo as a Base64 string, which is decoded into bytes and then into a
     * Bitmap.
     */
    private suspend fun syncProfilePictureAsync(): ADTResult<Bitmap, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        return when (val photoResult = webService.syncProfilePhoto()) {
            is ADTResult.Success -> {
                var profilePicture: ADTResult<Bitmap, ADTError>? = null
                try {
                    // Decoding failures throw into the catch below, which leaves profilePicture
                    // null.
                    val imageBytes = Base64.decode(photoResult.value, 0)
                    profilePicture = ADTResult.success(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size))
                } catch (e: Exception) {
                    ADTResult.error<Bitmap, ADTError>(
                        ADTError.GenericError(
                            message = e.localizedMessage,
                            throwable = e,
                        ),
                    )
                }

                // Only a decoded picture is passed to SyncProfilePictureCallback with this
                // manager.
                profilePicture?.success {
                    SyncProfilePictureCallback(this@DefaultSessionManager)(it)
                }

                // A null profilePicture, meaning decoding threw, yields GenericError "Unable to
                // create image".
                profilePicture
                    ?: ADTResult.error(ADTError.GenericError(message = "Unable to create image"))
            }
            is ADTResult.Failure -> ADTResult.error(photoResult.error)
        }
    }


    //region private functions

    /**
     * Fetches the profile details from the server and stores them locally
     */
    private suspend fun syncUserProfileDetails(): ADTResult<ProfileDetails, ADTError> {
        // Writes the profile, the email status and the emergency contacts from one server
        // response, in that order.
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())

        when (val result = webService.syncProfileDetails()) {

            is ADTResult.Success -> {
                val profileDetails = result.value

                // A response with no profile stores nothing and reports IncorrectUserProfile.
                val profile = profileDetails.profile
                    ?: return ADTResult.error(ADTError.SessionError.IncorrectUserProfile())
                adtStore.user?.set(profile)
                adtStore.user?.set(profileDetails.emailStatus)

                repository.saveEmergencyContacts(profileDetails.contacts)
                // The original result is returned so callers get the full ProfileDetails, not just
                // the profile.
                return result
            }

            is ADTResult.Failure -> return ADTResult.error(result.error)

        }
    }
    //endregion

    //region SessionManager
    override fun getSubscriptionsForSale(callback: (ADTResult<ArrayList<SubscriptionOption>, ADTError>) -> Unit) {
        this.launch {
            callback(getSubscriptionsForSaleAsync())
        }
    }

    /**
     * An empty server list is reported as EmptyProductId. Otherwise the list is filtered, and a
     * filter that removes everything still returns success with an empty list.
     */
    override suspend fun getSubscriptionsForSaleAsync(): ADTResult<ArrayList<SubscriptionOption>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        var result: ADTResult<ArrayList<SubscriptionOption>, ADTError>? = null
        when (val res = webService.getSubscriptionOptions()) {
            is ADTResult.Success -> {
                val options = res.value
                result = if (options.isEmpty()) {
                    ADTResult.error(ADTError.SessionError.EmptyProductId())
                } else {
                    // Keep only plans that have features and are enabled by the feature flags
                    val modifiedOptions = options.filter { option ->
                        option.features.isNotEmpty() &&
                                (((ADTFeatureFlags.trackingPlan) && option.isTracker) ||
                                        ((ADTFeatureFlags.plusPlan) && option.isPlus) ||
                                        ((ADTFeatureFlags.premiumPlan) && option.isPremium))
                    }

                    // The store and the caller each get their own ArrayList copy of the filtered
                    // options.
                    adtStore.set(ArrayList(modifiedOptions))
                    ADTResult.success(ArrayList(modifiedOptions))
                }
            }

            is ADTResult.Failure -> {
                result = ADTResult.error(res.error)
            }
        }
        return result ?: ADTResult.error(ADTError.GenericError("unknown error"))
    }

    override fun buySubscription(receipt: SubscriptionRequestModel, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        this.launch {
            val adtError = buySubscriptionAsync(receipt)
            adtError?.let {
                callback(ADTResult.error(it))
                return@launch
            }
            callback(ADTResult.success(Unit))
        }
    }

    /**
     * On a successful purchase the returned summary updates the user's product ID, subscriptions
     * and features through updateSubscription.
     */
    override suspend fun buySubscriptionAsync(model: SubscriptionRequestModel): ADTError? {

        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        when (val result = webService.purchaseSubscription(model)) {
            is ADTResult.Success -> {
                updateSubscription(result.value)
                return null
            }

            is ADTResult.Failure -> {
                return result.error
            }
        }
    }

    /**
     * Pulls the current summary and applies it the same way a purchase does.
     */
    override suspend fun syncSubscriptionAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        when (val result = webService.getSubscriptionSummary()) {

            is ADTResult.Success -> {
                updateSubscription(result.value)
                return null
            }
            is ADTResult.Failure -> return result.error
        }
    }

    /**
     * The configuration object is kept in adtStore for the rest of the session.
     */
    override suspend fun getAppConfigurationAsync(appName: String, appVersionName: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        when (val result = webService.getAppConfiguration(appName, appVersionName)) {
            is ADTResult.Success -> {
                adtStore.set(result.value)
                return null
            }

            is ADTResult.Failure -> {
                return result.error
            }
        }
    }

    override fun getAppConfiguration(
        appName: String,
        appVersionName: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        this.launch {
            val adtError = getAppConfigurationAsync(appName, appVersionName)
            adtError?.let {
                callback(ADTResult.error(it))
                return@launch
            }

            callback(ADTResult.success(Unit))
        }
    }
    //endregion

    override fun syncSubscription(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error: ADTError? = syncSubscriptionAsync()
            if (error != null) {
                callback(ADTResult.error(value = error))
                return@launch
            }
            callback(ADTResult.success(value = Unit))
        }
    }

    /**
     * Fetches the analytics account ID and stores it on the user. The login paths call this and
     * ignore the result.
     */
    override suspend fun getAnalyticsAccountIDAsync(): ADTResult<Unit, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTResult.error(value = ADTError.NoInternet())
        }

        var adtResult: ADTResult<Unit, ADTError>? = null
        val localyticsApiKey: String = ADTConfiguration.localyticsApiKey
        // An empty API key from ADTConfiguration means analytics is not set up, so this returns
        // success without calling the server.
        if (localyticsApiKey.isEmpty()) {
            return ADTResult.success(value = Unit)
        }

        when (val response = webService.getAnalyticsAccountID(localyticsApiKey)) {
            is ADTResult.Success -> {
                val value = response.value
                adtResult = ADTResult.success(value = Unit)
                // The ID is read with a safe call, so a null response value stores a null ID.
                adtStore.user?.set(value?.localyticsId)
            }
            is ADTResult.Failure -> {
                adtResult = ADTResult.error(value = response.error)
            }
        }
        return adtResult ?: ADTResult.error(value = ADTError.GenericError("Unknown error"))
    }

    override fun getAnalyticsAccountID(callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            callback(getAnalyticsAccountIDAsync())
        }
    }

    /**
     * Applies the same word, name and number rules as updateVoiceActivationPhraseAsync, but only
     * asks the server to validate the normalized phrase and stores nothing. Here the network is
     * checked before the local rules.
     */
    override suspend fun validateVoiceActivationPhraseAsync(phrase: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTError.NoInternet()
        }

        val userProfile: UserProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()
        val phraseParts: List<String> = phrase.split("\\s".toRegex())
        val namesParts: List<String> = userProfile.name.split("\\s".toRegex())
        // The phrase must not contain any part of the user's name
        val containsNames: Boolean = phraseParts.containsAnyExactMatchCaseInsensitive(namesParts)
        if (phrase.isValidVoiceActivationPhrase().not() || containsNames || phraseParts.hasNumber()) {
            return ADTError.Validation.InvalidVoiceActivationPhrase()
        }
        return webService.validateVoiceActivationPhrase(
            phrase.trim().lowercase(locale = Locale.US)
        )
    }

    override fun validateVoiceActivationPhrase(phrase: String, callback: (ADTResult<Unit, ADTError>) -> Unit) {
        launch {
            val error: ADTError? = validateVoiceActivationPhraseAsync(phrase)
            if (error != null) {
                callback(ADTResult.error(value = error))
                return@launch
            }
            callback(ADTResult.success(value = Unit))
        }
    }

    /**
     * The server result is returned unchanged; on success it is also handed to
     * VehicleOptionsAsyncCallback with this manager.
     */
    override suspend fun getVehicleOptionsAsync(): ADTResult<VehicleOption, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTResult.error(value = ADTError.NoInternet())
        }

        val result = webService.getVehicleOptions()
        result.success(callback = VehicleOptionsAsyncCallback(this))
        return result
    }

    override fun getVehicleOptions(function: ((ADTResult<VehicleOption, ADTError>) -> Unit)?) {
        launch {
            function?.invoke(getVehicleOptionsAsync())
        }
    }

    /**
     * syncProfileAsync also uses this; a success is first handed to UserVehiclesAsyncCallback.
     */
    override suspend fun getUserVehiclesAsync(): ADTResult<ArrayList<VehicleModel>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context = context)) {
            return ADTResult.error(value = ADTError.NoInternet())
        }

        val result = webService.getVehicles()
        result.success(callback = UserVehiclesAsyncCallback(this))
        return result
    }

    override fun getUserVehicles(function: ((ADTResult<List<VehicleModel>, ADTError>) -> Unit)?) {
        launch {
            function?.invoke(getUserVehiclesAsync())
        }
    }

    /**
     * Keeps one vehicle per account: every stored vehicle is deleted on the server before the new
     * one is associated.
     */
    override suspend fun associateVehicleToAccountAsync(model: VehicleCreationModel): ADTResult<List<VehicleModel>, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        val currentVehicles = adtStore.user?.vehicles

        //check if currently have vehicles
        currentVehicles?.toMutableList()?.apply {
            if (isNotEmpty()) {
                // existing vehicles are deleted before the new one is associated
                forEach { vehicleModel: VehicleModel ->
                    deleteVehicleAsync(vehicleModel.id)?.let { adtError: ADTError ->
                        return ADTResult.error(adtError)
                    }
                }
            }
        }

        // If association fails after the deletions, the user is left with no vehicles both locally
        // and on the server.
        val webResult = webService.associateVehicleToAccount(model)
        return when (webResult) {
            is ADTResult.Success -> {
                val vehicleId = webResult.value.id

                // The new local list holds only the associated vehicle, not preferred, with the
                // server's ID and the request's other fields.
                val vehicles = mutableListOf(
                        VehicleModel(
                                color = model.color,
                                id = vehicleId,
                                make = model.make,
                                model = model.model,
                                name = model.name,
                                preferred = false,
                                year = model.year
                        )
                )
                adtStore.user?.setUserVehicles(vehicles)
                ADTResult.success(vehicles)
            }
            is ADTResult.Failure -> ADTResult.error(webResult.error)
        }
    }

    override fun associateVehicleToAccount(vehicleCreationModel: VehicleCreationModel, callback: ((ADTResult<List<VehicleModel>, ADTError>) -> Unit)?) {
        launch {
            this@DefaultSessionManager.associateVehicleToAccountAsync(vehicleCreationModel).let { adtResult: ADTResult<List<VehicleModel>, ADTError> ->
                callback?.invoke(adtResult)
            }
        }
    }

    /**
     * The server deletion comes first. Only on success is the vehicle with a matching ID removed
     * from a copy of the list, which is then written back.
     */
    override suspend fun deleteVehicleAsync(vehicleId: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        return webService.deleteVehicle(vehicleId)?.let { error: ADTError ->
            error
        } ?: run {
            val currentVehicles = adtStore.user?.vehicles?.toMutableList()

            currentVehicles?.apply {
                removeAll({ vehicleModel: VehicleModel ->
                    vehicleId == vehicleModel.id
                })
            }
            // A user with no vehicle list gets an empty list written.
            adtStore.user?.setUserVehicles(currentVehicles ?: listOf())
            null
        }
    }

    override fun deleteVehicle(vehicleId: String, callback: ((ADTResult<Unit, ADTError>) -> Unit)?) {
        launch {
            deleteVehicleAsync(vehicleId)?.let { error: ADTError ->
                callback?.invoke(ADTResult.error(error))
            } ?: apply { callback?.invoke(ADTResult.success(Unit)) }
        }
    }

    /**
     * The server is told first. Locally the chosen vehicle is moved to the end of the list as the
     * only preferred one, for example [A(preferred), B] with B chosen becomes [A, B(preferred)].
     */
    override suspend fun updatePreferedVehicleAsync(vehicleId: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        val result = webService.setPreferredVehicle(VehiclePreferredCreationModel(vehicleId))
        if (result != null) {
            return result
        }

        val currentVehicles = adtStore.user?.vehicles

        // A vehicle ID that is not stored locally leaves the list unchanged, even though the
        // server accepted it.
        currentVehicles?.toMutableList()?.apply {
            find { vehicleModel: VehicleModel ->
                vehicleId == vehicleModel.id
            }?.let { vehicleModel: VehicleModel ->
                // remove existing
                remove(vehicleModel)

                // clear the preferred flag on the remaining vehicles
                for (i in indices) {
                    val other = this[i]
                    if (other.preferred) this[i] = other.copy(preferred = false)
                }

                //update
                add(VehicleModel(color = vehicleModel.color,
                        id = vehicleId,
                        make = vehicleModel.make,
                        model = vehicleModel.model,
                        name = vehicleModel.name,
                        year = vehicleModel.year,
                        preferred = true))

                // update user
                adtStore.user?.setUserVehicles(this)
            }
        }
        // result is null here, since any error already returned above.
        return result
    }

    override fun updatePreferedVehicle(vehicleId: String, callback: ((ADTResult<Unit, ADTError>) -> Unit)?) {
        launch {
            updatePreferedVehicleAsync(vehicleId)?.let { error: ADTError ->
                callback?.invoke(ADTResult.error(error))
            } ?: apply { callback?.invoke(ADTResult.success(Unit)) }
        }
    }

    override suspend fun getRoadSideAssistanceContactNumbersAsync(): ADTResult<RoadsideFeatureContactResponse, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }

        // Returns the server result as it is; nothing is stored.
        return webService.getRoadSideAssistanceContactNumbers().apply {
            success { requestModel ->
            }
        }
    }

    override fun getRoadSideAssistanceContactNumbers(callback: ((ADTResult<RoadsideFeatureContactResponse, ADTError>) -> Unit)?) {
        launch {
            callback?.invoke(this@DefaultSessionManager.getRoadSideAssistanceContactNumbersAsync())
        }
    }

    /**
     * Applies a subscription summary to the user: the first summary's product ID becomes the main
     * plan ID, the summaries are stored, and the features are replaced.
     */
    private fun updateSubscription(model: SubscriptionsSummaryResponseModel) {
        val featureType: List<FeaturesType>? = model.features
        val summaries: List<SubscriptionSummary>? = model.subscriptions

        //Update principle plan ID
        summaries?.firstOrNull()?.let { subscriptionSummary: SubscriptionSummary ->
            subscriptionSummary.productId?.apply { adtStore.user?.setProductID(this) }
        }

        // Update subscription
        model.subscriptions?.apply { adtStore.user?.setSubscriptionSummary(this) }

        // Update features
        featureType?.apply { adtStore.user?.set(this) } ?: adtStore.user?.set(listOf())
    }

    /**
     * A connectivity check followed by a pass-through of the server's crash detection
     * authorization.
     */
    override suspend fun crashAuthorizationAsync(): ADTResult<CrashDetectionAuthorizationInformation, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        return webService.postCrashAuthorization()
    }

    override fun crashAuthorization(callback: (ADTResult<CrashDetectionAuthorizationInformation, ADTError>) -> Unit) {
        launch {
            callback(crashAuthorizationAsync())
        }
    }

    /**
     * Sends advertising metadata at most once per distinct value: if the model equals the saved
     * data and an ID is already saved, that ID is returned with no request.
     */
    override suspend fun setKochavaAdvertisingInfoAsync(model: KochavaMetadataModel): ADTResult<String, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())

        val existingId = repository.getKochavaId()

        // Check if we have the same data as before
        if (model == repository.getKochavaAdvertisementData() && existingId != null) {
            Timber.tag("KOCHAVA_ADD_INFO").i("Info has not changed")
            return ADTResult.success(existingId)
        }

        val result = webService.setKochavaAdvertisingInfo(model)
        Timber.tag("KOCHAVA_ADD_INFO").i("advert info success: $model")
        return when (result) {
            is ADTResult.Success -> {
                val id = result.value.id
                // The data and ID are saved only on success, so a failed send is tried again on
                // the next call even when the model has not changed.
                repository.saveKochavaAdvertisementData(model)
                repository.saveKochavaId(id)
                ADTResult.success(id!!)
            }

            is ADTResult.Failure -> {
                Timber.tag("KOCHAVA_ADD_INFO").e(result.error.message ?: "unknown error")
                ADTResult.error(result.error)
            }
        }

    }

    override fun setKochavaAdvertisingInfo(
        kochavaMetadataModel: KochavaMetadataModel,
        function: ((ADTResult<String, ADTError>) -> Unit)?
    ) {
        launch {
            val result = setKochavaAdvertisingInfoAsync(kochavaMetadataModel)
            // The result is rebuilt with the same value or error before being passed to the
            // optional callback.
            when (result) {
                is ADTResult.Success -> function?.invoke(ADTResult.success(result.value))
                is ADTResult.Failure -> function?.invoke(ADTResult.error(result.error))
            }
        }
    }

    override suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        val result = webService.getSubscriptionOptionGroupAsync(appVersion)
        // The result is handed to StoreSubscriptionOptionGroup through success. The web
        // service result itself is what gets returned.
        result.success(StoreSubscriptionOptionGroup(this))
        return result
    }

    /**
     * A connectivity check, then the server's plan details for planId, returned as they are.
     */
    override suspend fun getPlanDetails(planId: String): ADTResult<PlanModel, ADTError> {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTResult.error(ADTError.NoInternet())
        return webService.getPlanDetails(planId)
    }

    override fun getSubscriptionOptionGroup(appVersion: String, function: ((ADTResult<SubscriptionOptionGroupResponse, ADTError>) -> Unit)?) {
        launch {
            val result = getSubscriptionOptionGroupAsync(appVersion)
            function?.invoke(result)
        }
    }

    /**
     * Acknowledges a received push notification on the server; nothing is stored locally.
     */
    override suspend fun postNotificationAcknowledgementAsync(pushNotificationId: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        return webService.postNotificationAcknowledgement(pushNotificationId)
    }

    override fun postNotificationAcknowledgement(
        pushNotificationId: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            when (val error = postNotificationAcknowledgementAsync(pushNotificationId)) {
                null -> callback(ADTResult.success(Unit))
                else -> callback(ADTResult.error(error))
            }
        }
    }

    /**
     * Reads the session error state that WebService keeps.
     */
    override fun errorOnThisSession(): Boolean {
        return webService.errorOnThisSession
    }

    /**
     * Sends the offer code and returns the server's error, or null on success.
     */
    override suspend fun sendSpecialOfferCodeAsync(offercode: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        return webService.sendSpecialOfferCode(offercode)
    }

    override fun sendSpecialOfferCode(
        offercode: String,
        callback: (ADTResult<Unit, ADTError>) -> Unit
    ) {
        launch {
            when (val error = sendSpecialOfferCodeAsync(offercode)) {
                null -> callback(ADTResult.success(Unit))
                else -> callback(ADTResult.error(error))
            }
        }
    }

    /**
     * Sends only the request; local tokens and the stored user are not cleared by this method.
     */
    override suspend fun sendAccountDeletionRequest(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()
        return webService.sendAccountDeletionRequest()
    }
}
