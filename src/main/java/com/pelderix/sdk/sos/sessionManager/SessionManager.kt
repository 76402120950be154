/*
 * Declares the session contract for the SDK: sign-in, email and PIN handling, profile, vehicles,
 * subscriptions, notifications and configuration. Most operations come in two forms, a plain
 * function that reports through a callback taking an ADTResult, and a suspend function with the
 * suffix Async that returns its outcome directly. Async forms that yield no value return a
 * nullable ADTError rather than an ADTResult. Extension helpers in this package await
 * validateUserEmailAsync and updateProfilePictureAsync and pass the result unchanged to a callback
 * of the same type, so the two forms carry the same outcome types.
 */
package com.pelderix.sdk.sos.sessionManager

import android.graphics.Bitmap

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.ResidenceAddress
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.utils.ADTResult

import java.io.File

import kotlinx.coroutines.flow.StateFlow

/**
 * Every callback takes an ADTResult whose error side is declared as out ADTError, so an
 * implementation may report any ADTError subtype.
 */
interface SessionManager {
    /**
     * These members are read directly rather than requested, and the push registration flag is a
     * StateFlow, so collectors see its current value and each later change.
     */
    val signPhoneNumber: String?
    val twoFType: TwoFType?
    val hasPushRegisterSuccessfully: StateFlow<Boolean>

