/*
 * Holds shared activity-recognition settings: a broadcast action string, a detection interval of
 * 120000 ms, a confidence value of 80, and the DetectedActivity types listed as supported.
 */
package com.pelderix.sdk.sos.groupManager.utils

import com.google.android.gms.location.DetectedActivity

object Constants {
    val BROADCAST_DETECTED_ACTIVITY = "activity_intent"
    val DETECTION_INTERVAL_IN_MILLISECONDS: Long = 2 * 60 * 1000 // 2 minutes
    val CONFIDENCE = 80
    val SUPPORTED_ACTIVITIES =
        listOf(
            DetectedActivity.STILL, // 3
            DetectedActivity.WALKING, // 7
            DetectedActivity.IN_VEHICLE, // 0
            DetectedActivity.RUNNING, // 8
            DetectedActivity.ON_BICYCLE // 1
        )
}
