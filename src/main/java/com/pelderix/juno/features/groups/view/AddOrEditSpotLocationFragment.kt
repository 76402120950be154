/*
 * Lets the user place or move a spot by panning a Google map: the marker stays at the camera
 * centre, and each time the camera stops, the view model receives the target, the zoom and a
 * debounced geocoder lookup for the address. onCreateView reads the group id, the spot id and the
 * JSON location from the arguments and passes them to the view model. It then hands the view model
 * references to this fragment's UI methods, so the view model drives toasts, the progress dialog,
 * the bottom sheet, the camera and the marker icon. The embedded MapView gets every fragment
 * lifecycle event forwarded by hand, and the spot marker is only created on the first camera-idle
 * event.
 */
package com.pelderix.juno.features.groups.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.databinding.AddOrEditSpotLocationFragmentBinding
import com.pelderix.juno.features.groups.adapter.SpotIconsAdapter
import com.pelderix.juno.features.groups.viewModel.AddOrEditSpotLocationViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.services.mapService.SpotIconType
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.debounceLatest
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.isScreenReaderEnabled
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.toMeters
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class AddOrEditSpotLocationFragment : Fragment(), OnMapReadyCallback {
    internal val viewModel: AddOrEditSpotLocationViewModel by viewModel()
    private val groupService: GroupService by inject()
    private val mapService: MapService by inject()
    private val mapMarkersHelper: MapMarkersHelper by inject()
    private var binding: AddOrEditSpotLocationFragmentBinding? = null
    private var mapView: MapView? = null
    private var googleMap: GoogleMap? = null
    /**
     * Stays null until the first camera-idle event adds it to the map, and is set back to null in
     * onDestroyView; while null, move and idle handling only repositions the camera circle.
     */
    private var marker: Marker? = null
    /**
     * Kept so that the previous error toast is dismissed before a new one is shown, leaving at
     * most one error toast from this fragment on screen.
     */
    private var toastMessage: ToastAlert? = null
    /**
     * Created by onShowProgressDialog and cleared by onDismissProgressDialog.
     */
    private var progressDialog: Dialog? = null
    private var detailsBottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var spotNameTexWatcher: SimpleTextWatcher? = null

    @SuppressLint("PotentialBehaviorOverride")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_or_edit_spot_location_fragment, container, false
        )
        // Missing arguments become empty strings rather than null, so updateData always gets
        // non-null ids.
        val groupId = arguments?.getString("GROUP_ID") ?: ""
        val spotId = arguments?.getString("SPOT_ID_ARGS_KEY") ?: ""
        // The location arrives as a Gson-serialised LatLng; an absent or empty string gives a null
        // location.
        val latLngJsonString = arguments?.getString("SPOT_LOCATION_ARGS_KEY")
        val spotLatLng =
            if (latLngJsonString.isNullOrEmpty()) null else Gson().fromJson(latLngJsonString, LatLng::class.java)
        viewModel.updateData(groupId, spotId, spotLatLng)
        // updateMapMargins reads viewModel.currentSpot at call time, so it sees whatever
        // updateData has just set.
        updateMapMargins()
        mapView = binding?.groupMap
        // Saved state is not passed to the MapView, so it starts fresh each time the view is
        // created.
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
        // These assignments bind the view model's callbacks to this instance's methods; the
        // callbacks touch binding, googleMap and marker, which are all null-checked, so calls
        // after the view is destroyed do nothing.
        viewModel.onCenterCameraInCurrentLocation = ::onCenterCameraInCurrentLocation
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowErrorToastString = ::onShowErrorToastString
        viewModel.onCollapseBottomSheetDetails = ::onCollapseBottomSheetDetails
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onUpdateMarkerIcon = ::onUpdateMarkerIcon
        
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    private fun updateMapMargins() {
        // With no current spot the map fills down to the bottom; otherwise it keeps a bottom
        // margin of the margin_224 dimension.
        val mapMargin = if (viewModel.currentSpot.value == null) {
            0
        } else {
            resources.getDimension(R.dimen.margin_224).toInt()
        }

        binding?.groupMap?.apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = mapMargin
            layoutParams = params
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
        binding?.let {
            detailsBottomSheetBehavior = BottomSheetBehavior.from(it.editSpotBottomSheet)
            detailsBottomSheetBehavior?.addBottomSheetCallback(detailsBottomSheetCallback)
        }
        // Radius changes only take effect once radiusCircle exists. The circle is drawn 250 larger
        // than the chosen radius, so a radius of 100 gives (100 + 250).toMeters(), and the camera
        // is refitted to that circle with animation.
        viewModel.newSpotRadius.observe(viewLifecycleOwner) { radius ->
            viewModel.radiusCircle?.let {
                it.radius = (radius + 250).toMeters()
                mapService.centerCameraInCircle(it, googleMap, true)
            }
        }

        spotNameTexWatcher = object: SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                // Every edit of the name field is sent to validation, including deletions down to
                // an empty string.
                viewModel.spotNameValidation(spotName = text.toString())
            }
        }
        binding?.inputEditSpotName?.editTextInput?.addTextChangedListener(spotNameTexWatcher)
        binding?.rvSpotIcons?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = SpotIconsAdapter(viewModel.spotIcons) { spotIcon, position ->
                viewModel.onSpotIconSelected(spotIcon)
                // With a screen reader on, the tapped icon's row gets focus again 250 ms after
                // selection, through a main-looper handler.
                if (this@AddOrEditSpotLocationFragment.isScreenReaderEnabled()) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        binding?.rvSpotIcons?.getChildAt(position)?.apply {
                            this.setFocus()
                        }
                    }, 250)
                }
            }
        }
        // Marks the header container as a heading for accessibility services.
        binding?.header?.transparentHeaderContainer?.headingForAccessibility()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        viewModel.initMapLocation(map)
        // Bottom padding moves the map's controls and its centre reference point up by the padding
        // dimension.
        map.setPadding(0, 0, 0, resources.getDimension(R.dimen.padding).toInt())
        // The idle listener does the real work: it reports the final target and zoom, starts a
        // debounced address lookup and either moves the existing marker or creates it.
        map.setOnCameraIdleListener {
            val latLng = map.cameraPosition.target
            viewModel.updateLatLng(latLng, map.cameraPosition.zoom)
            // Guards against idle events that arrive after the view is gone, since
            // viewLifecycleOwner and requireContext would fail then.
            view?.apply {
                val geocoder = Geocoder(requireContext(), Locale.getDefault())
                // debounceLatest wraps viewModel.updateLocationAddress with a 1000 ms window on
                // the view's lifecycle scope.
                val handler = debounceLatest(1000, viewLifecycleOwner.lifecycleScope, viewModel::updateLocationAddress)
                handler.invoke(geocoder)
            }
            if (marker != null)
                updateMarkerAndCirclePosition(map)
            else {
                // The first marker uses the current spot's filled icon, or ic_spot_icon_1 when no
                // spot is set; it is centred on the position and drawn at the service's
                // selected-spot z-index.
                val newSpotMarker = MarkerOptions()
                    .position(map.cameraPosition.target)
                    .icon(mapMarkersHelper.selectedSpotMarker( viewModel.currentSpot.value?.getIcon(SpotIconType.FILLED) ?: R.drawable.ic_spot_icon_1))
                    .anchor(0.5f, 0.5f)
                    .zIndex(mapService.selectedSpotZIndex)
                marker = map.addMarker(newSpotMarker)
            }
        }
        // While the camera moves, the marker and circle follow the centre through a 100 ms
        // debounced update.
        map.setOnCameraMoveListener {
            view?.apply {
                val handler = debounceLatest<GoogleMap>(100, viewLifecycleOwner.lifecycleScope, ::updateMarkerAndCirclePosition)
                handler.invoke(map)
            }
        }
        setCollectors(map)
    }

    /**
     * Each collector restarts whenever the view reaches STARTED and stops below it. The emitted
     * values are ignored: every emission just makes the view model redraw member or spot markers
     * on this map.
     */
    private fun setCollectors(map: GoogleMap) {
        val groupsCollector = viewModel.groups
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupsCollector.collectLatest { _ ->
                    viewModel.setMemberMarkers(map)
                }
            }
        }
        val spotsCollector = viewModel.spots
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                spotsCollector.collectLatest { _ ->
                    viewModel.setSpotMarkers(map)
                }
            }
        }
    }

    private fun updateMarkerAndCirclePosition(googleMap: GoogleMap) {
        val latLng = googleMap.cameraPosition.target
        marker?.position = latLng
        // The circle centre only follows the camera when a current spot exists; the marker moves
        // either way.
        if (viewModel.currentSpot.value != null)
            viewModel.radiusCircle?.let { radiusCircle ->
                radiusCircle.center = latLng
            }
    }

    /**
     * Called by the view model; animate chooses an animated transition over an instant jump, and
     * nothing happens until onMapReady has set googleMap.
     */
    internal fun onCenterCameraInCurrentLocation(animate: Boolean, zoom: Float, latLng: LatLng) {
        val updateCamera = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        if (animate)
            googleMap?.animateCamera(updateCamera)
        else
            googleMap?.moveCamera(updateCamera)
    }

    private val detailsBottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(view: View, newState: Int) {
            // Any state other than STATE_EXPANDED, including dragging and settling, reports false.
            viewModel.isSpotBottomSheetExpanded.value = newState == BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(view: View, v: Float) {
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
        // Clears the location shared through groupService when the fragment itself is destroyed,
        // not just its view.
        groupService.spotSelectedLatLng = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detailsBottomSheetBehavior?.removeBottomSheetCallback(detailsBottomSheetCallback)
        // Destroys the MapView with the view and nulls it, so the later onDestroy call on mapView
        // does nothing. The callback is removed first so the behavior no longer references this
        // fragment.
        mapView?.onDestroy()
        mapView = null
        binding = null
        marker = null
    }

    internal fun onCollapseBottomSheetDetails() {
        detailsBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * errorMessage is a string resource id, resolved against the activity.
     */
    internal fun onShowErrorToast(errorMessage: Int) {
        activity?.apply {
            toastMessage?.dismiss()
            val message = getString(errorMessage)
            toastMessage = ToastAlertManager.error(this, R.drawable.user_group_smaller, message)
        }
    }

    internal fun onShowErrorToastString(errorMessage: String?) {
        activity?.apply {
            toastMessage?.dismiss()
            // A null message is shown as an empty toast text rather than being skipped.
            toastMessage = ToastAlertManager.error(this, R.drawable.user_group_smaller, errorMessage ?: "")
        }
    }

    internal fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    internal fun onShowProgressDialog() {
        context?.apply {
            // The dialog is built with the fragment's root view as parent when it is a ViewGroup,
            // otherwise with null.
            progressDialog = getProgressDialog(this, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun updateLayoutForSmallPhones() {
        val density = resources.displayMetrics.density
        // On screens with density at or below 1.5 the radius title's top margin shrinks to
        // margin_8 to save vertical space.
        if (density <= 1.5f) {
            binding?.editSpotRadiusTitle?.apply {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                layoutParams = params
            }
        }
    }

    internal fun onUpdateMarkerIcon() {
        // Does nothing before the marker exists; otherwise it requires viewModel.currentSpot to
        // hold a value and redraws the marker with that spot's filled icon.
        marker?.let { it.setIcon(mapMarkersHelper.selectedSpotMarker(viewModel.currentSpot.value!!.getIcon(SpotIconType.FILLED))) }
    }
}
