/*
 * Orders group spots by their spot's disabled value using compareValues, where smaller values and
 * any null come first.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.adapter.GroupSpotData

internal object SpotDisabledComparator : Comparator<GroupSpotData.GroupSpot> {
        override fun compare(a: GroupSpotData.GroupSpot, b: GroupSpotData.GroupSpot): Int =
            compareValues(a.spot.disabled, b.spot.disabled)
    }
