package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

/**
 * type of chat
 *
 * @constructor Create empty Incident chat type
 */
@Keep
enum class IncidentChatType {
    /**
     * IncidentStatus.chatType is read by matching these constant names exactly.
     */
    SMS,
    IN_APP_CHAT
}
