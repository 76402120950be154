/*
 * Feature identifiers used by FeatureAvailabilities, and @Keep preserves the constant names that
 * Gson matches against JSON values.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class FeaturesType {
    REASSURANCE,
    TRACK_ME,
    VOICE_ACTIVATION,
    MOBILE_SOS,
    EMERGENCY_CONTACTS_ALERT,
    CHAT_REQUEST,
    ROADSIDE_ASSISTANCE,
    CRASH_DETECTION,
    VIDEO_CONFERENCE,
    BLUETOOTH_DEVICE,
    GROUPS
}
