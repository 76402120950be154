package com.pelderix.sdk.sos.adtsos

// Interval at which the current location is uploaded during an SOS (in milliseconds)
const val SOS_LOCATION_UPLOAD_TIMER: Long = 10 * 1000
