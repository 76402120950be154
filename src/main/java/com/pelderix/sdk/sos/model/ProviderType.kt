/*
 * Names the push provider a registration uses; PushRegistrationModel defaults to NATIVE.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class ProviderType {
    AIRSHIP,
    NATIVE
}
