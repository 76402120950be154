/*
 * Builds the inner view of a marker's info window from the Places object that PlaceRenderer stores
 * in the marker tag, while getInfoWindow returns null so the map keeps its default frame around
 * that view.
 */
package com.pelderix.juno.features.developerMenu.maps.google

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.pelderix.juno.R
import com.pelderix.juno.features.developerMenu.maps.google.place.Places
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(private val context: Context): GoogleMap.InfoWindowAdapter {

    @SuppressLint("InflateParams")
    override fun getInfoContents(marker: Marker): View? {
        // Markers without a Places tag get null, so the map falls back to its default contents.
        val places = (marker.tag as? Places) ?: return null
        val layout = LayoutInflater.from(context).inflate(R.layout.test_marker_info_content, null)
        layout.findViewById<TextView>(R.id.text_view_title)!!.text = places.name

        return layout
    }

    override fun getInfoWindow(marker: Marker): View? {
        return null
    }
}
