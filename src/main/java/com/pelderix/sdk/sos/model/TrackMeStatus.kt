/*
 * Five status values; TrackingSessionStatus uses them for its status field.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class TrackMeStatus {
    ACTIVE,
    EXPIRING,
    ENDED_BY_USER,
    ENDED_BY_SYSTEM,
    EXPIRED
}
