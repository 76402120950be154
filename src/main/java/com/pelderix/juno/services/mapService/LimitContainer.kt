/*
 * Wraps a nullable Int limit; @Keep protects the class from code shrinking.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
data class LimitContainer(val limit: Int?)
