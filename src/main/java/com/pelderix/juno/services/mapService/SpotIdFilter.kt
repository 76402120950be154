/*
 * Predicate that keeps only spots whose id equals spotId.
 */
package com.pelderix.juno.services.mapService

internal class SpotIdFilter(val spotId: String) : (AppSpot) -> Boolean {
    override fun invoke(spot: AppSpot): Boolean = spot.id == spotId
}