    //callback methods
    fun register(email: String, password: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun signInStart(
        phoneNumber: String,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    fun signInValidateEmail(
        email: String,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    fun signInValidatePIN(
        pin: String,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    /**
     * Of the sign-in steps, only this one returns a value on success, a TwoFType, which is the
     * same type as the twoFType property above.
     */
    fun signInStartVerify(
        verificationCode: String,
        callback: (ADTResult<TwoFType, out ADTError>) -> Unit
    )

    /**
     * Resending takes no arguments, so whatever it resends to must already be held by the
     * implementation from an earlier call.
     */
    fun signInStartResend(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun signInRequestEmailLink(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * Succeeds with an EmailSyncModel rather than Unit, unlike the signInValidateEmail step above,
     * which succeeds with Unit.
     */
    fun validateUserEmail(
        verificationCode: String,
        callback: (ADTResult<EmailSyncModel, out ADTError>) -> Unit
    )

    /**
     * The callback form is spelled reSend while its suspend form is resendVerificationCodeAsync,
     * so a search by name must allow for both spellings.
     */
    fun reSendVerificationCode(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun createPin(pin: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * currentPin is nullable, while newPin is required.
     */
    fun updatePin(
        newPin: String,
        currentPin: String?,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    /**
     * Takes a single pin, whereas updatePin takes a required new pin and an optional current one.
     */
    fun updatePinClearing(pin: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun verifyPINCode(verificationCode: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun requestPINVerificationCode(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * Sync, update and resend of the email all succeed with an EmailSyncModel, while
     * clearUserEmail below succeeds with Unit.
     */
    fun syncUserEmail(callback: (ADTResult<EmailSyncModel, out ADTError>) -> Unit)

    fun updateUserEmail(email: String, callback: (ADTResult<EmailSyncModel, out ADTError>) -> Unit)

    fun resendUserEmail(callback: (ADTResult<EmailSyncModel, out ADTError>) -> Unit)

    fun clearUserEmail(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * Updates the user's profile picture.
     *
     * @param callback The callback to be invoked when the result is available. Success result contains a Bitmap image with the user's profile picture image.
     * @param profilePicture The profile picture to be updated.
     */
    fun updateUserProfilePicture(profilePicture: File, callback: (ADTResult<Bitmap, out ADTError>) -> Unit)

    /**
     * Updates the user's profile.
     *
     * @param userProfile The user's updated profile.
     * @param callback    The callback to be invoked when the result is available.
     */
    fun updateUserProfile(
        userProfile: UserProfile,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    /**
     * Both parts are nullable, so a caller may send only personal attributes, only a residence
     * address, or neither.
     */
    fun updateUserProfile(
        personalAttributes: PersonalAttributes?,
        residenceAddress: ResidenceAddress?,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    fun validateVoiceActivationPhrase(
        phrase: String,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    fun updateVoiceActivationPhrase(
        phrase: String,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    /**
     * Buys a subscription.
     *
     * @param request  The subscription request.
     * @param callback The callback to be invoked when the result is available.
     */
    fun buySubscription(
        request: SubscriptionRequestModel,
        callback: (ADTResult<Unit, out ADTError>) -> Unit
    )

    /**
     * The callback is nullable here and in the other vehicle calls, so callers may pass null.
     */
    fun getUserVehicles(
        callback: ((ADTResult<out List<VehicleModel>, out ADTError>) -> Unit)?
    )

    fun getVehicleOptions(callback: ((ADTResult<VehicleOption, out ADTError>) -> Unit)?)

    /**
     * The vehicle is chosen by its string id, the same key that deleteVehicle takes.
     */
    fun updatePreferedVehicle(vehicleId: String, callback: ((ADTResult<Unit, out ADTError>) -> Unit)?)

    /**
     * Succeeds with a list of VehicleModel, while getUserVehicles declares its list type with out.
     */
    fun associateVehicleToAccount(
        vehicleCreationModel: VehicleCreationModel,
        callback: ((ADTResult<List<VehicleModel>, out ADTError>) -> Unit)?
    )

    fun deleteVehicle(vehicleId: String, callback: ((ADTResult<Unit, out ADTError>) -> Unit)?)

    fun registerForPushNotification(deviceID: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)


    /**
     * Acknowledges one notification by its string id and succeeds with Unit.
     */
    fun postNotificationAcknowledgement(notificationID: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun crashAuthorization(callback: (ADTResult<CrashDetectionAuthorizationInformation, out ADTError>) -> Unit)

    fun getRoadSideAssistanceContactNumbers(callback: ((ADTResult<RoadsideFeatureContactResponse, out ADTError>) -> Unit)?)

    fun verify(code: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun syncSubscription(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun sendSpecialOfferCode(code: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * Takes no callback and has no suspend counterpart, so its signature gives the caller no way
     * to learn of a failure.
     */
    fun logOut()

    /**
     * Succeeds with a String, and the callback may be null.
     */
    fun setKochavaAdvertisingInfo(metadata: KochavaMetadataModel, callback: ((ADTResult<String, out ADTError>) -> Unit)?)

    /**
     * Despite its name, succeeds with Unit rather than a configuration object.
     */
    fun getAppConfiguration(appTag: String, appVersion: String, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * The forceSync flag is passed through unchanged to the matching syncProfileAsync.
     */
    fun syncProfile(forceSync: Boolean, callback: (ADTResult<Unit, out ADTError>) -> Unit)

    fun getSubscriptionOptionGroup(appVersion: String, callback: ((ADTResult<SubscriptionOptionGroupResponse, out ADTError>) -> Unit)?)

    /**
     * Succeeds with Unit, so any account id obtained is not handed to the caller through this
     * result.
     */
    fun getAnalyticsAccountID(callback: (ADTResult<Unit, out ADTError>) -> Unit)

    /**
     * Declares the concrete ArrayList type rather than List, in both this form and its suspend
     * form.
     */
    fun getSubscriptionsForSale(callback: (ADTResult<ArrayList<SubscriptionOption>, out ADTError>) -> Unit)

    //async methods
    suspend fun registerAsync(email: String, password: String): ADTError?

    suspend fun signInStartAsync(phoneNumber: String): ADTError?

    suspend fun signInValidateEmailAsync(email: String): ADTError?

    suspend fun signInValidatePINAsync(pin: String): ADTError?

    suspend fun signInStartVerifyAsync(verificationCode: String): ADTResult<TwoFType, out ADTError>

    /**
     * A null return here and in the other ADTError? forms is the only signal, as no success value
     * is carried.
     */
    suspend fun signInStartResendAsync(): ADTError?

    suspend fun signInRequestEmailLinkAsync(): ADTError?

    suspend fun validateUserEmailAsync(verificationCode: String): ADTResult<EmailSyncModel, out ADTError>

    /**
     * resetAccountAsync and sendAccountDeletionRequest below exist only as suspend functions, with
     * no callback form.
     */
    suspend fun resendVerificationCodeAsync(): ADTError?

    suspend fun resetAccountAsync(): ADTError?

    suspend fun sendAccountDeletionRequest(): ADTError?

    suspend fun createPinAsync(pin: String): ADTError?

    suspend fun updatePinAsync(newPin: String, currentPin: String?): ADTError?

    suspend fun updatePinClearingAsync(pin: String): ADTError?

    suspend fun verifyPINCodeAsync(verificationCode: String): ADTError?

    suspend fun requestPINVerificationCodeAsync(): ADTError?

    suspend fun syncUserEmailAsync(): ADTResult<EmailSyncModel, out ADTError>

    /**
     * Returns the same EmailSyncModel result type as the callback form of updateUserEmail.
     */
    suspend fun updateUserEmailAsync(email: String): ADTResult<EmailSyncModel, out ADTError>

    suspend fun resendUserEmailAsync(): ADTResult<EmailSyncModel, out ADTError>

    /**
     * Returns a nullable ADTError, matching the Unit success of the callback form of
     * clearUserEmail.
     */
    suspend fun clearUserEmailAsync(): ADTError?

    suspend fun updateUserProfileAsync(
        personalAttributes: PersonalAttributes?,
        residenceAddress: ResidenceAddress?
    ): ADTError?

    suspend fun updateUserProfileAsync(
        userProfile: UserProfile
    ): ADTError?


    suspend fun validateVoiceActivationPhraseAsync(phrase: String): ADTError?

    suspend fun updateVoiceActivationPhraseAsync(phrase: String): ADTError?

    suspend fun updateProfilePictureAsync(profilePicture: File): ADTResult<Bitmap, out ADTError>

    /**
     * Unlike its callback form, returns only a nullable ADTError.
     */
    suspend fun buySubscriptionAsync(request: SubscriptionRequestModel): ADTError?

    suspend fun getUserVehiclesAsync(): ADTResult<List<VehicleModel>, out ADTError>

    /**
     * Returns a non-null result even though the callback form allows a null callback.
     */
    suspend fun getVehicleOptionsAsync(): ADTResult<VehicleOption, out ADTError>

    suspend fun updatePreferedVehicleAsync(vehicleId: String): ADTError?

    suspend fun associateVehicleToAccountAsync(vehicleCreationModel: VehicleCreationModel): ADTResult<List<VehicleModel>, out ADTError>

    /**
     * Deletion succeeds with no value, so only a nullable ADTError comes back.
     */
    suspend fun deleteVehicleAsync(vehicleId: String): ADTError?

    suspend fun registerForPushNotificationAsync(deviceID: String):ADTError?


    suspend fun postNotificationAcknowledgementAsync(notificationID: String): ADTError?

    suspend fun crashAuthorizationAsync(): ADTResult<CrashDetectionAuthorizationInformation, out ADTError>

    /**
     * Returns an ADTResult holding a RoadsideFeatureContactResponse on success.
     */
    suspend fun getRoadSideAssistanceContactNumbersAsync(): ADTResult<RoadsideFeatureContactResponse, out ADTError>

    /**
     * The code argument is a plain string, with no other input.
     */
    suspend fun verifyAsync(code: String): ADTError?

    suspend fun syncSubscriptionAsync(): ADTError?

    suspend fun sendSpecialOfferCodeAsync(code: String): ADTError?

    suspend fun setKochavaAdvertisingInfoAsync(metadata: KochavaMetadataModel): ADTResult<String, out ADTError>

    /**
     * Takes the same app tag and version pair as the callback form.
     */
    suspend fun getAppConfigurationAsync(appTag: String, appVersion: String): ADTError?

    suspend fun syncProfileAsync(forceSync: Boolean): ADTError?

    suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, out ADTError>

    /**
     * Returns ADTResult of Unit rather than a nullable ADTError, unlike the other Async forms that
     * carry no value.
     */
    suspend fun getAnalyticsAccountIDAsync(): ADTResult<Unit, out ADTError>

    /**
     * Suspend only, with no Async suffix and no callback form, and it succeeds with a PlanModel.
     */
    suspend fun getPlanDetails(
        planId: String
    ): ADTResult<PlanModel, out ADTError>

    /**
     * Returns the same ArrayList of SubscriptionOption as the callback form.
     */
    suspend fun getSubscriptionsForSaleAsync(): ADTResult<ArrayList<SubscriptionOption>, out ADTError>

    /**
     * Neither suspend nor callback based, so it returns its Boolean answer at once.
     */
    fun errorOnThisSession(): Boolean

}
