/*
 * Three location tracking modes, each pairing a location request priority with a minimum distance
 * between updates. PASSIVE and ACTIVE_EVENT return their fixed distance for any activity, and only
 * ACTIVE_USER_OBSERVATION changes it with the detected activity.
 */
package com.pelderix.sdk.sos.locationService

import androidx.annotation.Keep

import com.pelderix.sdk.sos.groupManager.ActivityType
import com.google.android.gms.location.Priority

@Keep
enum class LocationMode {
    PASSIVE {
        override fun getSmallestDisplacement(activityType: ActivityType): Float {
            return 500f
        }

        override val priority: Int
            get() = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        override val smallestDisplacement: Float
            get() = 500f
    },
    ACTIVE_EVENT {
        override fun getSmallestDisplacement(activityType: ActivityType): Float {
            return 1f
        }

        override val priority: Int
            get() = Priority.PRIORITY_HIGH_ACCURACY
        override val smallestDisplacement: Float
            get() = 1f
    },
    ACTIVE_USER_OBSERVATION {
        // Faster movement gets a larger step, so a cyclist is reported after 60 but a car only
        // after 200. The when is exhaustive, so any new ActivityType must be added here.
        override fun getSmallestDisplacement(activityType: ActivityType): Float = when (activityType) {
            ActivityType.IN_VEHICLE -> 200f
            ActivityType.ON_BICYCLE, ActivityType.RUNNING -> 60f
            ActivityType.WALKING, ActivityType.UNKNOWN -> 30f
            ActivityType.STILL -> 50f
        }

        override val priority: Int
            get() = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        // Equals the WALKING and UNKNOWN value returned by getSmallestDisplacement.
        override val smallestDisplacement: Float
            get() = 30f
    };

    abstract fun getSmallestDisplacement(activityType: ActivityType): Float

    abstract val priority: @Priority Int
    abstract val smallestDisplacement: Float
}
