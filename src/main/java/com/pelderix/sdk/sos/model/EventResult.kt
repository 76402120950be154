/*
 * Wraps the single id string of an event result.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
data class EventResult(val id: String)
