/*
 * Shows a bottom sheet asking the user to grant the activity recognition permission, built with
 * ConfirmationSliderBuilder and with its primary and skip buttons wired to the view model. In
 * onCreateView the fragment gives the view model a callback for starting the request. When that
 * callback runs, the fragment asks the permission service for the permission and observes the
 * result. It then records a denial's never-ask-again flag, tracks the outcome in analytics and
 * dismisses itself. System permission results are forwarded to the same service so that its
 * observable receives them.
 */
package com.pelderix.juno.features.groups.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.PhysicalActivityViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionsService
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PhysicalActivityBottomSheetDialog : BottomSheetDialogFragment() {
    private val viewModel: PhysicalActivityViewModel by viewModel<PhysicalActivityViewModel>()
    private val appRepo: AppContext by inject<AppContext>()
    private val permissionsService: PermissionsService by inject()
    private val analyticsService: AnalyticsServiceContainer by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The callback reads viewLifecycleOwner, which exists only after a view has been created,
        // so the view model should call it only from the button actions, after onCreateView has
        // returned.
        viewModel.onRequestPhysicalActivityPermission = ::onRequestPhysicalActivityPermission
        return inflater.inflate(R.layout.confirmation_fragment_version_4, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The prompt counts as displayed as soon as its view is built, whether the user later
        // grants, denies or skips.
        appRepo.savePhysicalActivityRequestDisplayed(true)


        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            iconRes = null,
            title = getString(R.string.grant_physical_activity_permission_title),
            description = getString(R.string.grant_physical_activity_permission_description),
            closeButtonAction = null,
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(viewModel.primaryButtonText),
                action = viewModel::onNextClicked,
                style = ConfirmationSliderBuilder.ButtonStyle(
                    drawableEnd = R.drawable.ic_chevron_right_white
                )
            ),
            secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                getText(R.string.button_skip_underline),
                action = viewModel::onSkipClicked,
                style = ConfirmationSliderBuilder.ButtonStyle(
                    drawableEnd = R.drawable.ic_chevron_right_white
                )
            )
        ) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwarding lets the permission service publish the outcome on
        // activityRecognitionPermission, which is what the observer registered in
        // onRequestPhysicalActivityPermission consumes.
        permissionsService.setRequestPermissionResult(
            requestCode = requestCode,
            fragment = this,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    fun onRequestPhysicalActivityPermission() {
        // Activity recognition became a runtime permission in API 29 (Q). On older versions this
        // method requests nothing, registers no observer and does not dismiss the sheet.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            permissionsService.requestActivityRecognitionPermission(this)
            // The observer is bound to the view lifecycle, so it stops receiving results once the
            // sheet's view is destroyed.
            permissionsService.activityRecognitionPermission.observe(
                this.viewLifecycleOwner,
                EventObserver { result ->
                    if (!result.granted)  {
                        // Only a denial stores the never-ask-again flag; a grant leaves the saved
                        // value unchanged.
                        appRepo.saveNeverAskAgainActivityRecognitionPermission(result.neverAskAgain)
                        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_PHYSICAL_ACTIVITY_DENIED))
                    } else {
                        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_GROUP_PHYSICAL_ACTIVITY_GRANTED))
                    }
                    // The sheet closes on either outcome, after the result has been recorded and
                    // tracked.
                    dismiss()
                }
            )
        }
    }
}
