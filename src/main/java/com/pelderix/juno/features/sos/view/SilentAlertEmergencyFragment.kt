/*
 * Shows the active silent-alert screen and moves its view model to a resolved, emergency-sent,
 * error or dashboard step, based on the SDK's SOS state and the last incident resolution code. The
 * same decision runs in two places: while collecting sosStateFlow whenever the view is at least
 * STARTED, and once per resume by reading sos.state directly. The updatePageTo methods skip any
 * step the view model already holds, so both paths can fire without repeating a transition. The
 * binding and the location settings dialog live with the view and are cleared in onDestroyView.
 */
package com.pelderix.juno.features.sos.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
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
import com.pelderix.juno.databinding.SilentAlertEmergencyFragmentBinding
import com.pelderix.juno.features.sos.viewModel.SilentAlertEmergencyViewModel
import com.pelderix.juno.services.navigation.Steps
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.showGoToSettingsDialog
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.IncidentResolutionCodeCategory
import com.pelderix.sdk.sos.model.SOSState
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

@SuppressLint("ClickableViewAccessibility", "LogNotTimber")
class SilentAlertEmergencyFragment : Fragment() {

    private val viewModel: SilentAlertEmergencyViewModel by inject()
    private val permissionService: PermissionsService by inject()
    /**
     * Set in onCreateView and nulled in onDestroyView; every use goes through a safe call, so work
     * that runs after the view is gone does nothing.
     */
    private var binding: SilentAlertEmergencyFragmentBinding? = null
    private val sos: SOS by inject()
    /**
     * Kept so onResume can avoid stacking a second dialog and onDestroyView can dismiss the one
     * showing.
     */
    private var settingsDialog: AlertDialog? = null

    companion object {
        private const val TAG = "SilentAlertEmergencyFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.silent_alert_emergency_fragment, container, false
        )
        // Without a lifecycle owner, data binding does not observe the view model's observable
        // values and the layout would not refresh.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLayoutForSmallPhones()

        val sosStateFlow = sos.sosStateFlow
        // repeatOnLifecycle stops collecting when the view drops below STARTED and restarts on the
        // next start; collectLatest cancels handling of a state once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sosStateFlow.collectLatest {
                    when (it) {
                        // RESOLVED and INACTIVE are handled the same way. The last resolution code
                        // is mapped to a category: UserIsOk goes to resolved, EmergencyContacted
                        // to emergency and Error to error, while any other category changes
                        // nothing. If the code or its mapping is null, the view model goes to the
                        // dashboard, for example INACTIVE with no resolved incident yet.
                        SOSState.RESOLVED -> {
                            sos.lastResolvedSOSIncidentResolutionCode?.mapToIncidentResolutionCodeCategory()
                                ?.let { category ->
                                    when (category) {
                                        IncidentResolutionCodeCategory.UserIsOk -> updatePageToResolved()
                                        IncidentResolutionCodeCategory.EmergencyContacted -> updatePageToEmergency()
                                        IncidentResolutionCodeCategory.Error -> updatePageToError()
                                        else -> {}
                                    }
                                } ?: viewModel.updateModelToDashBoard()
                        }
                        SOSState.INACTIVE -> {
                            sos.lastResolvedSOSIncidentResolutionCode?.mapToIncidentResolutionCodeCategory()
                                ?.let { category ->
                                    when (category) {
                                        IncidentResolutionCodeCategory.UserIsOk -> updatePageToResolved()
                                        IncidentResolutionCodeCategory.EmergencyContacted -> updatePageToEmergency()
                                        IncidentResolutionCodeCategory.Error -> updatePageToError()
                                        else -> {}
                                    }
                                } ?: viewModel.updateModelToDashBoard()
                        }
                        // The flow's value type allows null, which is only logged here.
                        null -> {
                            Log.e(TAG, "sosStateFlow is null")
                        }
                        else -> {}
                    }
                }
            }
        }
        // Only a third finger going down, with pointerCount 3 on ACTION_POINTER_DOWN, reveals the
        // resolution codes. Returning true consumes every touch, so the text view's own touch
        // handling never runs.
        binding?.textViewDescription3?.setOnTouchListener { v, event ->
            if(event?.pointerCount == 3 && event.actionMasked==MotionEvent.ACTION_POINTER_DOWN){
                viewModel.showResolutionCodes()
            }
            return@setOnTouchListener true
        }
    }

    /**
     * Guards against repeating a transition. If the collector already moved the state to
     * SOS_RESOLVED, the matching check in onResume sees SOS_RESOLVED and calls nothing.
     */
    fun updatePageToResolved() {
        if (viewModel.state.value != Steps.SOS_RESOLVED) {
            viewModel.updateModelToResolved()
        }
    }

    fun updatePageToEmergency() {
        if (viewModel.state.value != Steps.SOS_EMERGENCY) {
            viewModel.updateModelToEmergencySent()
        }
    }

    fun updatePageToError() {
        if (viewModel.state.value != Steps.SOS_ERROR) {
            viewModel.updateModelToError()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so accessibility services hear the screen and the status bar color
        // is reapplied after returning from another screen.
        context.announceCurrentScreen(R.string.sos_active_announcement)
        StatusBarColorUtil.setStatusBarColor(this, R.color.adtDanger_500)

        // this here checks the SOS state and updates the UI accordingly.
        val sosState = sos.state
        // Repeats the collector's decision on the current state, so the page is correct right at
        // resume even before the flow emits.
        when (sosState) {
            SOSState.RESOLVED -> {
                sos.lastResolvedSOSIncidentResolutionCode?.mapToIncidentResolutionCodeCategory()
                    ?.let { category ->
                        when (category) {
                            IncidentResolutionCodeCategory.UserIsOk -> updatePageToResolved()
                            IncidentResolutionCodeCategory.EmergencyContacted -> updatePageToEmergency()
                            IncidentResolutionCodeCategory.Error -> updatePageToError()
                            else -> {}
                        }
                    } ?: viewModel.updateModelToDashBoard()
            }
            SOSState.INACTIVE -> {
                sos.lastResolvedSOSIncidentResolutionCode?.mapToIncidentResolutionCodeCategory()
                    ?.let { category ->
                        when (category) {
                            IncidentResolutionCodeCategory.UserIsOk -> updatePageToResolved()
                            IncidentResolutionCodeCategory.EmergencyContacted -> updatePageToEmergency()
                            IncidentResolutionCodeCategory.Error -> updatePageToError()
                            else -> {}
                        }
                    } ?: viewModel.updateModelToDashBoard()
            }
            null -> {
                Log.e(TAG, "sos.state is null")
            }
            else -> {}
        }
        // Checked on every resume, so the dialog reappears each time the fragment resumes without
        // location permission, unless it is already showing.
        if (!permissionService.isLocationPermissionGranted() && settingsDialog?.isShowing != true) {
            // The returned dialog is stored so the isShowing check above can see it on the next
            // resume.
            settingsDialog = showGoToSettingsDialog(
                R.string.permissions_needed_title,
                R.string.grant_location_permission_dialog
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy held by the binding; the dialog is dismissed as well so it
        // does not stay on screen after its view is destroyed.
        binding = null
        settingsDialog?.dismiss()
        settingsDialog = null
    }

    private fun updateLayoutForSmallPhones() {
        // low-density screens get a smaller title and description
        if (resources.displayMetrics.density <= 1.5f) {
            binding?.textViewTitleSilentAlert?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_18)
            )
            binding?.textViewDescription1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_18)
            )
        }
    }
}
