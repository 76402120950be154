/*
 * Wraps a list of monitored spots in one holder object.
 */
package com.pelderix.sdk.sos.repository

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.Spot

@Keep
data class MonitoredSpotsContainer(val spots: List<Spot>)
