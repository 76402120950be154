/*
 * Lets the user name a new spot while an embedded map shows group members and spots. onCreateView
 * inflates the data-bound layout, starts the MapView and hands the decoded group id and spot
 * arguments to the view model. Each edit of the name field is passed to the view model's
 * validation. Once the map is ready, its controls are set up and two collectors redraw markers
 * whenever the view model's groups or spots flows emit. MapView needs its host to forward
 * lifecycle events, so each lifecycle callback passes its event on, and onDestroyView releases the
 * binding and the map.
 */
package com.pelderix.juno.features.groups.view

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.AddSpotNameFragmentBinding
import com.pelderix.juno.features.groups.viewModel.AddSpotNameViewModel
import com.pelderix.juno.services.mapService.AppSpot
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.hideKeyboard
import com.pelderix.juno.util.notResizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.prepareToResizeWindow
import com.pelderix.juno.util.resizeScreenWhenKeyboardIsDisplayed
import com.pelderix.juno.util.showKeyboardWithDelay
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddSpotNameFragment : Fragment(), OnMapReadyCallback {

    private var spotNameTexWatcher: SimpleTextWatcher? = null

    private var binding: AddSpotNameFragmentBinding? = null
    private var mapView: MapView? = null

    private val viewModel: AddSpotNameViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_spot_name_fragment,
            container,
            false
        )

        mapView = binding?.groupMap
        // MapView must receive onCreate before it is used. Passing null means no saved map state
        // is restored.
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)

        // A missing argument yields an empty group id rather than null.
        val groupId = arguments?.getString("GROUP_ID") ?: ""
        // Gson returns null for a null JSON string, so args is null when the key is absent.
        val args = Gson().fromJson(
            arguments?.getString("SPOT_CREATION_ARGS_KEY"), AppSpot::class.java
        )
        viewModel.updateData(groupId, args)

        binding?.apply {
            // Without a lifecycle owner, observable values used in the layout expressions would
            // not refresh.
            setLifecycleOwner(this@AddSpotNameFragment)
            setViewModel(this@AddSpotNameFragment.viewModel)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        spotNameTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.spotNameValidation(s.toString())
            }
        }.also {
            binding?.inputSpotName?.editTextInput?.addTextChangedListener(it)
        }

        prepareToResizeWindow(view)
    }

    //**************************************************************
    // Map functions

    override fun onMapReady(map: GoogleMap) {
        map.setPadding(0,0,0,resources.getDimension(R.dimen.padding).toInt())

        // The map location is set up only when the MapView already has child views.
        if ((mapView?.childCount ?: 0) > 0) {
            viewModel.initMapLocation(map)
        }
        // Fires each time the camera stops moving, so the view model always holds the last settled
        // zoom.
        map.setOnCameraIdleListener {
            viewModel.zoomLevel = map.cameraPosition.zoom
        }
        map.uiSettings.apply {
            isIndoorLevelPickerEnabled = false
            isCompassEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = true
        }

        setCollectors(map)
    }

    private fun setCollectors(map: GoogleMap) {
        val groups = viewModel.groups
        // The view's lifecycle owner is used, not the fragment's, so collection ends with the view
        // rather than outliving it.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. collectLatest cancels an
            // unfinished marker update when a newer value arrives. The emitted value is ignored
            // because the view model reads its own state.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                groups.collectLatest { _ ->
                    viewModel.setMemberMarkers(map)
                }
            }
        }

        val spots = viewModel.spots
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                spots.collectLatest { _ ->
                    viewModel.setSpotMarkers(map)
                }
            }
        }
    }

    //**************************************************************
    // UI fun

    override fun onResume() {
        super.onResume()

        with(StatusBarColorUtil) { setStatusBarColor(R.color.white) }
        mapView?.onResume()
        // The keyboard and window resizing are turned on here and undone in onPause, so they stay
        // active only while the fragment is resumed.
        showKeyboardWithDelay(binding?.inputSpotName?.editTextInput)
        resizeScreenWhenKeyboardIsDisplayed(activity)
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        hideKeyboard(view)
        notResizeScreenWhenKeyboardIsDisplayed(activity)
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
        // The view model outlives the view, so it must not keep a circle from a destroyed map.
        viewModel.radiusCircle = null
        binding = null
        mapView?.onDestroy()
        // After this line, the mapView call in onDestroy does nothing.
        mapView = null
    }

}
