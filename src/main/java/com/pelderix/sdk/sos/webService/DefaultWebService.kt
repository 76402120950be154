/*
 * Carries out the SDK's server calls as suspend functions that each switch to the IO dispatcher
 * and return an ADTError? or an ADTResult. Registration and recovery calls authenticate with the
 * configured API key or a recovery token, and they keep the device token they receive. getApiToken
 * exchanges that device token for an API token, which fetchApiToken later writes into the shared
 * authMap before each gateway request. Most calls turn an exception from the request into a
 * GenericError, then pass the response to adtError, which maps non-2xx replies and sets
 * errorOnThisSession. getServiceAvailability lets concurrent callers share one request through a
 * locked queue.
 */
package com.pelderix.sdk.sos.webService

import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.Gson
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusRequestModel
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.AppStoreType
import com.pelderix.sdk.sos.model.BeginTrackingSessionRequestModel
import com.pelderix.sdk.sos.model.CheckIn
import com.pelderix.sdk.sos.model.Contact
import com.pelderix.sdk.sos.model.ContactCreationRequestModel
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.CrashAlertRequest
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.model.CrashDetectionConfirmation
import com.pelderix.sdk.sos.model.CreateCheckInRequest
import com.pelderix.sdk.sos.model.CreateGroupRequestModel
import com.pelderix.sdk.sos.model.CreateRequestCheckInRequest
import com.pelderix.sdk.sos.model.CreateSpotRequest
import com.pelderix.sdk.sos.model.CreatedResponseId
import com.pelderix.sdk.sos.model.DeviceHealthCreationModel
import com.pelderix.sdk.sos.model.DeviceSettingsCreationModel
import com.pelderix.sdk.sos.model.DeviceVerificationResponse
import com.pelderix.sdk.sos.model.EmailCreationModel
import com.pelderix.sdk.sos.model.EmailSyncModel
import com.pelderix.sdk.sos.model.EmailValidationRequestModel
import com.pelderix.sdk.sos.model.ErrorModel
import com.pelderix.sdk.sos.model.EventContext
import com.pelderix.sdk.sos.model.EventModel
import com.pelderix.sdk.sos.model.EventStatusModel
import com.pelderix.sdk.sos.model.EventStatusRequestModel
import com.pelderix.sdk.sos.model.EventType
import com.pelderix.sdk.sos.model.Geolocation
import com.pelderix.sdk.sos.model.GeolocationCreationModel
import com.pelderix.sdk.sos.model.GroupLimits
import com.pelderix.sdk.sos.model.GroupMemberAccountSummary
import com.pelderix.sdk.sos.model.GroupModel
import com.pelderix.sdk.sos.model.IncidentChatType
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.pelderix.sdk.sos.model.InviteModel
import com.pelderix.sdk.sos.model.KochavaMetadataModel
import com.pelderix.sdk.sos.model.LocalyticsRequest
import com.pelderix.sdk.sos.model.LocalyticsResponse
import com.pelderix.sdk.sos.model.LocationPermissionStatus
import com.pelderix.sdk.sos.model.Member
import com.pelderix.sdk.sos.model.Membership
import com.pelderix.sdk.sos.model.PersonalAttributes
import com.pelderix.sdk.sos.model.PlanModel
import com.pelderix.sdk.sos.model.PreferencesCreationModel
import com.pelderix.sdk.sos.model.ProfileDetails
import com.pelderix.sdk.sos.model.ProfilePhoto
import com.pelderix.sdk.sos.model.PushRegistrationModel
import com.pelderix.sdk.sos.model.ResolutionRequestModel
import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails
import com.pelderix.sdk.sos.model.RoadsideAssistanceRequest
import com.pelderix.sdk.sos.model.RoadsideAssistanceResponse
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.model.ServerErrorCodes
import com.pelderix.sdk.sos.model.ServerErrorFieldNames
import com.pelderix.sdk.sos.model.ServerErrorModel
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse
import com.pelderix.sdk.sos.model.SetPinRequestModel
import com.pelderix.sdk.sos.model.SpecialOfferAccountRegistrationRequest
import com.pelderix.sdk.sos.model.Spot
import com.pelderix.sdk.sos.model.SpotAction
import com.pelderix.sdk.sos.model.SpotActionRequest
import com.pelderix.sdk.sos.model.SpotActionTrigger
import com.pelderix.sdk.sos.model.SpotActionTriggerRequest
import com.pelderix.sdk.sos.model.SpotActionTriggerRequests
import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.pelderix.sdk.sos.model.StatusCreationModel
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.model.SubscriptionRequestModel
import com.pelderix.sdk.sos.model.SubscriptionsSummaryResponseModel
import com.pelderix.sdk.sos.model.TrackMeResult
import com.pelderix.sdk.sos.model.TransferGroupRequest
import com.pelderix.sdk.sos.model.UpdateGroupRequest
import com.pelderix.sdk.sos.model.UpdateMemberRequest
import com.pelderix.sdk.sos.model.UpdateSpotRequest
import com.pelderix.sdk.sos.model.UserProfile
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleId
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.model.VehiclePreferredCreationModel
import com.pelderix.sdk.sos.model.VideoConferenceToken
import com.pelderix.sdk.sos.remoteApi.ApiConstants
import com.pelderix.sdk.sos.remoteApi.CustomRegisterInterceptor
import com.pelderix.sdk.sos.remoteApi.CustomResponseInterceptor
import com.pelderix.sdk.sos.remoteApi.GatewayAPI
import com.pelderix.sdk.sos.remoteApi.NotificationsApi
import com.pelderix.sdk.sos.remoteApi.RegistrationApi
import com.pelderix.sdk.sos.remoteApi.RetrofitFactoryBase
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.pelderix.sdk.sos.utils.ADTResult.Companion.error
import com.pelderix.sdk.sos.utils.ADTResult.Companion.success
import com.pelderix.sdk.sos.utils.getCurrentTimeUTC
import java.io.File
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.HashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * The repository holds the device and API tokens, the invalid-code counter and the last-updated
 * dates sent as If-Modified-Since. The factory builds every Retrofit client. registerInterceptor
 * is given only to the registration client, while mainInterceptor is given to the notification
 * client and to both gateway clients.
 */
