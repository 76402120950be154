package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * The type of incident
 *
 * @constructor Create empty Incident type
 */
@Keep
enum class IncidentType {
    /**
     * IncidentStatus.incidentType is filled by matching these names; unmatched values become null.
     */
    MOBILE_SOS,
    LOW_HEART_RATE,
    CHAT_REQUEST,
    UNRECOGNIZED_FACE,
    SILENT_ALERT,
    REASSURANCE_CALL,
    REASSURANCE_CHAT,
    MISSED_CHECK_IN,
    EMERGENCY_CONTACTS_ALERT,
    CRASH_DETECTED,
    VIDEO_CONFERENCE,
    CHECK_IN_CALL,
    CHECK_IN_CHAT,
    TAMPER,
    INTRUSION
}
