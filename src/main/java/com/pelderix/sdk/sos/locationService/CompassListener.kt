/*
 * Receives each azimuth that DefaultCompass computes, in degrees after the fix is applied.
 */
package com.pelderix.sdk.sos.locationService

interface CompassListener {
    fun onNewAzimuth(azimuth: Float)
}
