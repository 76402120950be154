/*
 * Picks the base URL for the registration, notification and gateway services. Each uses its
 * configured URL unless that value is empty or the text "null". Otherwise it builds an https host
 * from the server prefix and a fixed service domain. The private vals are computed once, when the
 * object is first touched, so later configuration changes are not seen by the getters.
 */
package com.pelderix.sdk.sos.remoteApi

import androidx.annotation.Keep

import com.pelderix.sdk.sos.adtsos.ADTConfiguration

@Keep
object ApiConstants {
    private val RegistrationApiEndPoint: String =
        if (ADTConfiguration.registrationApiEndPointUrl.isNotEmpty() && ADTConfiguration.registrationApiEndPointUrl != "null") {
            ADTConfiguration.registrationApiEndPointUrl
        } else {
            "https://" + ADTConfiguration.serverUrlPrefix + ".registration-service.sos-platform.example/"
        }

    private val NotificationApiEndPoint: String =
        if (ADTConfiguration.notificationApiEndPointUrl.isNotEmpty() && ADTConfiguration.notificationApiEndPointUrl != "null") {
            ADTConfiguration.notificationApiEndPointUrl
        } else {
            "https://" + ADTConfiguration.serverUrlPrefix + ".notification-service.sos-platform.example/"
        }

    private val GatewayApiEndPoint: String =
        if (ADTConfiguration.eventStatusApiEndPointUrl.isNotEmpty() && ADTConfiguration.eventStatusApiEndPointUrl != "null") {
            ADTConfiguration.eventStatusApiEndPointUrl
        } else {
            "https://" + ADTConfiguration.serverUrlPrefix + ".api-gateway.sos-platform.example/"
        }

    val registrationApiEndPoint: String get() = RegistrationApiEndPoint

    val notificationApiEndPoint: String get() = NotificationApiEndPoint

    val gatewayApiEndPoint: String get() = GatewayApiEndPoint
}
