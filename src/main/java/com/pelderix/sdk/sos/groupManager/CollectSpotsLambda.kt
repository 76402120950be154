/*
 * Suspends while the group manager updates geofences from each incoming spot list.
 */
package com.pelderix.sdk.sos.groupManager

import com.pelderix.sdk.sos.model.Spot

internal class CollectSpotsLambda(
    private val groupManager: DefaultGroupManager
) {
    suspend operator fun invoke(it: List<Spot>) {
        groupManager.updateGeoFences(it)
    }
}
