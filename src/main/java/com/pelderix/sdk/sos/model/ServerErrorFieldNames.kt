/*
 * Enumerates the field names a server error can refer to. Each constant's exact, case-sensitive
 * name is its text.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class ServerErrorFieldNames {
    verificationCode,
    Recovery,
    Authorization,
    profile,
    currentPin,
    Registration,
    tracking,
    durationInMinutes,
    DeviceVerification,
    voiceActivationPhrase,
    maxGroupMembers,
    maxSpotsInGroup,
    code,
    accountId,
    maxGroups,
    groups,
}
