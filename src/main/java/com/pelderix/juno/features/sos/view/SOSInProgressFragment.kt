/*
 * Shows the screen for an SOS that is in progress and keeps it in step with the SDK's SOS state.
 * The inflated layout is bound to the view model. From view creation, each state from
 * sos.sosStateFlow is passed to viewModel.sosStateUpdated while the view is at least STARTED. A
 * three-finger touch on the main layout asks the view model for resolution codes. Each resume sets
 * the status bar colour, announces the screen, and opens a settings dialog if location permission
 * is missing. onPause dismisses that dialog.
 */
package com.pelderix.juno.features.sos.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.SosInProgressFragmentBinding
import com.pelderix.juno.features.sos.viewModel.SOSInProgressViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.showGoToSettingsDialog
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class SOSInProgressFragment : Fragment() {
    private val viewModel: SOSInProgressViewModel by viewModel()
    private val permissionsService: PermissionsService by inject()
    private val sos: SOS by inject()
    private var binding: SosInProgressFragmentBinding? = null
    /**
     * Holds the dialog opened by the latest onResume so onPause can dismiss it; it stays null
     * while location permission is granted.
     */
    private var settingsDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sos_in_progress_fragment,
            container,
            false
        )
        binding?.viewModel = viewModel
        // Using this fragment as lifecycle owner lets lifecycle-aware values bound in the layout
        // update the views while the fragment is active.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val flowCollectResult = sos.sosStateFlow

        // lifecycleScope operations following will keep checking the latest update sos status via viewModel.sosStateUpdated function
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, so states
            // are not handled in the background; collectLatest cancels unfinished handling of a
            // state once a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flowCollectResult.collectLatest {
                    viewModel.sosStateUpdated(it)
                }
            }
        }

        // Returning true consumes every event, so later pointer events of the same gesture keep
        // reaching this listener. Example: the first finger gives ACTION_DOWN, the second gives
        // ACTION_POINTER_DOWN with count 2, and the third gives ACTION_POINTER_DOWN with count 3,
        // which triggers the call. A fourth finger gives count 4 and does nothing.
        binding?.constraintLayout2?.setOnTouchListener { view, motionEvent ->
            motionEvent?.let {
                /// when a third finger touches the layout
                if (motionEvent.pointerCount == 3 && motionEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    viewModel.showResolutionCodes()
                }
            }

            true
        }

        binding?.let { it.textViewTitleSOSActive.headingForAccessibility() }
        binding?.let { it.textViewDescription1.headingForAccessibility() }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtSecondary_500)
        context.announceCurrentScreen(R.string.sos_active_announcement)

        val hasLocationPermission = permissionsService.isLocationPermissionGranted()
        // The check runs on every resume, so a missing permission reopens the dialog each time the
        // user returns, and the stored reference is replaced.
        if (hasLocationPermission.not()) {
            settingsDialog = showGoToSettingsDialog(
                R.string.permissions_needed_title,
                R.string.grant_location_permission_dialog
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps the dialog from outliving the paused screen; onResume checks the
        // permission again.
        settingsDialog?.dismiss()
    }
}
