/*
 * A map point that the clustering library groups and renders, whose title and position return name
 * and latLng while the snippet is always empty.
 */
package com.pelderix.juno.features.developerMenu.maps.google.place

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class Places(
    val name: String,
    val latLng: LatLng,
    val picture: Int,
) : ClusterItem {

    override fun getSnippet(): String {
        return ""
    }

    override fun getTitle(): String {
        return name
    }

    override fun getPosition(): LatLng {
        return latLng
    }
}
