/*
 * Name and phone number are required; attributes, address and voice activation phrase default to
 * null when omitted.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class UserProfile(
    val name: String,
    val personalAttributes: PersonalAttributes? = null,
    val phoneNumber: String,
    val residenceAddress: ResidenceAddress? = null,
    val voiceActivationPhrase: String? = null,
)
