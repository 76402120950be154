/*
 * Lists what the user still has to grant for the roadside and crash features, as a data-bound
 * screen backed by an injected view model. onCreateView inflates the binding and hands the view
 * model its progress and error dialog callbacks, and onViewCreated attaches an empty requirements
 * adapter. Each onResume writes the current location and activity recognition permission states
 * into the view model, then runs the requirement check, reloads the adapter and sets the title and
 * button text. The view model's permission state objects are shared state that only this fragment
 * fills in.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VehicleInfoRequiredFragmentBinding
import com.pelderix.juno.features.roadsideAssistance.ui.adapter.FeatureRequirementsAdapter
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashRequirementsViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject

class RoadsideAndCrashRequirementFragment : Fragment() {

    private var binding: VehicleInfoRequiredFragmentBinding? = null
    private val viewModel: RoadsideAndCrashRequirementsViewModel by inject()
    private val appRepo: AppContext by inject()
    /**
     * Assigned in onCreateView only when a context exists, and it must be set before the view
     * model triggers the show or dismiss callbacks.
     */
    private lateinit var progressDialog: Dialog
    private var recyclerViewAdapter: FeatureRequirementsAdapter? = null
    private val permissionsService: PermissionsService by inject()
    private val analyticsServiceContainer: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vehicle_info_required_fragment,
            container,
            false
        )
        // The view model holds function references to this fragment, so it drives the dialogs
        // without a reference to the view.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onCloseProgressDialog = ::onCloseProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        binding?.viewModel = viewModel
        // Setting a lifecycle owner lets the layout's binding expressions observe LiveData and
        // stop observing when this fragment's lifecycle ends.
        binding?.lifecycleOwner = this
        context?.let {
            progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.also {
            // Missing arguments or a missing key both give false because of the comparison with
            // true.
            it.showAllSetIfRequirementsAreMet = arguments?.getBoolean("ORIGIN_ARGS_KEY") == true
        }
        updateLayoutForSmallPhones()
        // The adapter starts empty, and onResume, which runs after onViewCreated, supplies the
        // real list.
        recyclerViewAdapter = FeatureRequirementsAdapter(emptyList())
        binding?.recyclerViewRequirements?.adapter = recyclerViewAdapter
    }

    private fun updateLayoutForSmallPhones() {
        // A density of 1.0 (mdpi) or 1.5 (hdpi) passes this test, but 2.0 (xhdpi) does not, so
        // only low-density screens get the smaller text and margins.
        if (resources.displayMetrics.density <= 1.5) { // Up to HDPI.
            // getDimension already returns pixels scaled for the screen, so the size is applied in
            // raw pixels to avoid scaling it twice.
            binding?.textViewTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_20)
            )

            binding?.containerWarningNote?.textViewNote?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )

            binding?.textViewDescription?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )

            (binding?.textViewDescription?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                it.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                it.rightMargin = resources.getDimension(R.dimen.margin_24).toInt()
                it.leftMargin = resources.getDimension(R.dimen.margin_24).toInt()
                // Assigning the params back asks for a new layout pass, so the changed margins
                // take effect.
                binding?.textViewDescription?.layoutParams = it
            }

            (binding?.containerWarningNote?.container?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                it.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                it.rightMargin = resources.getDimension(R.dimen.margin_24).toInt()
                it.leftMargin = resources.getDimension(R.dimen.margin_24).toInt()
                binding?.containerWarningNote?.container?.layoutParams = it
            }

            (binding?.buttonAction?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                it.topMargin = 0
                binding?.buttonAction?.layoutParams = it
            }

            (binding?.recyclerViewRequirements?.layoutParams as ConstraintLayout.LayoutParams?)?.also {
                it.topMargin = 0
                binding?.recyclerViewRequirements?.layoutParams = it
            }
        }
    }

    private fun onShowProgressDialog() {
        progressDialog.show()
    }

    private fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    private fun onShowErrorDialog(
        modalDialogArgs: ModalDialogArgs,
        doAfterClosingDialog: (() -> Unit)? = null
    ) {
        // Without a context no dialog appears and doAfterClosingDialog is never invoked.
        context?.also {
            showModalDialog(
                context = it,
                modalDialogArgs = modalDialogArgs,
                group = view as? ViewGroup,
                closeCallback = {
                    doAfterClosingDialog?.invoke()
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this, R.color.white)

        // Runs on every resume, so permission changes made while the fragment was paused are
        // written before the requirement check and the adapter refresh that follow.
        checkPermissionsState()
        viewModel.checkRoadsideAndCrashRequirements()
        recyclerViewAdapter?.update(viewModel.getRequirements())
        viewModel.setTitleText()
        viewModel.setActionButtonText()
    }

    private fun checkPermissionsState() {
        // Activity recognition became a runtime permission in Android 10 (Q), so older versions
        // mark it as granted and never blocked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            updateActivityRecognitionState()
            updateLocationPermissionState()
        } else {
            updateLocationPermissionState()

            viewModel.activityRecognitionPermissionState.also {
                it.isGranted = true
                it.isNeverAskAgain = false
            }
        }
    }

    private fun updateLocationPermissionState() {
        viewModel.locationPermissionState.also {
            // The view model's state object is updated in place instead of being replaced.
            it.isGranted = permissionsService.isLocationAllTheTimeGranted()

            if (it.isGranted) {
                // This event is tracked on every resume while the permission stays granted, not
                // only the first time.
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_LOCATION_ALWAYS
                    )
                )
                // Clearing the stored flag means the next line reads false whenever location is
                // granted.
                appRepo.saveNeverAskAgainLocationPermission(false)
            }
            // When location is not granted, whatever value was stored earlier passes through
            // unchanged.
            it.isNeverAskAgain = appRepo.isNeverAskAgainLocationPermission
        }
    }

    private fun updateActivityRecognitionState() {
        viewModel.activityRecognitionPermissionState.also {
            it.isGranted = permissionsService.isActivityRecognitionPermissionGranted()

            if (it.isGranted) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(
                        kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_MOTION_ALLOWED
                    )
                )
                // As with location, a granted permission resets the stored flag, so
                // isNeverAskAgain is false here.
                appRepo.saveNeverAskAgainActivityRecognitionPermission(false)
            }
            it.isNeverAskAgain = appRepo.isNeverAskAgainActivityRecognitionPermission
        }
    }
}
