package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.ImageConverter
import com.pelderix.sdk.sos.utils.formatPhoneNumber
import com.pelderix.sdk.sos.utils.isValidPhoneNumber
import com.pelderix.sdk.sos.utils.isValidVerificationCode
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

internal class DefaultSessionManager(
    private val repository: Repository,
    private val webService: WebService,
    private val context: Context,
    private val adtStore: ADTStore
) : SessionManager, CoroutineScope {

    /**
     * The getter is evaluated on each access, so job is already initialised even though it is
     * declared further down.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override val twoFType: TwoFType?
        get() = signInContainer?.twoFType

    override val signPhoneNumber: String?
        get() = signInContainer?.phoneNumber

    @Keep
    private var signInContainer: SignInContainer? = null

    private val job = Job()
    private val imageConverter = ImageConverter()
    /**
     * This starts as true, so nothing reads as failed before any push registration result arrives.
     */
    override val hasPushRegisterSuccessfully: MutableStateFlow<Boolean> = MutableStateFlow(true)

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
     * Resending repeats the full registration with the stored profile. The connectivity and phone
     * checks happen inside registerAsync.
     */
    override suspend fun resendVerificationCodeAsync(): ADTError? {
        val userProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()
        // The stored number is formatted before registerAsync validates it, so validation sees the
        // formatted form.
        val formattedPhoneNumber = userProfile.phoneNumber.formatPhoneNumber()
        return registerAsync(userProfile.name, formattedPhoneNumber)
    }

    override suspend fun verifyAsync(verificationCode: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        // Client side verification validation.
        if (!verificationCode.isValidVerificationCode()) {
            return ADTError.Validation.InvalidVerificationCode()
        }

        val userProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()

        val formattedPhoneNumber = userProfile.phoneNumber.formatPhoneNumber()
        val userName = userProfile.name

        return try {
            when (val result = webService.verifyUser(formattedPhoneNumber, verificationCode)) {
                is ADTResult.Failure -> return result.error
                is ADTResult.Success -> {
                    // Every path inside the null-token branch returns, so the code after this
                    // block runs only when a device token was saved.
                    result.value.run {
                        if (deviceToken == null) {
                            return ADTError.SessionError.EmptyDeviceToken().let {
                                result.value.recoveryDetails?.run {
                                    val twoFType = when {
                                        // Email recovery wins when both kinds are eligible. A
                                        // missing name or masked email throws here, and the outer
                                        // catch turns that into GenericError.
                                        emailRecoveryEligible -> TwoFType.Email(this.name!!, maskedEmail!!)
                                        pinRecoveryEligible && !emailRecoveryEligible -> TwoFType.PIN(this.name!!)
                                        else -> null
                                    }
                                    // This must be stored before resetAccountAsync below, which
                                    // reads the recovery token from signInContainer.
                                    signInContainer = SignInContainer(
                                        phoneNumber = formattedPhoneNumber,
                                        recoveryDetailsModel = this,
                                        twoFType = twoFType
                                    )

                                    // An account with any recovery option is reported as existing.
                                    // Otherwise it is reset and re-registered, and the caller
                                    // still gets SignUpRequestedButUserReset rather than null.
                                    return if (pinRecoveryEligible || emailRecoveryEligible) {
                                        //user registered
                                        ADTError.SessionError.SignUpRequestedButUserExists()
                                    } else {
                                        // Null here covers both a completed reset and a reset that
                                        // returned no device token. In both cases the flow goes on
                                        // to the profile update.
                                        resetAccountAsync()?.let {
                                            return it
                                        }
                                        // The profile is only sent for a user who is not logged in yet.
                                        if (!adtStore.isUserLoggedIn()) {
                                            webService.updateUserProfile(
                                                UserProfile(
                                                    name = userName,
                                                    email = null,
                                                    phoneNumber = formattedPhoneNumber,
                                                    photoURL = null,
                                                    fcmToken = null
                                                )
                                            )?.let { profileUpdateError ->
                                                return profileUpdateError
                                            }
                                            adtStore.set(true)
                                        }
                                        ADTError.SessionError.SignUpRequestedButUserReset()
                                    }
                                } ?: it
                            }
                        } else {
                            repository.saveDeviceToken(deviceToken)
                        }
                    }

                    // The API token is fetched only after a device token has been saved.
                    when (val tokenResult = webService.getApiToken()) {
                        is ADTResult.Failure -> return tokenResult.error
                        is ADTResult.Success -> {
                            repository.saveApiToken(tokenResult.value)
                            // A user who is already logged in keeps the stored profile, and
                            // analytics ID lookup and profile update are skipped.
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
                        webService.updateUserProfile(
                            UserProfile(
                                name = userName,
                                email = null,
                                phoneNumber = formattedPhoneNumber,
                                photoURL = null,
                                fcmToken = null
                            )
                        )?.let { profileUpdateError ->
                            return profileUpdateError
                        } ?: run {
                            adtStore.set(true)
                        }
                    } catch (ex: Exception) {
                        return ADTError.GenericError(ex.localizedMessage, ex)
                    }
                }
            }
            null
        } catch (ex: Exception) {
            ADTError.GenericError(ex.localizedMessage, ex)
        }
    }

    /**
     * This needs a recovery token left in signInContainer by an earlier verifyAsync. Without one
     * it fails with EmptyRecoveryToken.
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
                    // With no device token in the response, this returns null without fetching an
                    // API token or calling adtStore.set(true).
                    resetResult.value.deviceToken?.let {
                        repository.saveDeviceToken(it)
                    } ?: run {
                        return null
                    }
                }
            }
            when (val tokenResult = webService.getApiToken()) {
                is ADTResult.Success -> {
                    val apiToken = tokenResult.value
                    repository.saveApiToken(apiToken)
                    // adtStore.set(true) is called only after the API token has been saved.
                    adtStore.set(true)
                    null
                }
                is ADTResult.Failure -> tokenResult.error
            }
        } catch (ex: Exception) {
            ADTError.GenericError(ex.localizedMessage, ex)
        }
    }

    override suspend fun updateUserProfileAsync(profile: UserProfile): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTError.NoInternet()
        }

        // The local user is updated only when the server accepts the profile. If adtStore.user is
        // null, nothing is stored locally.
        webService.updateUserProfile(profile)?.let { error ->
            return error
        } ?: run {
            adtStore.user?.set(profile)
        }
        return null
    }

    override suspend fun requestPINVerificationCodeAsync(): ADTError? {
        val userProfile = adtStore.user?.userProfile
            ?: return ADTError.SessionError.IncorrectUserProfile()
        return signInStartAsync(userProfile.phoneNumber.formatPhoneNumber())
    }
}
