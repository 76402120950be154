/*
 * Activity categories that getTypeFromActivity maps Play services codes onto.
 */
package com.pelderix.sdk.sos.groupManager

import androidx.annotation.Keep

@Keep
enum class ActivityType {
    STILL,
    WALKING,
    IN_VEHICLE,
    RUNNING,
    ON_BICYCLE,
    UNKNOWN,
}
