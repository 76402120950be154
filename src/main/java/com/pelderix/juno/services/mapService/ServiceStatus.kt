/*
 * Five service states: NORMAL, plus permission, network, connection and paused-location
 * conditions.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
enum class ServiceStatus {
    LOCATION_PERMISSION_OFF,
    NO_NETWORK,
    NORMAL,
    NO_CONNECTION,
    LOCATION_PAUSED
}
