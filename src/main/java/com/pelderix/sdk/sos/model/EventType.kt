/*
 * Enumerates event kinds, and @Keep preserves the constant names under code shrinking so
 * name-based serialization still matches.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class EventType {
    MOBILE_SOS,
    LOW_HEART_RATE,
    CANCEL,
    CHAT_REQUEST,
    UNRECOGNIZED_FACE,
    SILENT_ALERT,
    CHECK_IN,
    REASSURANCE_CALL,
    REASSURANCE_CHAT,
    MISSED_CHECK_IN,
    ASSISTANCE_REQUEST_CONFIRMED,
    VIDEO_CONFERENCE
}
