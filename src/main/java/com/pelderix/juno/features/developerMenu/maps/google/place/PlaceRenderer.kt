/*
 * Renders each clustered Places item as its own marker. Title, position and icon are copied from
 * the item before the marker exists, and once the marker is on the map the item is attached as its
 * tag, which MarkerInfoWindowAdapter later reads back.
 */
package com.pelderix.juno.features.developerMenu.maps.google.place

import android.content.Context

import androidx.annotation.DrawableRes

import com.pelderix.juno.features.developerMenu.maps.google.BitmapHelper
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class PlaceRenderer(
    private val context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<Places>
) : DefaultClusterRenderer<Places>(context, map, clusterManager) {

    override fun onBeforeClusterItemRendered(item: Places, markerOptions: MarkerOptions) {
        markerOptions.title(item.name)
            .position(item.latLng)
            .icon(guardianIcon(item.picture))
    }

    override fun onClusterItemRendered(clusterItem: Places, marker: Marker) {
        marker.tag = clusterItem
    }

    /**
     * Converts the item's drawable resource into the BitmapDescriptor used as the marker icon,
     * through BitmapHelper.
     */
    private fun guardianIcon(@DrawableRes pictureResId: Int): BitmapDescriptor {
        val bitmap = BitmapHelper.vectorToBitmap(context, pictureResId)
        return bitmap
    }
}
