/*
 * Push registration payload: only registrationId must be given, since the other two fields default
 * to ANDROID and NATIVE.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class PushRegistrationModel(
    val registrationId: String,
    val deviceType: DeviceType = DeviceType.ANDROID,
    val providerType: ProviderType = ProviderType.NATIVE
)
