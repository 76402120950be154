/*
 * Reports one geofence transition, by the fence's request id, to the group manager.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.SpotActionTriggerType
import com.google.android.gms.location.Geofence

internal class GeofenceEventLambda(
    private val groupManager: DefaultGroupManager,
    private val geo: Geofence,
    private val pair: Pair<List<Geofence>, SpotActionTriggerType>,
) {
    suspend operator fun invoke() {
        // Only the pair's trigger type is read here.
        groupManager.reportGeofenceEvent(geo.requestId, pair.second)
    }
}
