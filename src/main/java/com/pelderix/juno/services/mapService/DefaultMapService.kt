/*
 * Draws and updates Google Map overlays for a group: member avatar markers, spot markers, spot
 * radius circles, and camera framing around a circle. Spot markers and circles are added at once
 * and returned. Member markers wait for Glide to decode an avatar bitmap, so they reach callers
 * only through the onNewMarkerReady callback, possibly after the method has returned. Each marker
 * or circle created here carries its AppMember or AppSpot in tag. The update methods change a
 * passed marker when one is usable and otherwise add a new one, with selection deciding both icon
 * variant and z-index.
 */
package com.pelderix.juno.services.mapService

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.pelderix.juno.R
import com.pelderix.juno.services.photoService.MapAvatarTransformation
import com.pelderix.juno.services.photoService.TransformationType
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.juno.util.toMeters
import com.pelderix.sdk.sos.model.ADTStore
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import kotlin.math.sqrt

/**
 * context supplies resources and the Glide host, groupService the pictures of other members,
 * adtStore the current user's picture, and mapMarkersHelper the spot icons, initials bitmaps and
 * marker dot height.
 */
class DefaultMapService(
   private val context: Context,
   private val groupService: GroupService,
   private val adtStore: ADTStore,
   internal val mapMarkersHelper: MapMarkersHelper
) : MapService
{

    // Fixed stacking levels: a selected spot (200) draws above a selected member (100), and an
    // unselected spot (-200) below an unselected member (-100), so selecting an overlay lifts it
    // above every unselected one.
    override val selectedMemberZIndex: Float get() = 100F
    override val unselectedMemberZIndex: Float get() = -100F
    override val selectedSpotZIndex: Float get() = 200F
    override val unselectedSpotZIndex: Float get() = -200F
    override fun centerCameraInCircle(
        circle: Circle,
        map: GoogleMap?,
        animate: Boolean
    )
    {
        // The bounds hold the north-east and south-west corners of the square around the circle;
        // for a radius of 100 m the diagonal offset is 141.4 m, i.e. 100 m north and 100 m east of
        // centre, so the whole circle stays in view.
        val bound = getLatLngBoundFromCircle(circle)
        // Pixel padding kept between the bounds and the map edge when fitting the camera.
        val offset =
            context.resources.getDimension(R.dimen.padding_32).toInt()
        val cu = CameraUpdateFactory.newLatLngBounds(bound, offset)
        // A null map makes this a no-op; animate picks a smooth transition instead of an instant
        // jump.
        if (animate) map?.animateCamera(cu) else map?.moveCamera(cu)
    }

    override fun generateSpotMarkers(
        googleMap: GoogleMap,
        spots: List<AppSpot>,
        selectedId: String?
    ): List<Marker>
    {
        val markers = mutableListOf<Marker>()
        // Spots with an invalid location are skipped, so the returned list can be shorter than
        // spots and its indexes need not match.
        spots.forEach { spot ->
            if (spot.isLocationValid())
            {
                val isSpotSelected = spot.id == selectedId
                val markerOptions = MarkerOptions().apply {
                    position(spot.latLng)
                    icon(mapMarkersHelper.spotMarker(spot.getIcon(SpotIconType.FILLED), isSpotSelected))
                    zIndex(getSpotMarkerZIndex(isSpotSelected))
                    // Centres the icon on the spot position.
                    anchor(0.5F, 0.5F)
                }
                googleMap.addMarker(markerOptions)!!
                    .also {
                        // The tag lets later code recover the spot from a tapped or updated
                        // marker.
                        it.tag = spot
                        markers.add(it)
                    }
            }
        }
        return markers
    }

    override fun generateMemberMarkers(
        map: GoogleMap,
        members: List<AppMember>,
        groupId: String,
        selectedMemberId: String?,
        onNewMarkerReady: (Marker) -> Unit
    )
    {
        // Nothing is returned; each valid member starts its own asynchronous image load, and
        // markers arrive through onNewMarkerReady as loads finish, not necessarily in list order.
        members.forEach { member ->
            if (member.isLocationValid())
            {
                // Avatar bitmaps are requested as squares of this many pixels.
                val size =
                    context.resources.getDimension(R.dimen.medium_map_avatar).toInt()
                val selected = member.id == selectedMemberId
                loadAvatarPicture(groupId, member, selected,
                    object : CustomTarget<Bitmap>(size, size) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val options = MarkerOptions()
                            // The location is forced non-null; the member passed isLocationValid
                            // before its load began.
                            options.position(member.location!!)
                            options.icon(BitmapDescriptorFactory.fromBitmap(resource))
                            // Horizontally centred; vertically the anchor sits half of
                            // markerDotHeightInPx above the bitmap's bottom edge, expressed as a
                            // fraction of the bitmap height.
                            options.anchor(
                                0.5f,
                                ((resource.height - (mapMarkersHelper.markerDotHeightInPx / 2)) / resource.height).toFloat()
                            )
                            options.zIndex(getMemberMarkerZIndex(selected))

                            val marker = map.addMarker(options)

                            marker!!.tag = member
                            onNewMarkerReady(marker)
                        }

                        // The target holds no reference that must be released when Glide clears
                        // the load.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
            }
        }
    }

    override fun updateSelectedMemberMarker(
        groupId: String,
        selectedMember: AppMember, selected: Boolean,
        marker: Marker?, map: GoogleMap,
        onNewMarkerReady: (Marker) -> Unit
    )
    {
        val size =
            context.resources.getDimension(R.dimen.medium_map_avatar).toInt()
        // The marker is only touched once the bitmap is ready, so the update is asynchronous even
        // when a marker is passed in.
        loadAvatarPicture(
            groupId, selectedMember, selected,
            object : CustomTarget<Bitmap>(size, size) {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // An existing marker is reused only while it still carries a tag; a null or
                    // untagged marker leads to a new marker, and only that path calls
                    // onNewMarkerReady.
                    if (marker != null && marker.tag != null)
                    {
                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource))
                        // The z-index is updated together with the icon so the selected avatar
                        // moves above or below the other members.
                        marker.zIndex = getMemberMarkerZIndex(selected)
                    }
                    else
                    {
                        val options = MarkerOptions()
                        options.position(selectedMember.location!!)
                        options.icon(BitmapDescriptorFactory.fromBitmap(resource))
                        options.anchor(
                            0.5f,
                            ((resource.height - (mapMarkersHelper.markerDotHeightInPx / 2)) / resource.height).toFloat()
                        )
                        options.zIndex(getMemberMarkerZIndex(selected))

                        val newMarker =
                            map.addMarker(options)
                        // Tagging the new marker lets a later call pass it back and take the reuse
                        // path.
                        newMarker!!.tag = selectedMember
                        onNewMarkerReady(newMarker)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

    }

    override fun updateSelectedSpotMarker(
        googleMap: GoogleMap,
        selectedSpot: AppSpot, selected: Boolean, marker: Marker?,
        onNewMarkerReady: (Marker) -> Unit
    )
    {
        // Synchronous, unlike the member version, and it checks only for null rather than the tag;
        // onNewMarkerReady runs before this method returns.
        if (marker == null)
        {
            val options = MarkerOptions()
            options.position(selectedSpot.latLng)
            options.icon(mapMarkersHelper.spotMarker(selectedSpot.getIcon(SpotIconType.FILLED), selected))
            options.zIndex(getSpotMarkerZIndex(selected))
            googleMap.addMarker(options)!!.apply {
                tag = selectedSpot
                onNewMarkerReady(this)
            }
        }
        else
        {
            marker.setIcon(
                mapMarkersHelper.spotMarker(
                    selectedSpot.getIcon(SpotIconType.FILLED),
                    selected
                )
            )
            // Selection changes both the icon variant and the stacking level of the existing
            // marker.
            marker.zIndex = getSpotMarkerZIndex(selected)
        }
    }

    override fun generateRadiusCircles(
        googleMap: GoogleMap,
        spots: List<AppSpot>, spot: AppSpot?
    ): List<Circle>
    {
        val circles: MutableList<Circle> = ArrayList()
        // Every spot gets a circle, with no location check. The one whose id equals spot's id gets
        // the selected style; a null spot leaves every circle unselected unless a spot's own id is
        // null.
        spots.forEach {
            val isSpotSelected = it.id == spot?.id
            val circle = if (isSpotSelected) createSelectedSpotRadius(
                googleMap,
                it.latLng,
                it.radius
            )
            else createUnselectedSpotRadius(
                googleMap,
                it.latLng,
                it.radius
            )
            // The tag maps each circle back to its spot.
            circle.tag = it
            circles.add(circle)
        }

        return circles
    }

    /**
     * It will create a radius for any spot that is different from the selected spot
     * @param map GoogleMap
     * @param latLng LatLng
     * @param radius Int
     * @return Circle added to the map
     */
    private fun createUnselectedSpotRadius(
        map: GoogleMap,
        latLng: LatLng,
        radius: Int
    ): Circle = addCircle(
        map,
        latLng,
        radius.toDouble(),
        R.color.adtTransparentGrey_600_48,
        R.color.adtTransparentGrey_600_48,
        null
    )

    // A translucent primary fill with a solid primary outline of stroke_width_2, against the
    // unselected style's grey fill and zero-width stroke.
    override fun createSelectedSpotRadius(
        googleMap: GoogleMap,
        latLng: LatLng,
        radius: Int
    ): Circle = addCircle(
        googleMap,
        latLng,
        radius.toDouble(),
        R.color.adtTransparentPrimary_500_16,
        R.color.adtPrimary_500,
        R.dimen.stroke_width_2
    )


    override fun addCircle(
        googleMap: GoogleMap,
        latLng: LatLng,
        radius: Double,
        fillColorRes: Int,
        strokeColorRes: Int,
        strokeWidthRes: Int?
    ): Circle =
        googleMap.addCircle(
            CircleOptions().apply {
                center(latLng)
                // The given value goes through toMeters before being used as the circle radius;
                // callers pass a spot's integer radius widened to Double.
                radius(radius.toMeters())
                // Colour resource ids are resolved to ARGB values through the context.
                fillColor(ContextCompat.getColor(context, fillColorRes))
                strokeColor(
                    ContextCompat.getColor(context, strokeColorRes)
                )
                // With no strokeWidthRes the stroke width is 0, so no outline shows; otherwise the
                // dimension resolved in pixels is used.
                strokeWidthRes?.let {
                    if (strokeWidth(context.resources.getDimension(it)) == null)
                        strokeWidth(0F)
                } ?: strokeWidth(0F)
            })

    private fun loadAvatarPicture(
        groupId: String,
        member: AppMember,
        selected: Boolean,
        target: CustomTarget<Bitmap>
    )
    {
        // Fetched for every member, but read only in the branches for members other than the
        // current user.
        val profilePicture =
            groupService.getProfilePicture(groupId, member.id)
        // None is chosen when no photo exists and an initials bitmap will be loaded instead;
        // otherwise the selected or large photo style applies. The current user's photo comes from
        // adtStore and other members' photos from groupService.
        val transformation: TransformationType = if (member.isCurrentUser) {
            if (adtStore.user?.profilePicture == null) TransformationType.None
                else if (selected) TransformationType.SelectedPhotoMemberMarker
                else TransformationType.LargePhotoMemberMarker
        } else {
            if (profilePicture == null) TransformationType.None
                else if (selected) TransformationType.SelectedPhotoMemberMarker
                else TransformationType.LargePhotoMemberMarker
        }
        // The builder is shared by all branches so each load gets the same transformation and the
        // same target.
        val imageBuilder = Glide.with(context)
            .asBitmap()
            .transform(MapAvatarTransformation(context, transformation, mapMarkersHelper, member))
        if (member.isCurrentUser) {
            // The current user falls back to an initials bitmap when adtStore has no user or no
            // picture.
            imageBuilder.load(adtStore.user?.profilePicture ?: getInitialsMarker(member, selected)).into(target)
        } else {
            if (profilePicture != null) {
                imageBuilder.load(profilePicture).into(target)
            } else {
                // Members without a stored picture get an initials bitmap sized for their
                // selection state.
                imageBuilder.load(getInitialsMarker(member, selected)).into(target)
            }
        }
    }

    private fun getInitialsMarker(
        member: AppMember,
        selected: Boolean
    ): Bitmap =
        if (selected) mapMarkersHelper.selectedInitialsMemberMarker(member)
        else mapMarkersHelper.largeInitialsMemberMarker(member)

    /**
     * In order to update a member marker set isSelected to true for
     * selected member or false for deselected member
     * @param isSelected Boolean
     * @return Float
     */
    internal fun getMemberMarkerZIndex(isSelected: Boolean) =
        if (isSelected) {
            selectedMemberZIndex
        } else {
            unselectedMemberZIndex
        }

    /**
     * In order to update a spot marker set isSelected to true for
     * selected spot or false for deselected spot
     * @param isSelected Boolean
     * @return Float
     */
    private fun getSpotMarkerZIndex(isSelected: Boolean) =
        if (isSelected) {
            // Spot levels sit at plus or minus 200, outside the plus or minus 100 used for
            // members.
            selectedSpotZIndex
        } else {
            unselectedSpotZIndex
        }


    /**
     * Generate two point on the square that inscribe the circle
     * @param circle Circle
     * @return LatLngBound containing two point
     */
    private fun getLatLngBoundFromCircle(circle: Circle): LatLngBounds =
        LatLngBounds.Builder()
            .include(
                SphericalUtil.computeOffset(
                    circle.center,
                    circle.radius * sqrt(2.0),
                    45.0
                )
            )
            .include(
                SphericalUtil.computeOffset(
                    circle.center, circle.radius * sqrt(2.0),
                    225.0
                )
            )
            .build()


}
