/*
 * A fragment that shows a map and a horizontal list of icons, so the user can pick an icon for a
 * spot in a group. onCreateView reads a group id and a JSON-encoded AppSpot from the arguments and
 * passes both to AddSpotIconViewModel. It also points the view model's progress, toast and
 * error-dialog callbacks at this fragment's methods. Once the map is ready, two collectors redraw
 * the member and spot markers whenever the view model's groups or spots flows emit. Each fragment
 * lifecycle callback is forwarded to the MapView.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelderix.juno.R
import com.pelderix.juno.databinding.AddSpotIconFragmentBinding
import com.pelderix.juno.features.groups.adapter.SpotIconsAdapter
import com.pelderix.juno.features.groups.viewModel.AddSpotIconViewModel
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.isScreenReaderEnabled
import com.pelderix.juno.util.setFocus
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddSpotIconFragment : Fragment(), OnMapReadyCallback {

    private var binding: AddSpotIconFragmentBinding? = null
    internal val viewModel: AddSpotIconViewModel by viewModel()
    private var mapView: MapView? = null
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null
    private var errorDialog: ConfirmationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.add_spot_icon_fragment, container, false)
        mapView = binding?.groupMap
        // Null is passed instead of savedInstanceState, so the MapView never restores its own
        // saved state.
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
        // getView() returns null until onCreateView returns, so the progress dialog is built with
        // a null parent here.
        context?.let { context -> progressDialog = getProgressDialog(context, view as? ViewGroup, R.layout.spinner_full_screen) }
        // A missing group id becomes an empty string, not null.
        val groupId: String = arguments?.getString("GROUP_ID") ?: ""
        // Gson returns null for a null JSON string, so spot is null when the argument is absent.
        val spot = Gson().fromJson(
            arguments?.getString("SPOT_CREATION_ARGS_KEY"),
            AppSpot::class.java
        )
        viewModel.updateData(groupId, spot)
        // These method references keep the fragment reachable from the view model, which calls
        // them to drive the progress dialog, toasts and error dialog.
        viewModel.onShowProgressDialog = this::onShowProgressDialog
        viewModel.onDismissProgressDialog = this::onDismissProgressDialog
        viewModel.onShowErrorToast = this::onShowErrorToast
        viewModel.onShowSuccessToast = this::onShowSuccessToast
        viewModel.onShowErrorDialog = this::onShowErrorDialog
        binding?.setLifecycleOwner(this)
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvSpotIcons?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter gets the view model's icon list, and the click callback gets the tapped
            // icon and its adapter position.
            adapter = SpotIconsAdapter(viewModel.spotIcons) { spotIcon, index ->
                viewModel.onSpotIconSelected(spotIcon)
                // Move screen reader focus back to the selected icon once the list has redrawn
                if (this@AddSpotIconFragment.isScreenReaderEnabled()) Handler(Looper.getMainLooper()).postDelayed(
                    { binding?.rvSpotIcons?.getChildAt(index)?.let { it.setFocus() } },
                    250L
                )
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Bottom padding moves the map's own controls and camera centre up by the padding
        // dimension.
        map.setPadding(0, 0, 0, resources.getDimension(R.dimen.padding).toInt())
        // The view model sets the map location only when the MapView already has child views.
        if ((mapView?.childCount ?: 0) > 0) viewModel.initMapLocation(map)
        // The zoom is stored each time the camera stops moving, so the view model keeps the user's
        // latest zoom level.
        map.setOnCameraIdleListener { viewModel.zoomLevel = map.cameraPosition.zoom }
        map.uiSettings.apply {
            isIndoorLevelPickerEnabled = false
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = true
        }
        setCollectors(map)
    }

    private fun setCollectors(map: GoogleMap) {
        // Collectors use the view lifecycle, so they stop when the view is destroyed and restart
        // each time it reaches STARTED.
        val owner = viewLifecycleOwner
        val groups = viewModel.groups
        // Each flow gets its own coroutine because collecting suspends, so one collector would
        // block the other.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored: setMemberMarkers reads the view model's state.
                // collectLatest cancels an unfinished redraw when a newer value arrives.
                groups.collectLatest { viewModel.setMemberMarkers(map) }
            }
        }
        val spots = viewModel.spots
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                spots.collectLatest { viewModel.setSpotMarkers(map) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar is set to white on every resume, so the colour returns after another
        // screen changes it.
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
        // The circle belongs to this view's map, while the view model outlives the view, so the
        // circle is removed and cleared before a new map is created.
        viewModel.radiusCircle?.remove()
        viewModel.radiusCircle = null
        mapView?.onDestroy()
        mapView = null
    }

    internal fun onDismissProgressDialog() {
        progressDialog?.dismiss()
    }

    internal fun onShowProgressDialog() {
        progressDialog?.show()
    }

    /**
     * Any visible toast is dismissed first, so only one toast shows; isUpdate picks the updated or
     * created message, with name filled in.
     */
    internal fun onShowSuccessToast(name: String, isUpdate: Boolean = false) {
        activity?.let { activity ->
            toastMessage?.dismiss()
            val toastMessageId = if (isUpdate) R.string.spot_updated_message else R.string.new_spot_created_message
            val toastMessageReplacement = getString(toastMessageId, name)
            toastMessage = ToastAlertManager.success(activity, R.drawable.user_group_smaller, toastMessageReplacement)
        }
    }

    internal fun onShowErrorToast(message: String?) {
        activity?.let { activity ->
            toastMessage?.dismiss()
            // A null message is shown as empty text.
            toastMessage = ToastAlertManager.error(activity, R.drawable.user_group_smaller, message ?: "")
        }
    }

    /**
     * The buttons read errorDialog when clicked, after it is assigned. Retry closes the dialog and
     * calls addSpotActionsForAllMembers again.
     */
    fun onShowErrorDialog() {
        context?.let { context ->
            errorDialog = ConfirmationDialog(context, R.drawable.alert_smaller, getString(R.string.something_went_wrong_1), getString(R.string.error_enrolling_members),
                ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.retry_dialog), { errorDialog?.dismiss(); viewModel.addSpotActionsForAllMembers() }),
                ConfirmationSliderBuilder.ConfirmationButton(getString(R.string.button_cancel), { errorDialog?.dismiss() })
            )
            errorDialog?.show()
        }
    }

}
