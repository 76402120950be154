/*
 * Each row of the spots list is either one spot or a footer that carries text.
 */
package com.pelderix.juno.features.groups.adapter

import com.pelderix.juno.services.mapService.AppSpot

sealed class GroupSpotData {
    data class GroupSpot(val spot: AppSpot) : GroupSpotData() {}
    data class Footer(val text: String) : GroupSpotData() {}
}
