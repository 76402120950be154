/*
 * Retrofit declaration of one suspend POST to notification-registrations, sending caller headers
 * and the push registration model as the body; the response carries no typed body.
 */
package com.pelderix.sdk.sos.remoteApi

import com.pelderix.sdk.sos.model.PushRegistrationModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface NotificationsApi {

    @POST("notification-registrations")
    suspend fun registerForPush(
        @HeaderMap headers: Map<String, String?>,
        @Body pushRegistrationModel: PushRegistrationModel
    ): Response<Void>
}
