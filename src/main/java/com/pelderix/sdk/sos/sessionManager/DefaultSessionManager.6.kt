package com.pelderix.sdk.sos.sessionManager

import android.content.Context
import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ConnectivityHelper
import com.pelderix.sdk.sos.utils.formatPhoneNumber
import com.pelderix.sdk.sos.utils.isValidVerificationCode
import com.pelderix.sdk.sos.webService.WebService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the staged sign-in: verify the code, then optionally request an email link and validate it.
 * The callback variants launch in this scope and pass on the result of the matching suspend
 * method.
 */
internal class DefaultSessionManager(
    private val repository: Repository,
    private val webService: WebService,
    private val context: Context,
    internal val adtStore: ADTStore,
) : SessionManager, CoroutineScope {

    /**
     * Carries the phone number, recovery details and chosen 2FA type between steps. While it is
     * null, every step fails with a session error.
     */
    @Keep
    private var signInContainer: SignInContainer? = null
    override suspend fun signInStartVerifyAsync(
        pinCode: String
    ): ADTResult<TwoFType, ADTError> {
        // Connectivity is checked first, so an offline device reports NoInternet even for a
        // malformed code.
        if (!ConnectivityHelper.isConnectedToNetwork(context)) {
            return ADTResult.error(ADTError.NoInternet())
        }
        if (!pinCode.isValidVerificationCode()) {
            return ADTResult.error(ADTError.Validation.InvalidVerificationCode())
        }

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
                        // The email link and email validation steps later read the recovery token
                        // from this.
                        signInContainer?.recoveryDetailsModel = usageResult.recoveryDetails
                        var returnedType: TwoFType? = null
                        // If both flags are set, Email wins because the PIN check below requires
                        // email to be ineligible.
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
                            // A null result means the reset went through, so the caller gets
                            // SignInRequestedButUserReset instead of a 2FA type.
                            val resetResult = resetAccountAsync()
                            resetResult?.let {
                                return ADTResult.error(resetResult)
                            }
                            return ADTResult.error(ADTError.SessionError.SignInRequestedButUserReset())
                        }
                        signInContainer?.twoFType = returnedType
                        // Cannot be null here: the case where neither option is eligible has
                        // already returned above.
                        ADTResult.success(returnedType!!)
                    } else {
                        // Otherwise a device token was issued directly.
                        val deviceToken = usageResult.deviceToken
                            ?:
                            return ADTResult.error(ADTError.SessionError.SignInRequestedButUserCreatedInstead())
                        repository.saveDeviceToken(deviceToken = deviceToken)
                        return when (val apiTokenResult = webService.getApiToken()) {
                            is ADTResult.Success -> {
                                repository.saveApiToken(apiTokenResult.value)
                                // Its result is not checked, so an analytics failure does not stop
                                // the sign-in.
                                getAnalyticsAccountIDAsync()

                                adtStore.set(isLoggedIn = true)
                                // On this path tokens are saved and the store is marked logged in,
                                // yet the caller still receives
                                // SignInRequestedButUserCreatedInstead.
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
            return ADTResult.error(
                ADTError.GenericError(
                    message = ex.localizedMessage, exception = ex,
                )
            )
        }
    }

    override fun signInStartVerify(verificationCode: String, callback: (result: ADTResult<TwoFType, ADTError>) -> Unit) {
        launch {
            val result = signInStartVerifyAsync(pinCode = verificationCode)
            when (result) {
                is ADTResult.Success -> {
                    // A success is rewrapped as a new value, while a failure is passed through
                    // unchanged.
                    callback(ADTResult.Success(value = result.value))
                }
                is ADTResult.Failure -> {
                    callback(result)
                }
            }
        }
    }

    override suspend fun signInRequestEmailLinkAsync(): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        // A missing token is reported before a wrong 2FA type is, because it is checked first.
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
            // A null result means success. Returning here stops the success callback from also
            // firing.
            result?.let { nonNullAdtError ->
                callback(ADTResult.error(nonNullAdtError))
                return@launch
            }
            callback(ADTResult.success(Unit))
        }
    }

    override suspend fun signInValidateEmailAsync(recoveryCode: String): ADTError? {
        if (!ConnectivityHelper.isConnectedToNetwork(context))
            return ADTError.NoInternet()

        // Only an empty code is rejected here; any other format is left for the server to check.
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
                // The device token stays saved even if fetching the API token fails below.
                repository.saveDeviceToken(result.value)

                when (val apiTokenResult = webService.getApiToken()) {
                    is ADTResult.Success -> {
                        repository.saveApiToken(apiTokenResult.value)
                        adtStore.set(isLoggedIn = true)

                        // Also set the has Pin been created item
                        repository.setHasPinBeenCreated(true)
                        getAnalyticsAccountIDAsync()

                        // The profile is skipped if there is no user store. A null name or phone
                        // number throws, and this method does not catch it.
                        adtStore.user?.set(
                            UserProfile(
                                firstName = signInContainer?.recoveryDetailsModel?.name!!,
                                lastName = null,
                                phoneNumber = signInContainer?.phoneNumber!!,
                                email = null,
                                avatar = null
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

}
