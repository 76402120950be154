/*
 * Contract for building map marker images. Member markers come as bitmaps in small, large or
 * selected form, drawn from initials or from a given photo. Spot markers come as map
 * BitmapDescriptors chosen by a color index.
 */
package com.pelderix.juno.util

import android.graphics.Bitmap
import com.pelderix.juno.services.mapService.AppMember
import com.google.android.gms.maps.model.BitmapDescriptor

interface MapMarkersHelper {

    val markerDotHeightInPx: Float

    fun smallInitialsMemberMarker(member: AppMember): Bitmap
    fun smallPhotoMemberMarker(member: AppMember, memberPhoto: Bitmap): Bitmap
    fun largeInitialsMemberMarker(member: AppMember): Bitmap
    fun largePhotoMemberMarker(member: AppMember, memberPhoto: Bitmap): Bitmap
    fun selectedInitialsMemberMarker(member: AppMember): Bitmap
    fun selectedPhotoMemberMarker(member: AppMember, memberPhoto: Bitmap): Bitmap

    /**
     * Unlike the selected and unselected variants, this may return null.
     */
    fun spotMarker(colorIndex: Int, selected: Boolean): BitmapDescriptor?
    fun selectedSpotMarker(colorIndex: Int): BitmapDescriptor
    fun unselectedSpotMarker(colorIndex: Int): BitmapDescriptor
}
