/*
 * Describes an event to send; only eventType is required, and testMode defaults to false.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class EventModel (
    val eventType: EventType,
    val pin:String? = null,
    val context: EventContext? = null,
    val testMode: Boolean = false
)
