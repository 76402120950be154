/*
 * Gives each other group member's name a colour pair, taken from a fixed palette in round-robin
 * order, and persists the map and cursor through AppContext. The constructor restores the cache.
 * preCompute drops names no longer in any group, assigns missing ones and saves once. get returns
 * a stored pair or takes the next palette slot. Names are the keys, so two members with the same
 * name share one colour.
 */
package com.pelderix.juno.services.mapService

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.repository.ColorProviderCache

class ColorProvider(val appContext: AppContext) {
    /**
     * Has 29 entries; the index wraps modulo its size, so the 30th new name reuses the first pair.
     */
    var palette = arrayListOf(
        ColorItem(MarkerColor.MARKER_1, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_2, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_3, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_4, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_5, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_6, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_7, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_8, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_9, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_10, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_11, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_12, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_13, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_14, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_15, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_16, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_17, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_18, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_19, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_20, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_21, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_22, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_23, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_24, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_25, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_26, MarkerTextColor.WHITE),
        ColorItem(MarkerColor.MARKER_27, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_28, MarkerTextColor.BLACK),
        ColorItem(MarkerColor.MARKER_29, MarkerTextColor.BLACK),
    )
    var mapNameToColor = mutableMapOf<String, ColorItem>()
    /**
     * Counts the colours handed out; it is never lowered, even when names are dropped.
     */
    var currentColorIdx = 0

    /**
     * Runs after the field initialisers above, so the cached map and index replace the empty
     * defaults.
     */
    init {
        val cache = load()
        mapNameToColor = cache.mapNameToColor.toMutableMap()
        currentColorIdx = cache.currentColorIdx
    }

    fun preCompute(groups: List<AppGroup>) {
        // The set removes names repeated across groups; the current user is excluded and so never
        // gets a colour here.
        val allUserNames = groups.flatMap { group ->
            group.members
                .filter { !it.isCurrentUser }
                .map { it.name }
        }.toSet()

        // Keeps only entries for names still present, while the index keeps its value so new names
        // continue the rotation.
        if (mapNameToColor.isNotEmpty()) {
            mapNameToColor = mapNameToColor
                .filterKeys { allUserNames.contains(it) }.toMutableMap()
        }

        // Passes false so each new name skips its own write; the single save below stores them
        // all.
        allUserNames.forEach {
            get(it, false)
        }

        save()
    }

    fun get(name: String, saveChanges: Boolean = true): ColorItem {
        val value = mapNameToColor[name]

        if (value != null) {
            return value
        }

        // For example, with currentColorIdx 30 this picks palette[1], MARKER_2.
        val newColor = palette[currentColorIdx % palette.size]
        currentColorIdx++

        mapNameToColor[name] = newColor

        // Callers batching many names pass false and must call save themselves.
        if (saveChanges) {
            save()
        }

        return newColor
    }

    fun save() {
        // Writes the whole current map and index together as one cache object.
        appContext.saveColorProviderCache(ColorProviderCache(mapNameToColor, currentColorIdx))
    }

    fun load() = appContext.getColorProviderCache()
}
