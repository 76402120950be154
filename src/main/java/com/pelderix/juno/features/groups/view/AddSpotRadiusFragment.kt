/*
 * Shows a map on which a spot's radius is set, using a data-bound layout whose view model does the
 * map work. Fragment arguments give an editing flag, a group id and a JSON-encoded AppSpot, which
 * go to the view model. The view model also gets this fragment's dialog and toast functions as
 * callbacks. Once the map arrives through getMapAsync, the camera and UI are set up and marker
 * redraws are tied to the view model's group and spot flows. Every fragment lifecycle call is
 * forwarded to the MapView, which needs them to render.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.AddSpotRadiusFragmentBinding
import com.pelderix.juno.features.groups.viewModel.AddSpotRadiusViewModel
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.toMeters
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements OnMapReadyCallback so getMapAsync(this) delivers the map to onMapReady.
 */
class AddSpotRadiusFragment : Fragment(), OnMapReadyCallback {
    /**
     * Null until onCreateView inflates the layout.
     */
    private var binding: AddSpotRadiusFragmentBinding? = null
    private val mapService: MapService by inject()
    internal val viewModel: AddSpotRadiusViewModel by viewModel()

    private var googleMap: GoogleMap? = null
    private var mapView: MapView? = null

    private var toastMessage: ToastAlert? = null
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.add_spot_radius_fragment,
                container,
                false
            )

        mapView = binding?.groupMap
        // MapView needs onCreate before getMapAsync; passing null restores no saved map state.
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)

        // Missing arguments fall back to not editing and an empty group id. Gson returns null for
        // a null JSON string, so spot may be null.
        val isEditing = arguments?.getBoolean("IS_EDITING_ARGS_KEY") ?: false
        val groupId = arguments?.getString("GROUP_ID") ?: ""
        val spot = Gson().fromJson(arguments?.getString("SPOT_CREATION_ARGS_KEY"), AppSpot::class.java)
        viewModel.updateData(isEditing, groupId, spot)

        // These function references let the view model drive dialogs and toasts, and they keep
        // this fragment reachable from the view model.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.spotRadius.observe(viewLifecycleOwner) { spotRadius ->
            viewModel.radiusCircle?.radius = (spotRadius + 250).toMeters()
            viewModel.radiusCircle?.let { circle ->
                mapService.centerCameraInCircle(circle, googleMap, true)
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // Bottom padding lifts the map controls and the effective camera centre above the bottom
        // edge.
        map.setPadding(0, 0, 0, resources.getDimension(R.dimen.padding_16).toInt())
        // A null mapView counts as zero children, so the initial location is only set once the
        // view has content.
        if((mapView?.childCount ?: 0) > 0) viewModel.initMapLocation(map)
        // Stores the zoom each time the camera stops, giving the view model the latest user zoom.
        map.setOnCameraIdleListener {
            viewModel.zoomLevel = map.cameraPosition.zoom
        }

        map.uiSettings.apply {
            isIndoorLevelPickerEnabled = false
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = true
        }

        // Collectors start only here, so no marker is drawn before a map exists.
        setCollectors(map)
    }

    private fun setCollectors(map: GoogleMap) {
        viewModel.groups.let { groups ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the fragment's view is started and restarts on each start.
                // collectLatest cancels a marker redraw still in progress when a new value
                // arrives.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    groups.collectLatest {
                        viewModel.setMemberMarkers(map)
                    }
                }
            }
        }

        // Mirrors the group collector: every spots emission redraws the spot markers, and a redraw
        // still in progress is cancelled when a newer value arrives.
        viewModel.spots.let { spots ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    spots.collectLatest {
                        viewModel.setSpotMarkers(map)
                    }
                }
            }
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

        // After onDestroyView has run, mapView is null and this call does nothing.
        mapView?.onDestroy()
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

        // The circle belongs to this view's map, so it is removed and cleared before the view goes
        // away. The observer in onViewCreated then finds no circle to touch.
        viewModel.radiusCircle?.remove()
        viewModel.radiusCircle = null
        mapView?.onDestroy()
        mapView = null
    }

    /**
     * Does nothing when no dialog is showing, so it can be called repeatedly.
     */
    internal fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    internal fun onShowProgressDialog() {
        // Without a context, because the fragment is detached, no dialog is created.
        context?.let {
            progressDialog = getProgressDialog(
                it,
                view as? ViewGroup,
                R.layout.spinner_full_screen
            )
            progressDialog?.show()
        }
    }

    internal fun onShowSuccessToast(@StringRes stringId: Int) {
        activity?.let {
            // The previous toast is dismissed first, so only one toast shows at a time.
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.success(
                it,
                R.drawable.user_group_smaller,
                getString(stringId)
            )
        }
    }

    internal fun onShowErrorToast(error: String?) {
        activity?.let {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(
                it,
                R.drawable.user_group_smaller,
                error ?: ""
            )
        }
    }
}
