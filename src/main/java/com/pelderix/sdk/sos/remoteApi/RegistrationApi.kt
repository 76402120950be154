/*
 * Retrofit declarations for the registration service: phone and PIN verification, account
 * recovery, API tokens, vehicle options, app configuration, notification acknowledgement and
 * test-support calls. Every call is a suspend function returning a Retrofit Response, so HTTP
 * errors arrive as status codes rather than exceptions. Some calls add CONNECT_TIMEOUT,
 * READ_TIMEOUT and WRITE_TIMEOUT headers in milliseconds, which the interceptors turn into
 * per-call timeouts and remove before sending.
 */
package com.pelderix.sdk.sos.remoteApi

import androidx.annotation.Keep

import com.pelderix.sdk.sos.model.ApiToken
import com.pelderix.sdk.sos.model.AppConfigurationModel
import com.pelderix.sdk.sos.model.DeviceToken
import com.pelderix.sdk.sos.model.DeviceVerificationResponse
import com.pelderix.sdk.sos.model.RecoveryDetailsModel
import com.pelderix.sdk.sos.model.ResolutionRequestModel
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.model.VideoConferenceToken

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@Keep
interface RegistrationApi{
    /**
     * 10000 here means 10 s for each phase; calls without these headers keep the client's own
     * timeouts.
     */
    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000"
    )
    /**
     * The id is inserted into the path and URL-encoded by Retrofit.
     */
    @POST("push-notification/{pushNotificationId}/acknowledge")
    suspend fun postNotificationAcknowledgement(
        @HeaderMap headers: Map<String, String?>,
        @Path("pushNotificationId") pushNotificationId: String
    ): Response<Void?>

    @GET("vehicle-options")
    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000"
    )
    suspend fun getVehicleOptions(
        @HeaderMap headers: Map<String, String?>
    ): Response<VehicleOption>

    @POST("recovery/reset")
    suspend fun resetAccount(
        @HeaderMap headers: Map<String, String?>
    ): Response<DeviceVerificationResponse>

    @GET("partner/test-support/video-conferences/token")
    @Headers(
        "CONNECT_TIMEOUT:10000",
        "READ_TIMEOUT:10000",
        "WRITE_TIMEOUT:10000"
    )
    /**
     * The phone number is sent as a query parameter, not in the body.
     */
    suspend fun getTestVideoToken(
        @HeaderMap headers: Map<String, String>,
        @Query("phoneNumber") phoneNumber: String
    ): Response<VideoConferenceToken>

    @POST("partner/test-support/resolve-incident")
    suspend fun resolveIncident(
        @HeaderMap headers: Map<String, String>,
        @Body body: ResolutionRequestModel
    ): Response<Void>

    @POST("register")
    suspend fun registerPhoneNumber(
        @HeaderMap headers: Map<String, String>,
        @Query("phoneNumber") phoneNumber: String
    ): Response<Void>

    /**
     * Both values are sent as query parameters, and the response body is parsed into
     * DeviceVerificationResponse.
     */
    @POST("verify")
    suspend fun verifyPhoneNumber(
        @HeaderMap headers: Map<String, String>,
        @Query("phoneNumber") phoneNumber: String,
        @Query("verificationCode") verificationCode: String
    ): Response<DeviceVerificationResponse>

    /**
     * Takes no parameters beyond the headers; the body is parsed into ApiToken.
     */
    @POST("api-token")
    suspend fun apiToken(@HeaderMap headers: Map<String, String>): Response<ApiToken>

    @POST("recovery/initiate")
    suspend fun initiateRecovery(
        @HeaderMap headers: Map<String, String>,
        @Query("phoneNumber") phoneNumber: String
    ): Response<Void>

    @POST("recovery/email/initiate")
    suspend fun initiateEmailRecovery(
        @HeaderMap headers: Map<String, String>
    ): Response<Void>

    @POST("recovery/verify")
    suspend fun recoveryVerify(
        @HeaderMap headers: Map<String, String>,
        @Query("phoneNumber") phoneNumber: String,
        @Query("verificationCode") verificationCode: String
    ): Response<RecoveryDetailsModel>

    /**
     * The argument named phoneNumber is sent as the recoveryCode query parameter.
     */
    @POST("recovery/email/verify")
    suspend fun verifyEmailRecovery(
        @HeaderMap headers: Map<String, String>,
        @Query("recoveryCode") phoneNumber: String
    ): Response<DeviceToken>

    /**
     * Here the argument of the same name is sent as the pin query parameter.
     */
    @POST("recovery/pin/verify")
    suspend fun verifyPINRecovery(
        @HeaderMap headers: Map<String, String>,
        @Query("pin") phoneNumber: String
    ): Response<DeviceToken>

    /**
     * appName fills the path segment, and appVersion is appended as a query parameter.
     */
    @GET("configurations/{appName}")
    suspend fun getAppConfiguration(
        @HeaderMap headers: Map<String, String>,
        @Path("appName") appName: String,
        @Query("appVersion") appVersion: String
    ): Response<AppConfigurationModel>

}
