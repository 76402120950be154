/*
 * A RecyclerView adapter that shows each group either as a map card with member avatar markers or
 * as an add/join card, choosing the holder by item subtype. Each map holder creates and resumes
 * its MapView when it is constructed and adds it to the adapter's shared mapViews list, which the
 * adapter pauses and destroys on detach. Binding stores the group's members and calls
 * setMapLocation, which does nothing until the GoogleMap is ready; onMapReady and the map-loaded
 * callback call it again. Each setMapLocation pass clears the markers, bumps a generation counter
 * and starts one Glide load per located member, and each load adds its marker only if the
 * generation still matches. Card, map and button taps go to the optional onClickEvent callback
 * with an ActionType and the adapter position.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.AppMember
import com.pelderix.juno.services.mapService.GroupItemType
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.toLocation
import com.pelderix.juno.services.photoService.MapAvatarTransformation
import com.pelderix.juno.services.photoService.TransformationType
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.sdk.sos.adtsos.ADT
import com.pelderix.sdk.sos.model.FeatureAttributeType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import org.koin.java.KoinJavaComponent

/**
 * update replaces the whole items list. onClickEvent is nullable so that clearClickEvent can
 * detach the listener, and every click path invokes it with ?.
 */
@SuppressLint("LogNotTimber")
class MyPodsAdapter(
    private var items: List<GroupItemType>,
    private var groupService: GroupService,
    private var onClickEvent: ((ActionType, Int) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType maps NoMap to TYPE_ADD and GroupMap to TYPE_MAP. onCreateViewHolder treats
     * any type other than TYPE_MAP as the add card.
     */
    companion object {
        private const val TAG = "MyPodsAdapter"
        private const val TYPE_MAP = 1
        private const val TYPE_ADD = 2
    }

    /**
     * Resolved lazily through Koin on first access. The avatar transformation and the initials
     * markers use it.
     */
    internal val mapMarkersHelper: MapMarkersHelper by KoinJavaComponent.inject(MapMarkersHelper::class.java)

    /**
     * Collects every MapView built by a holder, even after its holder is recycled. It is emptied
     * only in onDetachedFromRecyclerView.
     */
    private val mapViews = mutableListOf<MapView>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == TYPE_MAP) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pod_map_card_layout, parent, false)
            MyPodsViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.add_pod_card_layout, parent, false)
            AddPodViewHolder(view)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GroupItemType.NoMap -> TYPE_ADD
            is GroupItemType.GroupMap -> TYPE_MAP
        }
    }

    /**
     * The cast depends on getItemViewType returning TYPE_MAP only for GroupMap items, so a
     * MyPodsViewHolder is always paired with a GroupMap.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyPodsViewHolder) {
            holder.bind(items[position] as GroupItemType.GroupMap)
        } else if (holder is AddPodViewHolder) {
            holder.bind()
        }
    }

    /**
     * Swaps the list reference and redraws every row with no diffing. Each visible map holder
     * therefore rebinds and restarts its marker loads.
     */
    fun update(newItems: List<GroupItemType>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Each holder resumed its MapView when it was created, so the maps are released with the
        // adapter.
        mapViews.forEach { it.onPause(); it.onDestroy() }
        // Emptying the list means a later detach will not pause or destroy the same MapViews
        // again.
        mapViews.clear()
    }

    fun clearClickEvent() {
        onClickEvent = null
    }

    /**
     * bindingAdapterPosition is NO_POSITION while a holder is being removed or an update is
     * pending. Taps in that window are dropped.
     */
    private fun isValidPosition(holder: MyPodsViewHolder): Boolean = holder.bindingAdapterPosition != RecyclerView.NO_POSITION

    inner class MyPodsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), OnMapReadyCallback {

        /**
         * This is the same view that bind looks up again by id to attach the card-open click
         * listener.
         */
        private val mapView: MapView = itemView.findViewById(R.id.PodRowMap)!!
        var map: GoogleMap? = null
        private var members = emptyList<AppMember>()
        /**
         * Retry counter for setMapLocation. It starts at 1, rises to at most 3 on failures, and is
         * reset to 1 after a pass completes.
         */
        var mapSetCount = 1
        /**
         * Increased each time setMapLocation clears the map. Glide callbacks compare it with the
         * value they captured when their request started.
         */
        private var markerGeneration = 0

        init {
            // Each holder creates and resumes its MapView once with no saved state. Recycled
            // holders reuse the same map and rebind only the data; the adapter destroys it.
            mapView.onCreate(null)
            mapView.onResume()
            mapView.getMapAsync(this)
            // Registered here so that onDetachedFromRecyclerView can release the MapView even if
            // its holder is never bound again.
            mapViews.add(mapView)
        }

        fun bind(item: GroupItemType.GroupMap) {
            val context = itemView.context

            members = item.group.members

            // For example, 3 members and a MEMBERS limit of 10 fill the string with 3 and 10. With
            // no matching limit, the second value is 0.
            itemView.findViewById<TextView>(R.id.pod_member_count)!!.text =
                context.getString(R.string.pod_member_count, members.size, findMaxMembers(item))

            itemView.findViewById<TextView>(R.id.group_name)!!.text = item.group.name
            itemView.findViewById<TextView>(R.id.last_time_updated)!!.text = item.group.lastTimeUpdated

            // On a recycled holder whose map is already ready, this redraws right away. On a new
            // holder it returns early, and onMapReady draws later.
            setMapLocation()

            itemView.findViewById<MapView>(R.id.PodRowMap)!!.setOnClickListener {
                if (isValidPosition(this)) {
                    onClickEvent?.invoke(ActionType.OPEN_POD, bindingAdapterPosition)
                }
            }
            mapView.isClickable = true

            itemView.setOnClickListener {
                if (isValidPosition(this)) {
                    onClickEvent?.invoke(ActionType.OPEN_POD, bindingAdapterPosition)
                }
            }

            itemView.findViewById<Button>(R.id.button_check_in)!!.setOnClickListener {
                if (isValidPosition(this)) {
                    onClickEvent?.invoke(ActionType.CHECK_IN, bindingAdapterPosition)
                }
            }

            // setMargins takes left, top, right, bottom, so the first card gets a 16 start and a 4
            // end, mirroring the last add card.
            if (bindingAdapterPosition == 0) {
                val card: View = itemView.findViewById(R.id.group_card)!!
                val params: ConstraintLayout.LayoutParams = card.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(
                        context.resources.getDimension(R.dimen.margin_16).toInt(),
                        context.resources.getDimension(R.dimen.margin_8).toInt(),
                        context.resources.getDimension(R.dimen.margin_4).toInt(),
                        context.resources.getDimension(R.dimen.margin_8).toInt())
                card.layoutParams = params

            }
        }

        /**
         * Finds the limit entry whose type string equals the MEMBERS enum name. Returns 0 when the
         * limits object, its list, or a matching entry is missing.
         */
        private fun findMaxMembers(item: GroupItemType.GroupMap): Int {
            val pod = item.group
            return pod.limits?.limits?.find { it.type == FeatureAttributeType.MEMBERS.name }?.limit ?: 0
        }

        /**
         * Members with a null location are skipped. The Maps SDK builder throws if no point was
         * included, and setMapLocation's catch receives that exception.
         */
        private fun getLatLngBound(members: List<AppMember>): LatLngBounds =
            with(LatLngBounds.Builder()) {
                members.forEach {
                    it.location?.let {
                        this.include(it)
                    }
                }
                this.build()
            }

        /**
         * Stores the map so that setMapLocation stops returning early, then draws at once.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            map = googleMap
            setMapLocation()
            // Draws again once the map has loaded. By then the view has a laid-out size, which the
            // bounds camera update uses.
            map?.setOnMapLoadedCallback {
               setMapLocation()
            }
        }

        /**
         * The center is the first member with a valid location, or the current user. The average
         * distance includes the center itself at 0 m. Example: members 0, 150 and 300 m from the
         * center give 450 / 3 = 150 m, which is within 1 to 200, so the camera zooms to 16.2 on
         * the center. An average of 0, such as all members on one spot or no center, falls through
         * to bounds fitting.
         */
        fun updateCameraForMembers(members: List<AppMember>) {
            val width = mapView.width.toDouble()
            val height = mapView.height.toDouble()
            // For example, a 500 px wide map gives 100 px of padding.
            val padding = (width * 0.20).toInt() // padding from the map edges: 20% of the map width

            val viewableMember = members.firstOrNull { it.isLocationValid() || it.isCurrentUser }
            val centerLocation = viewableMember?.location

            // Average distance from the center location; gives up if any member has no location
            var averageDistance = 0f
            if (centerLocation != null) {
                var sumDistance = 0f
                for (member in members) {
                    // This return leaves the whole method, so the camera is not moved at all.
                    val memberLocation = member.location ?: return
                    sumDistance += centerLocation.toLocation().distanceTo(memberLocation.toLocation())
                }
                averageDistance = sumDistance / members.size
            }

            when {
                members.isEmpty() -> {
                    // No members to display
                }
                // A single member is centered at the fixed zoom level, with no bounds calculation.
                members.size == 1 -> {
                    val singleMemberLocation = members.first().location
                    singleMemberLocation?.let {
                        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 16.2f))
                    }
                }
                else -> {
                    // Members close together: zoom in on the center location
                    if (averageDistance <= 200f && averageDistance >= 1f && centerLocation != null) {
                        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLocation, 16.2f))
                    } else {
                        // Otherwise fit the camera to all members
                        val bounds = getLatLngBound(this.members)
                        // The bounds are built from the holder's full members list rather than the
                        // parameter, and are sized to the MapView's current pixel dimensions.
                        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, width.toInt(), height.toInt(), padding)
                        map?.moveCamera(cameraUpdate)
                    }
                }
            }
        }

        /**
         * Runs from bind, onMapReady and the map-loaded callback, and is a no-op until the map
         * exists.
         */
        private fun setMapLocation() {
            val googleMap = map ?: return
            try {
                val membersWithValidLocation = members.filter { it.isLocationValid() }

                with(googleMap.uiSettings) {
                    // Gestures are off, so the small map cannot be panned. Taps still reach the
                    // map click listener below, which opens the pod.
                    setAllGesturesEnabled(false)
                    isIndoorLevelPickerEnabled = false
                    isCompassEnabled = false
                    isMapToolbarEnabled = false
                    isMyLocationButtonEnabled = true
                }

                googleMap.setOnMapClickListener {
                    if (isValidPosition(this@MyPodsViewHolder)) {
                        onClickEvent?.invoke(ActionType.OPEN_POD, bindingAdapterPosition)
                    }
                }

                // The counter is bumped right after clearing, so avatar loads started by an
                // earlier pass see a stale generation and do not add markers to the cleared map.
                googleMap.clear()
                markerGeneration++
                membersWithValidLocation.forEach { member ->
                    setUserAvatarFromPhoto(itemView.context, member)
                }
                googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                // Returning true consumes the marker tap, so the SDK's default info-window and
                // camera move do not happen.
                googleMap.setOnMarkerClickListener {
                    true
                }

                updateCameraForMembers(membersWithValidLocation)
                // Reaching this line means the pass succeeded, so the retry budget is restored for
                // the next failure.
                mapSetCount = 1
            } catch (e: Exception) {
                // With the counter at 1, failures retry at 2 and 3. A third failure stops the
                // retries, giving at most three attempts in total.
                Log.e(TAG, "setMapLocation: ${e.localizedMessage}")
                // Retry map setup up to two more times
                if (mapSetCount < 3) {
                    mapSetCount++
                    setMapLocation()
                }
            }
        }

        /**
         * Loads one member's avatar bitmap asynchronously and adds a marker for it only when the
         * load finishes.
         */
        fun setUserAvatarFromPhoto(context: Context, member: AppMember) {
            val avatarResDimenSize = context.resources.getDimension(R.dimen.small_map_avatar).toInt()
            // Captured now so that the callback can tell whether setMapLocation has run again
            // since this request started.
            val generation = markerGeneration

            // This is null when the member has no groupId, which sends other members to the
            // initials marker.
            val profilePicture = member.groupId?.let { groupId -> groupService.getProfilePicture(groupId, member.id) }

            // A photo transformation is chosen only when a picture exists. This is the store's
            // picture for the current user and the group service's picture for others, and it
            // matches the load source chosen below.
            val avatarType = when {
                member.isCurrentUser -> {
                    if (ADT.getAdtStore().user?.profilePicture != null) {
                        TransformationType.SmallPhotoMemberMarker
                    } else {
                        TransformationType.None
                    }
                }

                profilePicture != null -> TransformationType.SmallPhotoMemberMarker
                else -> TransformationType.None
            }

            // Requests a square bitmap whose side is the small_map_avatar dimension in pixels.
            val customTarget = object : CustomTarget<Bitmap?>(avatarResDimenSize, avatarResDimenSize) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    val googleMap = map
                    // The marker is added only when the bitmap arrives. If the map is gone by
                    // then, or the markers were set up again since, the bitmap is dropped.
                    if (googleMap != null && generation == markerGeneration) {
                        // The position reads member.location with !!, so the member must still
                        // have a location when the bitmap arrives.
                        googleMap.addMarker(
                            MarkerOptions()
                                .position(member.location!!)
                                .title(member.name)
                                .icon(BitmapDescriptorFactory.fromBitmap(resource)))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            }
            // Loads the current user's store picture or others' group-service picture. When either
            // is missing, it falls back to the helper's initials marker.
            Glide.with(context)
                .asBitmap()
                .transform(
                    MapAvatarTransformation(
                        context = context,
                        transformationType = avatarType,
                        mapMarkersHelper = mapMarkersHelper,
                        member = member
                    )
                )
                .let {
                    if (member.isCurrentUser) {
                        it.load(ADT.getAdtStore().user?.profilePicture ?: mapMarkersHelper.smallInitialsMemberMarker(member))
                    } else {
                        if (profilePicture != null) {
                            it.load(profilePicture)
                        } else {
                            it.load(mapMarkersHelper.smallInitialsMemberMarker(member))
                        }
                    }
                }.into(customTarget)
        }

        /**
         * Blanks the map type, removes the tap listener and clears the markers. When map is null,
         * it does nothing.
         */
        fun clearView() {
            with(map) {
                this?.mapType = GoogleMap.MAP_TYPE_NONE
                this?.setOnMapClickListener(null)
                this?.clear()
            }
        }
    }

    /**
     * The add and join buttons report ADD_POD or JOIN_POD with the current position. This holder
     * has no per-item data to bind.
     */
    inner class AddPodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            val context = itemView.context

            itemView.findViewById<Button>(R.id.add_pod_button)!!.setOnClickListener {
                onClickEvent?.invoke(ActionType.ADD_POD, bindingAdapterPosition)
            }

            itemView.findViewById<Button>(R.id.join_pod_button)!!.setOnClickListener {
                onClickEvent?.invoke(ActionType.JOIN_POD, bindingAdapterPosition)
            }

            // The last row gets a 4 start and a 16 end, mirroring the first map card's margins.
            if (bindingAdapterPosition == items.lastIndex) {
                val createGroupCard: View = itemView.findViewById(R.id.create_group_card)!!
                val params: ConstraintLayout.LayoutParams = createGroupCard.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(
                        context.resources.getDimension(R.dimen.margin_4).toInt(),
                        context.resources.getDimension(R.dimen.margin_8).toInt(),
                        context.resources.getDimension(R.dimen.margin_16).toInt(),
                        context.resources.getDimension(R.dimen.margin_8).toInt())
                createGroupCard.layoutParams = params

            }
        }
    }
}
