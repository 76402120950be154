/*
 * Closed set of group item kinds: one carrying a group to map, one without a map.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

@Keep
sealed class GroupItemType {
    abstract val name: String

    /**
     * name defaults to the class's simple name, e.g. "GroupMap", giving each kind a string label.
     */
    data class GroupMap(override val name: String = GroupMap::class.java.simpleName, var group: AppGroup) : GroupItemType()
    data class NoMap(override val name: String = NoMap::class.java.simpleName) : GroupItemType()
}
