/*
 * Records whether group alerts are paused, with optional pause-until text.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
data class GroupAlertsState(val isPaused: Boolean, val isPausedUntil: String?)