class DefaultWebService(private val repository: Repository,
                        private var retrofitFactoryBase: RetrofitFactoryBase,
                        private var mainInterceptor: CustomResponseInterceptor,
                        private var registerInterceptor: CustomRegisterInterceptor) : WebService {

    /**
     * AUTH_KEY and AUTHORIZATION_KEY hold the same text, and so do MODIFY_SINCE_HEADER and
     * HEADER_IF_SINCE, so code using either name writes the same map entry. The forbidden,
     * payment-required and unavailable texts are the same strings that adtError and startTrackMe
     * write out as literals.
     */
    companion object {
        const val AUTH_KEY = "Authorization"
        const val BEARER = "Bearer "
        const val FORBIDDEN_TOKEN_ERROR = "Forbidden. Check the type of API token used."
        const val TRACK_ME_SUBSCRIPTION_REQUIRED_MESSAGE =
            "Payment Required. An active subscription which includes the tracking feature is required."
        const val MODIFY_SINCE_HEADER = "If-Modified-Since"
        const val SERVICE_UNAVAILABLE_MESSAGE = "Service Unavailable. The request may be attempted again."
        private const val AUTHORIZATION_KEY = "Authorization"
        /**
         * verifyUser compares the stored count of failed codes against this limit. The count lives
         * in the repository, and register, resetAccount and a successful verifyUser each reset it
         * to zero.
         */
        private const val MAX_CODE_ATTEMPTS = 3
        /**
         * Only clearUserPin uses this text. That method reports this fixed message in place of the
         * exception's own message.
         */
        private const val ERR_WIRELESS_CONNECTION = "Unable to establish a wireless data connection"
        private const val HEADER_IF_SINCE = "If-Modified-Since"
    }

    /**
     * Set by getApiToken or by the first fetchApiToken call that finds a token in the repository.
     * The gateway, notification and API-token-based registration calls send it as their bearer.
     */
    private var apiToken: String? = null
    /**
     * Filled from the response body by verifyUser, resetAccount and both recovery verifications,
     * or loaded from the repository by getApiToken when it is still null. It is only ever sent to
     * the API-token request, never to the gateway calls.
     */
    private var deviceToken: String? = null
    @Keep
    private var recoveryToken: String? = null

    /**
     * adtError sets this to true for every non-2xx response it receives, and nothing in this class
     * sets it back to false. Replies that are handled before adtError runs, namely the 304 in
     * syncProfilePhoto and the 404 in acceptGroupInvite, leave it unchanged.
     */
    @Keep
    override var errorOnThisSession = false
    /**
     * True while one getServiceAvailability request is in flight. It is read and set under the
     * updateDeviceContinuation lock, and only updateDeviceContinuation() clears it.
     */
    private var isServiceAvailabilityRequestPending = false
    /**
     * Holds the latest finished availability result. It is stored before the pending flag is
     * cleared, so a caller that saw the flag set but reached the lock after the request had
     * finished can still be resumed with a value.
     */
    private var lastServiceAvailabilityResult: ADTResult<ServiceAvailabilityResponse, ADTError>? = null
    /**
     * Shared header map passed to most requests. Its Authorization entry holds whatever bearer the
     * last method wrote, which may be the API key, a recovery token, a device token or the API
     * token. For that reason each method writes the entry right before its own request, and
     * methods that add extra headers copy the map first.
     */
    private var authMap: HashMap<String, String> = HashMap()
    /**
     * adtError uses this to parse non-blank error bodies into ServerErrorModel.
     */
    val gson = Gson()
    /**
     * Callers of getServiceAvailability that are waiting for the request already in flight. The
     * list also serves as the lock object that guards the pending flag and the last result.
     */
    private var updateDeviceContinuation: MutableList<Continuation<ADTResult<ServiceAvailabilityResponse, out ADTError>>> = mutableListOf()
    /**
     * Built on first use against the registration endpoint with registerInterceptor. Besides
     * registration, verification, recovery and API tokens, it also serves app configuration,
     * vehicle options, incident resolution, test video tokens and notification acknowledgements.
     */
    private val registrationApi: RegistrationApi  by lazy {
        retrofitFactoryBase.provideRetrofit(
            ApiConstants.registrationApiEndPoint,
            RegistrationApi::class.java,
            registerInterceptor
        )
    }

    /**
     * Built on first use with mainInterceptor; only registerForNotifications calls through it.
     */
    private val notificationsApi: NotificationsApi by lazy {
        retrofitFactoryBase.provideRetrofit(
            ApiConstants.notificationApiEndPoint,
            NotificationsApi::class.java,
            mainInterceptor
        )
    }


    /**
     * Second gateway client, built with the last factory argument set to true.
     * sendEventGeoLocationAndGetSOSStatus and getAccountStatus use it, while every other gateway
     * call goes through gatewayAPI, which is built with false.
     */
    private val eventStatusApi: GatewayAPI by lazy {
        retrofitFactoryBase.provideRetrofit(ApiConstants.gatewayApiEndPoint,
            GatewayAPI::class.java,
            mainInterceptor,
            true
        )
    }

    private val gatewayAPI: GatewayAPI by lazy {
        retrofitFactoryBase.provideRetrofit(ApiConstants.gatewayApiEndPoint,
            GatewayAPI::class.java,
            mainInterceptor,
            false
        )
    }

    init {
        // Gives the main interceptor a reference to this instance during construction. Because the
        // clients are lazy, this happens before any of them is built.
        mainInterceptor.webService = this
    }

    /**
     * Asks the server to register the phone number, authenticating with the configured API key. On
     * a 2xx reply it resets the stored invalid-code counter to 0, so the limit in verifyUser
     * counts afresh after each registration. It returns null on success, the mapped server error,
     * or a GenericError when the request throws.
     */
    override suspend fun register(phoneNumber: String): ADTError? {
        return withContext(Dispatchers.IO) {
            authMap[AUTH_KEY] = BEARER + ADTConfiguration.apiKey
            return@withContext try {
                val response = registrationApi.registerPhoneNumber(authMap, phoneNumber)
                val err = response.adtError()
                if (err != null) {
                    return@withContext err
                }
                repository.saveInvalidCodeAttempts(0)
                null
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Starts email recovery with the recovery token as bearer. It returns only the mapped error,
     * or null on success. Nothing is stored, and authMap keeps the recovery token until the next
     * call writes over it.
     */
    override suspend fun initiateEmailRecovery(recoveryToken: String): ADTError? {
        return withContext(Dispatchers.IO) {
            authMap[AUTH_KEY] = BEARER + recoveryToken
            return@withContext try {

                val response = registrationApi.initiateEmailRecovery(authMap)

                return@withContext response.adtError()

            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Exchanges a recovery token and emailed code for a device token. On success the token is kept
     * both in deviceToken and as the bearer in authMap, so a later getApiToken can use it without
     * reading the repository. A 2xx reply without a body throws at the non-null assertion and is
     * not caught here.
     */
    override suspend fun verifyEmailRecoveryAndGetDeviceToken(
        recoveryToken: String, recoveryCode: String
    ): ADTResult<String, out ADTError> {
        return withContext(Dispatchers.IO) {
            authMap[AUTH_KEY] = BEARER + recoveryToken
            // Only the request itself is turned into a GenericError; failures while reading the response propagate.
            val response = try {
                registrationApi.verifyEmailRecovery(authMap, recoveryCode)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val err = response.adtError()
            if (err == null) {
                deviceToken = response.body()!!.deviceToken

                authMap[AUTH_KEY] = BEARER + deviceToken
                ADTResult.success(deviceToken!!)

            } else {
                ADTResult.error(err)
            }
        }
    }
    /**
     * Same flow as the email variant, with the PIN as proof. On success the device token is kept
     * in memory and in authMap in the same way.
     */
    override suspend fun verifyPINRecoveryAndGetDeviceToken(
        recoveryToken: String, pin: String
    ): ADTResult<String, out ADTError> {
        return withContext(Dispatchers.IO) {
            authMap[AUTH_KEY] = BEARER + recoveryToken
            // Only the request itself is turned into a GenericError; failures while reading the response propagate.
            val response = try {
                registrationApi.verifyPINRecovery(authMap, pin)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val err = response.adtError()
            if (err == null) {
                deviceToken = response.body()!!.deviceToken

                authMap[AUTH_KEY] = BEARER + deviceToken
                ADTResult.success(deviceToken!!)

            } else {
                ADTResult.error(err)
            }
        }
    }


    /**
     * Checks the code sent to the phone, authenticating with the configured API key. On success it
     * returns the whole verification response and keeps its device token for getApiToken. It does
     * not save the token to the repository itself.
     */
    override suspend fun verifyUser(
        phoneNumber: String,
        verificationCode: String
    ): ADTResult<DeviceVerificationResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            authMap[AUTHORIZATION_KEY] = BEARER + ADTConfiguration.apiKey
            val response = try {
                registrationApi.verifyPhoneNumber(authMap, phoneNumber, verificationCode)

            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            // Only a 400 reply counts as a wrong code. Example with the limit of 3: with a stored
            // count of 1, a 400 saves 2 and returns the server's error; the next 400 saves 3 and
            // returns the max-attempts error instead. The count is not cleared on reaching the
            // limit, so later 400s also return max-attempts. Other error codes leave the count
            // alone.
            response.adtError()?.let { adtError ->
                if (response.code() == 400) { //invalid access code
                    val attemptCounter = repository.getInvalidCodeAttempts() + 1
                    repository.saveInvalidCodeAttempts(attemptCounter)

                    if (attemptCounter >= MAX_CODE_ATTEMPTS) {
                        return@withContext ADTResult.error(ADTError.makeMaxAttemptsErrorResponse())
                    }
                }

                return@withContext ADTResult.error(adtError)
            }

            // A successful verification clears the counter so that the next registration starts
            // with a full set of attempts.
            repository.saveInvalidCodeAttempts(0)

            deviceToken = response.body()!!.deviceToken
            authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

            return@withContext ADTResult.success(response.body()!!)
        }
    }

    /**
     * Resets the account with the recovery token as bearer. On success it clears the invalid-code
     * counter, keeps the new device token from the body in memory and in authMap, and returns the
     * full verification response.
     */
    override suspend fun resetAccount(recoveryToken: String): ADTResult<DeviceVerificationResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            authMap[AUTHORIZATION_KEY] = BEARER + recoveryToken
            val response = try {
                registrationApi.resetAccount(authMap)

            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }

            repository.saveInvalidCodeAttempts(0)

            deviceToken = response.body()!!.deviceToken
            authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

            return@withContext ADTResult.success(response.body()!!)
        }
    }

    /**
     * Picks the device token in this order: the one in memory, then the repository's, which is
     * also cached; with neither it returns EmptyDeviceToken without making a request. Each let
     * block ends in an assignment, so it yields Unit rather than null, and the elvis branches run
     * only when the token itself is null.
     */
    override suspend fun getApiToken(): ADTResult<String, ADTError> {
        return withContext(Dispatchers.IO) {
            deviceToken?.let {

                authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

            }
                ?: repository.getDeviceToken()?.let { token ->
                    //setting the deviceToken from the repository
                    deviceToken = token
                    authMap[AUTHORIZATION_KEY] = BEARER + deviceToken

                }
                ?: return@withContext ADTResult.error(ADTError.SessionError.EmptyDeviceToken())

            val response = try {
                registrationApi.apiToken(authMap)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }

            // The new API token becomes the bearer in authMap, is cached in apiToken so that
            // fetchApiToken finds it at once, and is saved in the repository so that a new
            // instance can load it. If the body is missing, the assertion throws, and that is not
            // caught here.
            apiToken = response.body()!!.apiToken
            authMap[AUTHORIZATION_KEY] = BEARER + apiToken

            repository.saveApiToken(apiToken!!)

            return@withContext ADTResult.success(response.body()!!.apiToken)
        }
    }

    /**
     * Sends the profile with the display labels for hair and skin colour mapped to the values the
     * server takes. Returns null on a 2xx reply. Because the whole body is in the try, any
     * exception, including one while mapping the response, comes back as GenericError.
     */
    override suspend fun updateUserProfile(profile: UserProfile): ADTError? {
        return withContext(Dispatchers.IO) {

            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                // Translates display labels into request values. For example, hair "Blond" becomes
                // "blonde" and skin "Light Brown" becomes "medium". Any other value, including
                // null or a value that is already lowercase, passes through unchanged, and the
                // other attributes are copied as they are.
                val personalAttributesRequest = PersonalAttributes(
                    gender = profile.personalAttributes?.gender,
                    hairColor = when (val hairColor = profile.personalAttributes?.hairColor) {
                        "Red" -> "red"
                        "Black" -> "black"
                        "Blond" -> "blonde"
                        "Brown" -> "brown"
                        else -> hairColor
                    },
                    height = profile.personalAttributes?.height,
                    heightUnits = profile.personalAttributes?.heightUnits,
                    race = profile.personalAttributes?.race,
                    skinColor = when (val skinColor = profile.personalAttributes?.skinColor) {
                        "White" -> "light"
                        "Light Brown" -> "medium"
                        "Dark Brown" -> "dark"
                        else -> skinColor
                    },
                    weight = profile.personalAttributes?.weight,
                    weightUnits = profile.personalAttributes?.weightUnits

                )

                // The request carries a new UserProfile that copies only the name, attributes,
                // phone number, residence address and voice activation phrase from the input.
                val uploadUserProfileResponse =
                    gatewayAPI.uploadUserProfile(
                        authMap, UserProfile(
                            name = profile.name,
                            personalAttributes = personalAttributesRequest,
                            phoneNumber = profile.phoneNumber,
                            residenceAddress = profile.residenceAddress,
                            voiceActivationPhrase = profile.voiceActivationPhrase
                        )
                    )

                return@withContext uploadUserProfileResponse.adtError()

            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Uploads the image as the multipart part built by getMultipart. The file's bytes are read
     * only when OkHttp writes the request body, so a file that is missing or unreadable at that
     * moment fails inside the try and is returned as GenericError.
     */
    override suspend fun updateUserProfilePicture(image: File): ADTError? {
        return withContext(Dispatchers.IO) {

            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val uploadUserProfilePictureResponse =
                    gatewayAPI.uploadUserProfilePicture(authMap, image.getMultipart())
                return@withContext uploadUserProfilePictureResponse.adtError()

            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    // Suspending calls that manage the user PIN, emergency contacts and profile photo and details,
    // each run on the IO dispatcher.

    override suspend fun clearUserPin(): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext it
        }

        // Reports the server's mapped error or null. An exception is reported with the fixed
        // wireless-connection text, but the exception itself is still attached.
        try {
            gatewayAPI.clearPin(authMap).adtError()
        } catch (ex: Exception) {
            ADTError.GenericError(ERR_WIRELESS_CONNECTION, ex)
        }
    }

    override suspend fun sendUserPin(newPin: String, currentPin: String?): ADTError? =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            // The model takes the current PIN first and the new PIN second. currentPin may be
            // null, and it is sent as given.
            val setPinRequestModel = SetPinRequestModel(currentPin, newPin)
            try {
                gatewayAPI.setUserPin(authMap, setPinRequestModel).adtError()
            } catch (ex: Exception) {
                ADTError.GenericError(ex.localizedMessage, ex)
            }
        }

    /**
     * Replaces the emergency contacts with the given list and returns the list from the server's
     * reply. A 2xx reply with no body yields an empty list rather than an error.
     */
    override suspend fun updateEmergencyContacts(contacts: List<Contact>): ADTResult<List<Contact>, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext error(it)
            }

            val response = try {
                val contactModel = ContactCreationRequestModel(contacts)
                gatewayAPI.updateEmergencyContacts(
                    authMap,
                    contactModel
                )
            } catch (ex: Exception) {
                return@withContext error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            // Add this check as the `ADTError` may return from the backend
            response.adtError()?.let {
                return@withContext error(it)
            }
            success(response.body() ?: emptyList())
        }
    }

    /**
     * Asks the server to remove the emergency contacts. Returns null on a 2xx reply and the mapped
     * error otherwise.
     */
    override suspend fun deleteEmergencyContacts(): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext it
        }

        try {
            gatewayAPI.removeEmergencyContacts(authMap).adtError()
        } catch (ex: Exception) {
            ADTError.GenericError(ex.localizedMessage, ex)
        }
    }
    // General get calls
    /**
     * Fetch Generic user profile photo
     * @return the image as a Base64 string if it exists
     */
    override suspend fun syncProfilePhoto(): ADTResult<String, ADTError> {
        return withContext(Dispatchers.IO) {

            fetchApiToken()?.let {
                return@withContext error(it)
            }

            // Copies the current entries, including the bearer that fetchApiToken has just
            // written, before the optional date is added.
            val headers = HashMap(authMap)
            // The stored last-updated date, if there is one, is sent as If-Modified-Since. Without
            // one the request has no such header, so the server has nothing to compare against.
            repository.getProfilePictureLastUpdatedDate()?.let {
                // This writes into a copy of the shared map, so later requests do not carry the
                // header.
                headers[HEADER_IF_SINCE] = it
            }

            val response = try {
                gatewayAPI.getProfilePhoto(headers)
            } catch (ex: Exception) {
                return@withContext error(ADTError.GenericError(ex.localizedMessage, ex))
            }

            // check for profile pic has been update or not
            if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED)
                // A 304 is not a 2xx status, so it has to be handled before adtError, which would
                // otherwise report it as an error from the error body or status code. Here it
                // becomes ProfilePictureNotUpdated carrying the code, and errorOnThisSession is
                // left unchanged.
                return@withContext error(
                    ADTError.Network.Server.ProfilePictureNotUpdated(
                        code = response.code()
                    )
                )
            // check for any error occurred
            response.adtError()?.let {
                return@withContext error(it)
            }

            // response.body will not be null as we already check for error
            // so !! is okay
            val base64String =
                Base64.encodeToString(response.body()!!.bytes(), android.util.Base64.DEFAULT)
            ADTResult.success(base64String)
        }
    }

    /**
     * Fetches the profile details with the API token. A 2xx reply must carry a body, or the
     * assertion throws.
     */
    override suspend fun syncProfileDetails(): ADTResult<ProfileDetails, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext error(it)
            }

            val response = try {
                gatewayAPI.getProfileDetails(authMap)
            } catch (ex: Exception) {
                return@withContext error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            response.adtError()?.let {
                return@withContext error(it)
            }
            success(response.body()!!)
        }
    }

    // This section holds the suspend calls that post SOS events,
    // cancellations, geolocation updates and incident resolutions, plus the service availability
    // check that queues callers while a request is already running.

    override suspend fun sendEventMobileSOS(
            type: EventType,
            context: EventContext?,
            testMode: Boolean,
            chatType: IncidentChatType?
    ): ADTResult<String, ADTError> { // success: returns the event id
        // Posts an SOS event of the given type with no PIN, passing the optional context and the
        // test flag. The chat type argument is not used in the request.
        return withContext(Dispatchers.IO) {
            val error = fetchApiToken()
            if (error != null) {
                return@withContext ADTResult.error(error)
            }
            // Repeats the bearer that fetchApiToken has just written. apiToken is non-null here
            // because the error check above returns first when no token is available.
            authMap["Authorization"] = "Bearer $apiToken"

            val response = try {
                gatewayAPI.postEvent(
                    authMap,
                    EventModel(
                        eventType = type,
                        pin = null,
                        context = context,
                        testMode = testMode
                    )
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val responseError = response.adtError()
            if (responseError != null) {
                return@withContext ADTResult.error(responseError)
            } else {
                // The success value is the id taken from the response body.
                return@withContext ADTResult.success(response.body()!!.id)
            }
        }
    }

    /**
     * Cancels by posting a CANCEL event that carries the PIN. Context and test mode are not
     * passed, so EventModel's defaults apply to them.
     */
    override suspend fun sendEventCancel(pin: String): ADTError? {
        return withContext(Dispatchers.IO) {
            val error = fetchApiToken()
            if (error != null) {
                return@withContext error
            }
            authMap["Authorization"] = "Bearer $apiToken"

            return@withContext try {
                val response = gatewayAPI.postEvent(
                    authMap,
                    EventModel(
                        eventType = EventType.CANCEL,
                        pin = pin
                    )
                )

                response.adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Posts a location for an existing event id and returns the id from the reply. The result of
     * fetchApiToken is not checked, so when no token is available the request goes out with
     * whatever Authorization value authMap already holds, and the server's reply decides the
     * outcome.
     */
    override suspend fun sendGeolocationEvent(
            eventId: String,
            geolocationCreationModel: GeolocationCreationModel
    ): ADTResult<String, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()

            val response = try {
                gatewayAPI.postEventLocation(
                    authMap,
                    eventId,
                    geolocationCreationModel
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val responseError = response.adtError()
            if (responseError != null) {
                return@withContext ADTResult.error(responseError)
            } else {
                return@withContext ADTResult.success(response.body()!!.id)
            }
        }
    }

    /**
     * Authenticates with the separate resolve-incident key in a map of its own. authMap and the
     * cached tokens are left untouched, and no API token is needed, so this call works even when
     * fetchApiToken would fail.
     */
    override suspend fun sendResolveIncident(incidentResolutionCode: IncidentResolutionCode, eventId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            val options = hashMapOf(
                    "Authorization" to "Bearer ${ADTConfiguration.resolveIncidentKey}"
            )
            return@withContext try {
                val response = registrationApi.resolveIncident(
                    options,
                    ResolutionRequestModel(
                        eventId = eventId, resolutionCode = incidentResolutionCode
                    )
                )
                response.adtError()
            } catch (ex: Exception) {
                ADTError.GenericError(ex.localizedMessage, ex)
            }
        }
    }

    // While a request is pending, further callers wait and receive its result
    override suspend fun getServiceAvailability(latitude: Double, longitude: Double) =
            withContext(Dispatchers.IO) {

                // Reads the pending flag and sets it in a single locked step. Of several callers
                // arriving together, exactly one sees false and sends the request, while the rest
                // wait for its result.
                val isPending = synchronized(updateDeviceContinuation) {
                    isServiceAvailabilityRequestPending.also { isServiceAvailabilityRequestPending = true }
                }
                if (isPending) {
                    // A waiter suspends without holding a thread. The flag is checked again under
                    // the lock because the running request may have finished between the first
                    // check and this point; in that case the stored last result is returned at
                    // once. Waiters receive the result for the first caller's coordinates, not for
                    // their own.
                    suspendCoroutine<ADTResult<ServiceAvailabilityResponse, ADTError>> {
                        synchronized(updateDeviceContinuation) {
                            if (isServiceAvailabilityRequestPending) {
                                updateDeviceContinuation.add(it)
                            } else {
                                it.resume(lastServiceAvailabilityResult!!)
                            }
                        }
                    }
                } else {
                    // The locked step above has already set this, so writing it again has no
                    // further effect.
                    isServiceAvailabilityRequestPending = true

                    // The token result is not checked. With no token, the request uses the current
                    // authMap header and the reply decides the result.
                    fetchApiToken()

                    val response: Response<ServiceAvailabilityResponse> = try {
                        gatewayAPI.getServiceAvailability(
                            authMap,
                            latitude,
                            longitude
                        )
                    } catch (e: Exception) {
                        val adtuError = ADTResult.error<ServiceAvailabilityResponse, ADTError>(ADTError.GenericError(e.localizedMessage, e))
                        // Each of the three outcomes, exception, server error and success, is
                        // routed through updateDeviceContinuation, so the queued waiters receive
                        // the same result object as the first caller.
                        return@withContext updateDeviceContinuation(adtuError)
                    }

                    val responseError = response.adtError()

                    if (responseError != null) {
                        val adtuError = ADTResult.error<ServiceAvailabilityResponse, ADTError>(responseError)
                        return@withContext updateDeviceContinuation(adtuError)
                    } else {
                        val adtuResult = ADTResult.success<ServiceAvailabilityResponse, ADTError>(response.body()!!)
                        return@withContext updateDeviceContinuation(adtuResult)
                    }
                }
            }

    /**
     * return result and clear list of queued
     */
    private fun updateDeviceContinuation(result: ADTResult<ServiceAvailabilityResponse, ADTError>): ADTResult<ServiceAvailabilityResponse, ADTError> {

        // Under the lock, the result is stored first, every queued waiter is resumed, the queue is
        // emptied and only then is the pending flag cleared, so a caller arriving afterwards
        // starts a new request. Example: A sends, B and C queue; A's reply resumes B and C and is
        // returned to A; D, arriving later, sends its own request.
        synchronized(updateDeviceContinuation) {
            lastServiceAvailabilityResult = result
            updateDeviceContinuation.forEach { continuation ->
                continuation.resume(result)
            }
            updateDeviceContinuation.clear()
            isServiceAvailabilityRequestPending = false
        }
        return result
    }


    override suspend fun sendEventGeoLocationAndGetSOSStatus(
        eventId: String,
        geolocationCreationModel: GeolocationCreationModel
    ): ADTResult<EventStatusModel, ADTError> = withContext(Dispatchers.IO) {
        // The token error is not checked here; a failed request is reported from the response instead.
        fetchApiToken()
        // Uses the eventStatusApi client. Only the request is wrapped in a Result. The failure
        // branch below turns the exception into GenericError, and since that branch returns, the
        // response is known to be non-null when it is unwrapped.
        val requestResult: Result<Response<EventStatusModel>> = try {
            val api = eventStatusApi
            val eventStatusRequest = EventStatusRequestModel(geolocationCreationModel)
            val response = api.postGeoLocationAndGetEventStatus(authMap, eventId, eventStatusRequest)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (requestResult.isFailure) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    requestResult.exceptionOrNull()?.localizedMessage,
                    requestResult.exceptionOrNull()
                )
            )
        }
        val response = requestResult.getOrNull()
        response!!.adtError()?.let { error ->
            return@withContext ADTResult.error(error)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Registers the push id through the notification client, authenticated with the same API token
     * as the gateway calls. Returns null on a 2xx reply.
     */
    override suspend fun registerForNotifications(notificationId: String): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let { error -> return@withContext error }

        val api = notificationsApi
        val notification = PushRegistrationModel(notificationId)
        return@withContext try {
            api.registerForPush(authMap, notification).adtError()
        } catch (e: Exception) {
            ADTError.GenericError(e.localizedMessage, e)
        }
    }

    /**
     * Sends the new address and returns the EmailSyncModel from the server. As with the status
     * call, only the request is caught, so a 2xx reply with no body throws to the caller.
     */
    override suspend fun updateUserEmail(email: String): ADTResult<EmailSyncModel, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let { error ->
            return@withContext ADTResult.error(error)
        }
        val requestResult: Result<Response<EmailSyncModel>> = try {
            val api = gatewayAPI
            val request = EmailCreationModel(email)
            val response = api.sendUserEmail(authMap, request)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (requestResult.isFailure) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    requestResult.exceptionOrNull()?.localizedMessage,
                    requestResult.exceptionOrNull()
                )
            )
        }
        val response = requestResult.getOrNull()
        response!!.adtError()?.let { error ->
            return@withContext ADTResult.error(error)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Reads the stored email state with the API token, wrapping only the request in a Result in
     * the same way as updateUserEmail.
     */
    override suspend fun fetchUserEmail(): ADTResult<EmailSyncModel, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let { error ->
            return@withContext ADTResult.error(error)
        }
        val requestResult: Result<Response<EmailSyncModel>> = try {
            val api = gatewayAPI
            val response = api.fetchUserEmail(authMap)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (requestResult.isFailure) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    requestResult.exceptionOrNull()?.localizedMessage,
                    requestResult.exceptionOrNull()
                )
            )
        }
        val response = requestResult.getOrNull()
        response!!.adtError()?.let { error ->
            return@withContext ADTResult.error(error)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Sends the validation model as given and returns the server's EmailSyncModel.
     */
    override suspend fun validateUserEmail(emailValidationRequestModel: EmailValidationRequestModel): ADTResult<EmailSyncModel, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let { error ->
            return@withContext ADTResult.error(error)
        }
        val requestResult: Result<Response<EmailSyncModel>> = try {
            val api = gatewayAPI
            val response = api.validateUserEmail(authMap, emailValidationRequestModel)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (requestResult.isFailure) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    requestResult.exceptionOrNull()?.localizedMessage,
                    requestResult.exceptionOrNull()
                )
            )
        }
        val response = requestResult.getOrNull()
        response!!.adtError()?.let { error ->
            return@withContext ADTResult.error(error)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun clearUserEmail(): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let { error ->
            return@withContext error
        }
        val requestResult: Result<Response<Void>> = try {
            val api = gatewayAPI
            val response = api.clearUserEmail(authMap)
            Result.success(response)
        } catch (e: Exception) {
            Result.failure(e)
        }

        if (requestResult.isFailure) {
            return@withContext ADTError.GenericError(
                requestResult.exceptionOrNull()?.localizedMessage,
                requestResult.exceptionOrNull()
            )
        }

        // The response has no body, so only adtError() matters; null means the email was cleared.
        val response = requestResult.getOrNull()
        return@withContext response!!.adtError()
    }

    // Suspending calls that handle subscriptions, app configuration and TrackMe sessions.

    override suspend fun purchaseSubscription(model: SubscriptionRequestModel): ADTResult<SubscriptionsSummaryResponseModel, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                gatewayAPI.purchaseSubscription(
                    authMap,
                    model
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            response.adtError()?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    override suspend fun getSubscriptionOptions(): ADTResult<ArrayList<SubscriptionOption>, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                // The store type is fixed to PLAY in this call rather than chosen by the caller.
                gatewayAPI.getSubscriptionOptions(
                    authMap,
                    AppStoreType.PLAY
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            response.adtError()?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Reads the current subscriptions summary. This uses the same model that purchaseSubscription
     * returns.
     */
    override suspend fun getSubscriptionSummary(): ADTResult<SubscriptionsSummaryResponseModel, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                gatewayAPI.getSubscriptionSummary(
                    authMap
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            response.adtError()?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Needs no device or API token. It builds a fresh header map holding the configured API key,
     * so it can run before registration and leaves authMap unchanged.
     */
    override suspend fun getAppConfiguration(
        appName: String,
        appVersionName: String
    ): ADTResult<AppConfigurationModel, ADTError> =
        withContext(Dispatchers.IO) {

            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer ${ADTConfiguration.apiKey}"

            val response = try {
                registrationApi.getAppConfiguration(
                    headers,
                    appName,
                    appVersionName
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            response.adtError()?.let { return@withContext ADTResult.error(it) }
            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Begins a tracking session with the given model and returns the session result from the body.
     */
    override suspend fun startTrackMe(model: BeginTrackingSessionRequestModel): ADTResult<TrackMeResult, ADTError> =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext ADTResult.error(it) }

            val response = try {
                gatewayAPI.startTrackMeSession(
                    authMap,
                    model
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        message = e.localizedMessage,
                        throwable = e
                    )
                )
            }

            // adtError runs first, so errorOnThisSession is set for a 402 as well; only the
            // returned error is swapped for PaymentRequired, carrying a fixed message and code
            // 402. Every other error status is passed through as adtError mapped it.
            response.adtError()?.let {
                return@withContext if (response.code() == 402)
                    ADTResult.error(
                        ADTError.Network.Server.PaymentRequired(
                            message = "Payment Required. An active subscription which includes the tracking feature is required.",
                            code = 402
                        )
                    )
                else
                    ADTResult.error(it)
            }

            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Ends the tracking session and returns null on a 2xx reply. The reply body is never read.
     */
    override suspend fun endTrackMe(): ADTError? =
        withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext it }

            val response = try {
                gatewayAPI.endTrackMeSession(
                    authMap
                )
            } catch (e: Exception) {
                return@withContext ADTError.GenericError(
                    message = e.localizedMessage,
                    throwable = e
                )
            }

            response.adtError()?.let { return@withContext it }
            return@withContext null
        }


    /**
     * Uses the eventStatusApi client. Unlike most calls here, the try also covers the response
     * handling, so a 2xx reply without a body comes back as GenericError instead of throwing.
     */
    override suspend fun getAccountStatus(accountStatusRequest: AccountStatusRequestModel): ADTResult<AccountStatusResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { error -> return@withContext ADTResult.error(error) }
            try {
                val result = eventStatusApi.sendLocationAndGetAccountStatus(authMap, accountStatusRequest)

                result.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }

    //LocalyticsAccountID
    override suspend fun getAnalyticsAccountID(localyticsApplicationID: String): ADTResult<LocalyticsResponse, ADTError> {
        // Sends the given application id in a LocalyticsRequest. A missing body is caught in the
        // same way as in getAccountStatus.
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { error -> return@withContext ADTResult.error(error) }
            try {
               val localyticsRequest = LocalyticsRequest(localyticsApplicationID)
                val result = gatewayAPI.getAnalyticsAccountID(authMap,localyticsRequest)
                result.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {

                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }

    /**
     * Sends the phrase to the server for checking. Returns null on a 2xx reply, or the mapped
     * server error otherwise.
     */
    override suspend fun validateVoiceActivationPhrase(phrase: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { return@withContext it }
            try {
                val result =
                    gatewayAPI.validateVoiceActivationPhrase(authMap, phrase)
                return@withContext result.adtError()
            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Calls getCrashDetectionAccount and returns its body. The response handling is inside the
     * try, so a missing body is also turned into GenericError.
     */
    override suspend fun postCrashAuthorization(): ADTResult<CrashDetectionAuthorizationInformation, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { error -> return@withContext ADTResult.error(error) }
            try {
                val result =
                    gatewayAPI.getCrashDetectionAccount(
                        authMap,
                    )

                result.adtError()?.let { return@withContext ADTResult.error(it) }

                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }
    /**
     * Called first by nearly every gateway method. It makes no request: it only takes a token from
     * memory or from the repository and writes it as the bearer, returning EmptyApiToken when
     * neither has one. It does not fall back to getApiToken.
     */
    private fun fetchApiToken(): ADTError? {

            // The first non-null token is kept for the life of this instance, so later changes to
            // repository.getApiToken() are not picked up. If the repository has no token, apiToken
            // stays null and the next call reads it again.
            if (apiToken == null) {
                //  Read the API token from the repository once
                apiToken = repository.getApiToken() ?: return ADTError.SessionError.EmptyApiToken()
            }
            // This is written on every call because other methods may have left a device-token,
            // recovery-token or API-key bearer in the shared map.
            authMap["Authorization"] = "Bearer $apiToken"
            return null
        }

    /**
     * Goes through the registration client, but with the API token written by fetchApiToken rather
     * than with the configured API key.
     */
    override suspend fun getVehicleOptions(): ADTResult<VehicleOption, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { errorCallback -> return@withContext ADTResult.error(errorCallback) }
            try {
                val result =
                    registrationApi.getVehicleOptions(authMap)
                val adtError = result.adtError()
                if (adtError != null) {
                    return@withContext ADTResult.error(adtError)
                }
                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }

    /**
     * Lists the account's vehicles. A missing body on a 2xx reply is caught and returned as
     * GenericError.
     */
    override suspend fun getVehicles(): ADTResult<ArrayList<VehicleModel>, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let { errorCallback -> return@withContext ADTResult.error(errorCallback) }
            try {
                val result = gatewayAPI.getVehicles(authMap)
                val adtError = result.adtError()
                if (adtError != null) {
                    return@withContext ADTResult.error(adtError)
                }
                return@withContext ADTResult.success(result.body()!!)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
        }
    }


    override suspend fun associateVehicleToAccount(model: VehicleCreationModel): ADTResult<VehicleId, ADTError> {
        return withContext(Dispatchers.IO) {
            // The variable is either assigned in the try or the method returns from the catch, so
            // the non-null assertions after it always hold.
            var response: Response<VehicleId>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = gatewayAPI.associateVehicleToAccount(authMap, model)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            response!!.adtError()?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }

    override suspend fun setPreferredVehicle(model: VehiclePreferredCreationModel): ADTError? {
        return withContext(Dispatchers.IO) {
            var response: Response<Void>?

            fetchApiToken()?.let { return@withContext it }

            try {
                // Sends the preferred-vehicle model as given.
                response = gatewayAPI.setPreferredVehicle(authMap, model)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTError.GenericError(ex.localizedMessage, ex)
            }
            // The empty body is never read, so only adtError decides the result.
            return@withContext response!!.adtError()
        }
    }

    /**
     * Deletes the vehicle with the given id and returns the mapped error, or null.
     */
    override suspend fun deleteVehicle(vehicleId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            var response: Response<Void>?

            fetchApiToken()?.let { return@withContext it }

            try {
                response = gatewayAPI.deleteVehicle(authMap, vehicleId)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTError.GenericError(ex.localizedMessage, ex)
            }
            return@withContext response!!.adtError()
        }
    }

    /**
     * Sends the assistance request and returns the server's response body. Only the request is
     * inside the try.
     */
    override suspend fun requestRoadsideAssistance(request: RoadsideAssistanceRequest): ADTResult<RoadsideAssistanceResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<RoadsideAssistanceResponse>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = gatewayAPI.requestRoadsideAssistance(authMap, request)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            response!!.adtError()?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }

    /**
     * Looks up one assistance request by the id passed in.
     */
    override suspend fun getRoadSideAssistanceRequestDetails(roadsideAssistanceId: String): ADTResult<RoadsideAssistanceDetails, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<RoadsideAssistanceDetails>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = gatewayAPI.getRoadSideAssistanceRequestDetails(authMap, roadsideAssistanceId)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            response!!.adtError()?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }

    /**
     * Fetches the contact numbers for the roadside feature. No argument is needed beyond the
     * token.
     */
    override suspend fun getRoadSideAssistanceContactNumbers(): ADTResult<RoadsideFeatureContactResponse, ADTError> {
        return withContext(Dispatchers.IO) {
            var response: Response<RoadsideFeatureContactResponse>?

            fetchApiToken()?.let { return@withContext ADTResult.Companion.error(it) }

            try {
                response = gatewayAPI.getRoadSideAssistanceContactNumbers(authMap)
            } catch (ex: java.lang.Exception) {
                return@withContext ADTResult.Companion.error(ADTError.GenericError(ex.localizedMessage, ex))
            }
            response!!.adtError()?.let { return@withContext ADTResult.Companion.error(it) }
            return@withContext ADTResult.Companion.success(response.body()!!)
        }
    }


    override suspend fun postCrashDetectionAlert(crashAlertRequest: CrashAlertRequest): ADTResult<CreatedResponseId, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            // Only the request itself is guarded; response checks run outside the catch.
            val response = try {
                gatewayAPI.postCrashDetectionAlert(
                    authMap,
                    crashAlertRequest
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }

    /**
     * This overload confirms an existing crash by id. The body of the reply is never read, so
     * success carries Unit.
     */
    override suspend fun postCrashDetectionAlert(
        crashId: String,
        confirmation: CrashDetectionConfirmation,
    ): ADTResult<Unit, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            val response = try {
                gatewayAPI.postCrashDetectionAlert(
                    authMap,
                    crashId,
                    confirmation
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(Unit)
        }

    /**
     * Posts the advertising metadata and returns the created id from the body.
     */
    override suspend fun setKochavaAdvertisingInfo(
        kochavaMetadataModel: KochavaMetadataModel
    ): ADTResult<CreatedResponseId, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            val response = try {
                gatewayAPI.postKochavaAdvertisingInfo(
                    authMap,
                    kochavaMetadataModel
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }

    /**
     * Fetches a token for the given conference id with the API token.
     */
    override suspend fun getVideoConferenceToken(conferenceId: String): ADTResult<VideoConferenceToken, ADTError> =
        withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) return@withContext ADTResult.error(tokenError)

            val response = try {
                gatewayAPI.getVideoConferenceToken(
                    authMap,
                    conferenceId
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }

    override suspend fun getTestVideoConferenceToken(phoneNumber: String): ADTResult<VideoConferenceToken, ADTError> =
        withContext(Dispatchers.IO) {
            // Uses the resolve-incident key instead of the fetched API token.
            val authMap = hashMapOf<String, String>()
            // This local map shadows the field, so the shared authMap and its bearer are left
            // unchanged.
            authMap["Authorization"] = "Bearer ${ADTConfiguration.resolveIncidentKey}"
            val response = try {
                registrationApi.getTestVideoToken(
                    authMap,
                    phoneNumber
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            response.adtError()?.let {
                return@withContext ADTResult.error(it)
            }
            ADTResult.success(response.body()!!)
        }


    /**
     * Requests option groups for the PLAY store and the given app version. The version is passed
     * through as given.
     */
    override suspend fun getSubscriptionOptionGroupAsync(appVersion: String): ADTResult<SubscriptionOptionGroupResponse, ADTError> = withContext(Dispatchers.IO) {
        // Token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val subscriptionOptionsGroup: Response<SubscriptionOptionGroupResponse>
        try {
            subscriptionOptionsGroup = gatewayAPI.getSubscriptionOptionsGroup(authMap, AppStoreType.PLAY, appVersion)
        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = subscriptionOptionsGroup.adtError()
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(subscriptionOptionsGroup.body()!!)
    }

    /**
     * Creates an invite for the group and returns the InviteModel from the body.
     */
    override suspend fun createGroupInvite(groupId: String): ADTResult<InviteModel, ADTError> = withContext(Dispatchers.IO) {
        // Token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val inviteSent: Response<InviteModel>
        try {
            inviteSent = gatewayAPI.postCreateGroupInvite(authMap, groupId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = inviteSent.adtError()
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(inviteSent.body()!!)
    }

    override suspend fun acceptGroupInvite(code: String): ADTResult<InviteModel, ADTError> = withContext(Dispatchers.IO) {
        // Token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val inviteAccepted: Response<InviteModel>
        try {
            inviteAccepted = gatewayAPI.postAcceptGroupInvite(authMap, code)
        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        // An unknown invite code is reported as an invalid code
        if (!inviteAccepted.isSuccessful && inviteAccepted.code() == 404){
            // This check runs before adtError, so a 404 does not set errorOnThisSession and its
            // error body is not read. The caller gets the same error that the server would produce
            // for an invalid code field, built from ErrorModel with the invalid code and the code
            // field name.
            return@withContext ADTResult.error(
                ErrorModel(
                    ServerErrorCodes.invalid.name, ServerErrorFieldNames.code.name
                ).adtError
            )
        }

        val error = inviteAccepted.adtError()
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(inviteAccepted.body()!!)
    }

    /**
     * Lists the groups visible to the account; a 2xx reply must carry a list.
     */
    override suspend fun getGroups() : ADTResult<List<GroupModel>, ADTError> = withContext(Dispatchers.IO){
        // Fetch token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val groups: Response<List<GroupModel>>
        try {
            groups = gatewayAPI.getGroups(authMap)

        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = groups.adtError()
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(groups.body()!!)
    }

    /**
     * Fetches one group by id.
     */
    override suspend fun getGroup(id: String) : ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO){
      // Token api call
      val token = fetchApiToken()

       if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val group: Response<GroupModel>
        try {
            group = gatewayAPI.getGroup(authMap, id)

        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = group.adtError()
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(group.body()!!)
    }

    /**
     * Wraps the name in CreateGroupRequestModel and returns the new group as the server sends it.
     */
    override suspend fun createGroup(name: String) : ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO){
        // Fetch token api call
        val token = fetchApiToken()

        if (token != null) {
            return@withContext ADTResult.error(token)
        }

        val group: Response<GroupModel>
        try {
            val details = CreateGroupRequestModel(name)
            group = gatewayAPI.postCreateGroup(authMap, details)

        } catch (e: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    e.localizedMessage,
                    e
                )
            )
        }

        val error = group.adtError()
        if (error != null) {
            return@withContext ADTResult.error(error)
        }

        ADTResult.success(group.body()!!)
    }

    // Suspending calls that manage groups and check-ins, each run on the IO dispatcher
    // and mapped to an ADTResult or ADTError. Only the gateway call itself is guarded;
    // failures while mapping the response are passed on to the caller.

    override suspend fun transferGroup(
        groupId: String,
        memberId: String
    ): ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO) {
        val authError = fetchApiToken()
        if (authError != null) {
            return@withContext ADTResult.error(authError)
        }

        val response = try {
            val api = gatewayAPI

            // The member id goes in a TransferGroupRequest body, and the group id is passed
            // separately.
            api.postTransferGroup(authMap, groupId, TransferGroupRequest(memberId))
        } catch (exception: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    exception.localizedMessage,
                    exception
                )
            )
        }

        val res = response.adtError()
        if (res != null) {
            return@withContext ADTResult.error(res)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Deletes the group and returns the mapped error, or null on a 2xx reply.
     */
    override suspend fun deleteGroup(
        groupId: String,
    ): ADTError? = withContext(Dispatchers.IO) {
        val authError = fetchApiToken()
        if (authError != null) {
            return@withContext authError
        }

        val response = try {
            val api = gatewayAPI

            api.deleteGroup(authMap, groupId)
        } catch (exception: Exception) {
            return@withContext ADTError.GenericError(exception.localizedMessage, exception)
        }

        return@withContext response.adtError()
    }

    override suspend fun updateGroup(
        groupId: String,
        name: String
    ): ADTResult<GroupModel, ADTError> = withContext(Dispatchers.IO) {
        val authError = fetchApiToken()
        if (authError != null) {
            return@withContext ADTResult.error(authError)
        }

        val response = try {
            val api = gatewayAPI

            // Only the name can be changed through this call; the result is the updated group from
            // the body.
            api.updateGroup(authMap, groupId, UpdateGroupRequest(name))
        } catch (exception: Exception) {
            return@withContext ADTResult.error(
                ADTError.GenericError(
                    exception.localizedMessage,
                    exception
                )
            )
        }

        val res = response.adtError()
        if (res != null) {
            return@withContext ADTResult.error(res)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Lists the check-ins. A missing body on a 2xx reply throws outside the try.
     */
    override suspend fun getCheckIns(): ADTResult<List<CheckIn>, ADTError> =
        withContext(Dispatchers.IO) {
            val authError = fetchApiToken()
            if (authError != null) {
                return@withContext ADTResult.error(authError)
            }

            val response = try {
                val api = gatewayAPI
                api.getCheckIns(authMap)
            } catch (exception: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(exception.localizedMessage, exception))
            }

            val error = response.adtError()

            if (error != null) {
                return@withContext ADTResult.error(error)
            }

            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Fetches a single check-in by its id.
     */
    override suspend fun getCheckIn(checkInId: String): ADTResult<CheckIn, ADTError> =
        withContext(Dispatchers.IO) {
            // Get API Token
            val authError = fetchApiToken()
            if (authError != null) {
                return@withContext ADTResult.error(authError)
            }

            val response = try {
                val api = gatewayAPI
                api.getCheckIn(authMap, checkInId)
            } catch (exception: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(exception.localizedMessage, exception))
            }

            val error = response.adtError()

            if (error != null) {
                return@withContext ADTResult.error(error)
            }

            return@withContext ADTResult.success(response.body()!!)
        }

    /**
     * Posts a new check-in and returns the created CheckIn from the body.
     */
    override suspend fun sendCheckIn(request: CreateCheckInRequest): ADTResult<CheckIn, ADTError> =
        withContext(Dispatchers.IO) {
            val authError = fetchApiToken()
            if (authError != null) {
                return@withContext ADTResult.error(authError)
            }

            val response = try {
                val api = gatewayAPI
                api.postCheckIns(authMap, request)
            } catch (exception: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(exception.localizedMessage, exception))
            }

            val error = response.adtError()

            if (error != null) {
                return@withContext ADTResult.error(error)
            }

            return@withContext ADTResult.success(response.body()!!)
        }


    /**
     * Reads the limits for one group and returns them as GroupLimits.
     */
    override suspend fun getGroupLimit(groupId: String): ADTResult<GroupLimits, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            gatewayAPI.getGroupLimit(authMap, groupId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        response.adtError()?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Lists the members of a group.
     */
    override suspend fun getGroupMembers(groupId: String): ADTResult<List<Member>, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            gatewayAPI.getGroupMembers(authMap, groupId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        response.adtError()?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun getMember(memberId: String): ADTResult<Member, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            gatewayAPI.getMember(authMap, memberId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        response.adtError()?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Removes the member and returns the mapped error, or null.
     */
    override suspend fun deleteMember(memberId: String): ADTError? = withContext(Dispatchers.IO) {
        val tokenError = fetchApiToken()
        if (tokenError != null) return@withContext tokenError
        val response = try {
            gatewayAPI.deleteMember(authMap, memberId)
        } catch (e: Exception) {
            return@withContext ADTError.GenericError(e.localizedMessage, e)
        }
        return@withContext response.adtError()
    }

    /**
     * Sends the update request for one member and returns the updated Member.
     */
    override suspend fun updateMember(memberId: String, request: UpdateMemberRequest): ADTResult<Member, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            gatewayAPI.updateMember(authMap, memberId, request)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        response.adtError()?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Returns the member's recent locations as a list of Geolocation.
     */
    override suspend fun getMemberRecentLocation(memberId: String): ADTResult<List<Geolocation>, ADTError> = withContext(Dispatchers.IO) {
        val tokenResult = fetchApiToken()
        if (tokenResult != null) return@withContext ADTResult.error(tokenResult)
        val response = try {
            gatewayAPI.getMembersRecentLocation(authMap, memberId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }
        response.adtError()?.let { return@withContext ADTResult.error(it) }
        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Both the request and the response mapping are inside the try, whose value is the result, so
     * a missing body also ends up as GenericError.
     */
    override suspend fun getGroupMemberAccountSummary(): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response: Response<GroupMemberAccountSummary> = gatewayAPI.getGroupMemberAccountSummary(authMap)

                response.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                ADTResult.success(response.body()!!)
                }
                catch (ex: Exception) {
                    ADTResult.error(
                        ADTError.GenericError(
                            ex.localizedMessage,
                            ex
                        )
                    )
                }

        }
    }

    /**
     * Reports the location permission state together with the observed time string. The reply
     * body, a GroupMemberAccountSummary, is the result.
     */
    override suspend fun sendDeviceSettings(
        locationPermissionStatus: LocationPermissionStatus,
        observed: String
    ): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response:Response<GroupMemberAccountSummary> = gatewayAPI.postDeviceSettings(authMap, DeviceSettingsCreationModel(locationPermissionStatus, observed))

                response.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(response.body()!!)
            } catch (ex: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            }  }

    }

    /**
     * The battery level is sent exactly as given, and no range is checked here.
     */
    override suspend fun sendDeviceHealth(
        batteryLevel: Int,
        observed: String
    ): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response: Response<GroupMemberAccountSummary> = gatewayAPI.postDeviceHealth(authMap, DeviceHealthCreationModel(batteryLevel, observed))

                response.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(response.body()!!)
            }
            catch (ex: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            }
        }

    }

    /**
     * Posts the member's device location and returns the account summary from the reply.
     */
    override suspend fun sendGroupMemberGeoLocation(geolocationCreationModel: GeolocationCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }
            try {
                val response: Response<GroupMemberAccountSummary> = gatewayAPI.postGroupMemberDeviceGeoLocation(authMap, geolocationCreationModel)

                response.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                return@withContext ADTResult.success(response.body()!!)
            }
            catch (ex: Exception) {
                return@withContext ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            }
        }

    }

    /**
     * Lists the account's memberships; any exception, including a missing body, becomes
     * GenericError.
     */
    override suspend fun getMemberships(): ADTResult<List<Membership>, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            try {
                val response = gatewayAPI.getMemberships(authMap)

                response.adtError()?.let {
                    return@withContext ADTResult.error(it)
                }

                ADTResult.success(response.body()!!)
            } catch (ex: Exception) {
                ADTResult.error(
                    ADTError.GenericError(
                        ex.localizedMessage,
                        ex
                    )
                )
            } }

    }

    /**
     * Acknowledges a push through the registration client, authenticated with the API token
     * written by fetchApiToken. Returns null on a 2xx reply.
     */
    override suspend fun postNotificationAcknowledgement(pushNotificationId: String):ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val response = registrationApi.postNotificationAcknowledgement(authMap,pushNotificationId)

                response.adtError()?.let {
                    return@withContext it
                }

                return@withContext null
            } catch (ex: Exception) {
                return@withContext ADTError.GenericError(
                    ex.localizedMessage,
                    ex
                )
            } }

    }


    // A null filter fetches every spot of the account; otherwise only spots with the given monitored state.
    override suspend fun getSpotsFromAccount(monitored: Boolean?): ADTResult<List<Spot>, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                if (monitored == null) {
                    gatewayAPI.getSpotsFromAccount(authMap)
                } else {
                    gatewayAPI.getMonitoredSpotsFromAccount(authMap, monitored)
                }
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val adtErr = response.adtError()
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            // A 2xx reply with no body yields an empty list rather than an error.
            return@withContext ADTResult.success(response.body() ?: emptyList())
        }
    }

    /**
     * Lists the spots of one group, treating a missing body in the same way as the account
     * listing.
     */
    override suspend fun getSpotsFromGroup(groupId: String): ADTResult<List<Spot>, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                gatewayAPI.getSpotsFromGroup(authMap, groupId)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val adtErr = response.adtError()
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            return@withContext ADTResult.success(response.body() ?: emptyList())
        }
    }

    /**
     * Creates a spot in the given group and returns the created Spot.
     */
    override suspend fun createSpotFromGroup(
        groupId: String,
        request: CreateSpotRequest
    ): ADTResult<Spot, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                gatewayAPI.postSpotFromGroup(authMap, groupId, request)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val adtErr = response.adtError()
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            return@withContext ADTResult.success(response.body()!!)
        }
    }

    /**
     * Fetches one spot by id.
     */
    override suspend fun getSpot(spotId: String): ADTResult<Spot, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                gatewayAPI.getSpot(authMap, spotId)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }
            val adtErr = response.adtError()
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }
            return@withContext ADTResult.success(response.body()!!)
        }
    }

    /**
     * Deletes the spot and returns null on a 2xx reply.
     */
    override suspend fun deleteSpot(spotId: String):  ADTError? {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext tokenError
            }

            val response = try {
                gatewayAPI.deleteSpot(authMap, spotId)
            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
            val adtErr = response.adtError()
            if (adtErr != null) {
                return@withContext adtErr
            }
            return@withContext null
        }
    }

    /**
     * Sends the update for one spot and returns the updated Spot.
     */
    override suspend fun updateSpot(
        spotId: String,
        request: UpdateSpotRequest
    ): ADTResult<Spot, ADTError> {
        return withContext(Dispatchers.IO) {
            val tokenError = fetchApiToken()
            if (tokenError != null) {
                return@withContext ADTResult.error(tokenError)
            }

            val response = try {
                gatewayAPI.updateSpot(authMap, spotId, request)
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            val adtErr = response.adtError()
            if (adtErr != null) {
                return@withContext ADTResult.error(adtErr)
            }

            return@withContext ADTResult.success(response.body()!!)
        }
    }

    // Reads and sends spot actions, action triggers and check-in requests through the gateway API.
    // Only the gateway call itself is guarded; errors from the response check are not caught here.

    override suspend fun getActionTriggers(spotId: String): ADTResult<List<SpotActionTrigger>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            gatewayAPI.getActionTriggers(authMap, spotId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let { return@withContext ADTResult.error(it) }

        ADTResult.success(response.body()!!)
    }

    /**
     * Removes one action trigger by id and returns null on a 2xx reply.
     */
    override suspend fun deleteActionTrigger(actionTriggerId: String): ADTError? = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext it
        }
        val response = try {
            gatewayAPI.deleteActionTriggers(authMap, actionTriggerId)
        } catch (e: Exception) {
            return@withContext ADTError.GenericError(e.localizedMessage, e)
        }

        response.adtError()?.let {
            return@withContext it
        }

        return@withContext null
    }

    /**
     * Lists the actions recorded for a spot.
     */
    override suspend fun getSpotActions(spotId: String): ADTResult<List<SpotAction>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            gatewayAPI.getActions(authMap, spotId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

    override suspend fun sendSpotAction(
        spotId: String,
        type: SpotActionTriggerType
    ): ADTResult<SpotAction, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            // The observed time is taken when the request is built, just before it is sent; the
            // caller does not supply it.
            val request = SpotActionRequest(
                actionType = type,
                observed = getCurrentTimeUTC()
            )
            gatewayAPI.postAction(authMap, spotId, request)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

    override suspend fun sendSpotActionTrigger(
        spotId: String,
        spotActionTriggerRequests: List<SpotActionTriggerRequest>
    ): ADTResult<List<SpotActionTrigger>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            // The whole list goes in a single SpotActionTriggerRequests body, so every trigger is
            // sent in one request, and the server's resulting triggers are returned.
            val requests = SpotActionTriggerRequests(
                spotActionTriggerRequests = spotActionTriggerRequests
            )
            gatewayAPI.postActionTriggers(authMap, spotId, requests)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }

    /**
     * Lists the check-in requests; the reply body is a list of CheckIn.
     */
    override suspend fun getCheckInRequests(): ADTResult<List<CheckIn>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }
        val response = try {
            gatewayAPI.getRequestCheckIns(authMap)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        ADTResult.success(response.body()!!)
    }


    /**
     * Fetches one check-in request by its id.
     */
    override suspend fun getCheckInRequest(requestCheckInId: String): ADTResult<CheckIn, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            gatewayAPI.getRequestCheckIn(authMap, requestCheckInId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Posts a request asking for a check-in and returns the created CheckIn.
     */
    override suspend fun requestCheckIn(createRequestCheckInRequest: CreateRequestCheckInRequest): ADTResult<CheckIn, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            gatewayAPI.postRequestCheckIns(authMap, createRequestCheckInRequest)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Posts the member's status and returns the account summary from the reply.
     */
    override suspend fun sendMemberStatus(statusCreationModel: StatusCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            gatewayAPI.postMemberStatus(authMap, statusCreationModel)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Posts the member's preferences and returns the account summary from the reply.
     */
    override suspend fun sendMemberPreferences(preferencesCreationModel: PreferencesCreationModel): ADTResult<GroupMemberAccountSummary, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            gatewayAPI.postMemberPreferences(authMap, preferencesCreationModel)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    /**
     * Fetches the plan with the given id.
     */
    override suspend fun getPlanDetails(planId: String): ADTResult<PlanModel, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        val response = try {
            gatewayAPI.getPlanDetails(authMap, planId)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun syncMembershipPhotos(): ADTResult<List<ProfilePhoto>, ADTError> = withContext(Dispatchers.IO) {
        fetchApiToken()?.let {
            return@withContext ADTResult.error(it)
        }

        // Send the stored last update date so only changed photos are returned
        val localAuthMap = HashMap(authMap)
        repository.getMembershipPhotosLastUpdatedDate()?.let {
            localAuthMap["If-Modified-Since"] = it
        }

        // Only a 2xx status succeeds. A 304 reply is not handled separately here as it is in
        // syncProfilePhoto, so it comes back through adtError as an error.
        val response = try {
            gatewayAPI.getMembershipsPhotos(localAuthMap)
        } catch (e: Exception) {
            return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
        }

        response.adtError()?.let {
            return@withContext ADTResult.error(it)
        }

        return@withContext ADTResult.success(response.body()!!)
    }

    override suspend fun muteActionTrigger(spotId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                // The local copy just reads the lazy property once; the mapped error, or null, is
                // the result.
                val gatewayAPI = gatewayAPI

                gatewayAPI.postMuteActionTrigger(
                    authMap,
                    spotId
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Sends the unmute request for the spot; the result follows the same rule as
     * muteActionTrigger.
     */
    override suspend fun unMuteActionTrigger(spotId: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = gatewayAPI

                gatewayAPI.postUnMuteActionTrigger(
                    authMap,
                    spotId
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Wraps the code in SpecialOfferAccountRegistrationRequest and returns the mapped error, or
     * null.
     */
    override suspend fun sendSpecialOfferCode(offerCode: String): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = gatewayAPI

                gatewayAPI.postSpecialOfferCode(
                    authMap,
                    SpecialOfferAccountRegistrationRequest(offerCode)
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Posts the account deletion request with the API token. This class does not clear any stored
     * token afterwards.
     */
    override suspend fun sendAccountDeletionRequest(): ADTError? {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext it
            }

            try {
                val gatewayAPI = gatewayAPI

                gatewayAPI.postDeleteAccountRequest(
                    authMap
                ).adtError()
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    /**
     * Fetches a conversation token for the given chat session and returns it from the body.
     */
    override suspend fun fetchInAppChatSessionToken(chatSessionId: String)
            : ADTResult<ConversationTokenModel, ADTError> {
        return withContext(Dispatchers.IO) {
            fetchApiToken()?.let {
                return@withContext ADTResult.error(it)
            }

            val response = try {
                val gatewayAPI = gatewayAPI

                gatewayAPI.fetchInAppChatSessionToken(
                    authMap,
                    chatSessionId
                )
            } catch (e: Exception) {
                return@withContext ADTResult.error(ADTError.GenericError(e.localizedMessage, e))
            }

            response.adtError()?.let { error -> return@withContext ADTResult.error(error) }

            ADTResult.success(response.body()!!)
        }
    }

    // Returns null for a successful response, otherwise maps the error body (or status code) to an ADTError.
    private fun <R> Response<R>.adtError(request: Response<R> = this): ADTError? {
        // The request parameter defaults to the receiver, so callers simply write
        // response.adtError(). isSuccessful covers statuses 200 to 299 only, so a 304 or any other
        // 3xx status counts as an error here.
        if (request.isSuccessful) return null
        // This flag is set before the body is examined, so every non-2xx response that reaches
        // this point marks the session, whatever error ends up being returned.
        errorOnThisSession = true
        // When there is no error body at all, the elvis at the end returns Unknown with the status
        // code and reason phrase.
        request.errorBody()?.let { response ->
            try {
                // An error body that cannot be read is treated as blank and falls through to the
                // status-code mapping.
                val s = try {
                    response.string()
                } catch (e: Exception) {
                    ""
                }
                // Example: a 503 with an empty body gives ServiceUnavailable with code 503, and a
                // 500 with an empty body gives Unknown carrying 500 and the HTTP reason phrase.
                return if (s.isBlank()) {
                    when (request.code()) {
                        403 -> ADTError.Network.Server.ForbiddenToken(
                            "Forbidden. Check the type of API token used.",
                            403
                        )
                        503 -> ADTError.Network.Server.ServiceUnavailable(
                            "Service Unavailable. The request may be attempted again.",
                            503
                        )
                        else -> ADTError.Network.Unknown(request.code(), request.message())
                    }
                } else {
                    // Only the first entry of the server's error list is used, since
                    // errors.first() and errors[0] are the same element. Malformed JSON, a null
                    // parse result or an empty list throws, and the catch below turns that into
                    // Unknown with the status code.
                    gson.fromJson(s, ServerErrorModel::class.java)
                        .let { serverResponse ->
                            ErrorModel(
                                serverResponse.errors.first().errorCode,
                                serverResponse.errors[0].fieldName
                            ).adtError
                        }
                }

            } catch (e: Exception) {
                return ADTError.Network.Unknown(request.code(), request.message())
            }
        } ?: return ADTError.Network.Unknown(request.code(), request.message())
    }

    private fun File.getMultipart(file: File = this): MultipartBody.Part {
        return MultipartBody.Part.createFormData(
            "file",
            if (file.name.isNullOrEmpty()) "file" else file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
    }
}
