package com.pelderix.sdk.sos.webService

import androidx.annotation.Keep
import com.pelderix.sdk.sos.adtsos.ADTConfiguration
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.ServiceAvailabilityResponse
import com.pelderix.sdk.sos.remoteApi.ApiConstants
import com.pelderix.sdk.sos.remoteApi.CustomRegisterInterceptor
import com.pelderix.sdk.sos.remoteApi.CustomResponseInterceptor
import com.pelderix.sdk.sos.remoteApi.GatewayAPI
import com.pelderix.sdk.sos.remoteApi.NotificationsApi
import com.pelderix.sdk.sos.remoteApi.RegistrationApi
import com.pelderix.sdk.sos.remoteApi.RetrofitFactoryBase
import com.pelderix.sdk.sos.repository.Repository
import com.pelderix.sdk.sos.utils.ADTResult
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements WebService over Retrofit clients; each client is built lazily on first use, so
 * endpoints and interceptors are resolved then rather than at construction.
 */
class DefaultWebService(private val repository: Repository,
                        private var retrofitFactoryBase: RetrofitFactoryBase,
                        private var mainInterceptor: CustomResponseInterceptor,
                        private var registerInterceptor: CustomRegisterInterceptor) : WebService {

    companion object {
        const val AUTH_KEY = "Authorization"
        const val BEARER = "Bearer "
        const val FORBIDDEN_TOKEN_ERROR = "Forbidden. Check the type of API token used."
        const val TRACK_ME_SUBSCRIPTION_REQUIRED_MESSAGE =
            "Payment Required. An active subscription which includes the tracking feature is required."
        const val MODIFY_SINCE_HEADER = "If-Modified-Since"
        const val SERVICE_UNAVAILABLE_MESSAGE = "Service Unavailable. The request may be attempted again."
    }

    private var apiToken: String? = null
    private var deviceToken: String? = null
    @Keep
    private var recoveryToken: String? = null

    @Keep
    override var errorOnThisSession = false
    private var isServiceAvailabilityRequestPending = false
    /**
     * One header map is shared by every call, and each call overwrites the Authorization entry
     * just before its request, so the header always reflects the most recent caller's token.
     */
    private var authMap: HashMap<String, String> = HashMap()
    val gson = Gson()
    private var updateDeviceContinuation: MutableList<Continuation<ADTResult<ServiceAvailabilityResponse, out ADTError>>> = mutableListOf()
    private val registrationApi: RegistrationApi  by lazy {
        retrofitFactoryBase.provideRetrofit(
            ApiConstants.registrationApiEndPoint,
            RegistrationApi::class.java,
            registerInterceptor
        )
    }

    private val notificationsApi: NotificationsApi by lazy {
        retrofitFactoryBase.provideRetrofit(
            ApiConstants.notificationApiEndPoint,
            NotificationsApi::class.java,
            mainInterceptor
        )
    }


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
        // Gives the response interceptor a back-reference to this service. The lazy clients are
        // not built yet at this point, so no request can pass through the interceptor before this
        // link exists.
        mainInterceptor.setWebService(this)
    }

    override suspend fun register(phoneNumber: String): ADTError? {
        return withContext(Dispatchers.IO) {
            // The API key is read at each call, so a changed configuration takes effect on the
            // next registration.
            authMap[AUTH_KEY] = BEARER + ADTConfiguration.apiKey
            return@withContext try {
                val response = registrationApi.registerPhoneNumber(authMap, phoneNumber)
                val err = response.adtError()
                if (err != null) {
                    return@withContext err
                }
                // A successful registration resets the stored invalid-code attempt count to zero.
                repository.saveInvalidCodeAttempts(0)
                null
            } catch (e: Exception) {
                ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

    override suspend fun initiateEmailRecovery(recoveryToken: String): ADTError? {
        return withContext(Dispatchers.IO) {
            authMap[AUTH_KEY] = BEARER + recoveryToken
            return@withContext try {

                val response = registrationApi.initiateEmailRecovery(authMap)

                // Returns null when the response carries no error.
                return@withContext response.adtError()

            } catch (e: Exception) {
                return@withContext ADTError.GenericError(e.localizedMessage, e)
            }
        }
    }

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
                // After a successful verification, the device token replaces the recovery token in
                // the shared header. Later requests that use authMap then authenticate as the
                // device.
                deviceToken = response.body()!!.deviceToken

                authMap[AUTH_KEY] = BEARER + deviceToken
                ADTResult.success(deviceToken!!)

            } else {
                ADTResult.error(err)
            }
        }
    }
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

                // Same switch from the recovery token to the device token as in the email flow.
                authMap[AUTH_KEY] = BEARER + deviceToken
                ADTResult.success(deviceToken!!)

            } else {
                ADTResult.error(err)
            }
        }
    }

}
