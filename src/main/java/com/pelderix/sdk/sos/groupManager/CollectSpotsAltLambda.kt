/*
 * Passes each received spot list to the group manager to update its geofences.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.Spot

internal class CollectSpotsAltLambda(
    private val groupManager: DefaultGroupManager,
) {
    suspend operator fun invoke(it: List<Spot>) {
        groupManager.updateGeoFences(it)
    }
}
