/*
 * Shows the screen that asks for "all the time" location access and keeps its view model in step
 * with the result. onCreateView points the view model's request callback at this fragment and
 * binds the layout. When the view model fires that callback, the fragment asks PermissionsService
 * for background location on Android Q and later, or plain location before that, and observes the
 * matching result. System results arrive in onRequestPermissionsResult and are passed on to
 * PermissionsService. Each resume checks the granted status again, and a denial stores the
 * never-ask-again flag in AppContext so later checks can read it.
 */
package com.pelderix.juno.features.permission.ui.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentLocationPermissionAllTheTimeBinding
import com.pelderix.juno.features.permission.ui.viewModel.LocationPermissionAllTheTimeViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.juno.util.headingForAccessibility
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationPermissionAllTheTimeFragment: Fragment() {

    /**
     * Nullable and only reached through safe calls, so each access before inflation quietly does
     * nothing.
     */
    private var binding: FragmentLocationPermissionAllTheTimeBinding? = null
    private val viewModel: LocationPermissionAllTheTimeViewModel by viewModel()
    private val permissionsService: PermissionsService by inject()
    private val navigator: Navigator by inject()
    private val appRepo:AppContext by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model starts the request through this reference, so it is set before the layout
        // is bound to the view model.
        viewModel.onRequestLocationPermission = ::onRequestLocationPermission

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_location_permission_all_the_time,
            container,
            false
        )

        binding?.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    internal fun onRequestLocationPermission(){
        // From Android Q (API 29), background location is its own permission; before that, plain
        // location access already covers all the time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) backgroundLocationPermissionRequest()
        else locationPermissionRequest()
    }

    private fun locationPermissionRequest(){
        permissionsService.requestLocationPermission(fragment = this)
        // The observer uses the fragment as its lifecycle owner and is registered just after the
        // request is made.
        permissionsService.locationPermission.observe(this, EventObserver { permissionResult ->
            viewModel.setState(granted = permissionResult.granted, neverAskAgain = permissionResult.neverAskAgain)

            // Only a denial writes the flag. A later grant is cleared in
            // checkForLocationPermissionStatus.
            if (!permissionResult.granted) {
                appRepo.saveNeverAskAgainLocationPermission(permissionResult.neverAskAgain)
            }
        })
    }

    /**
     * Callers must be on API 29 or later, which the version check in onRequestLocationPermission
     * ensures.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun backgroundLocationPermissionRequest(){
        permissionsService.requestBackgroundLocationPermission(fragment = this)
        permissionsService.backgroundOrFineLocationPermission.observe(this, EventObserver { permissionResult ->
            viewModel.setState(granted = permissionResult.granted, neverAskAgain = permissionResult.neverAskAgain)

            if (!permissionResult.granted) {
                appRepo.saveNeverAskAgainLocationPermission(permissionResult.neverAskAgain)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateLayoutForSmallDevices()
        binding?.textViewTitle?.headingForAccessibility()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Navigator receives the hosting activity before PermissionsService handles the result.
        navigator.activity = activity
        permissionsService.setRequestPermissionResult(this, requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Runs on every resume, so a change made in system settings is picked up when the user
        // returns.
        checkForLocationPermissionStatus()
    }

    private fun checkForLocationPermissionStatus() {
        val isPermissionGranted = permissionsService.isLocationAllTheTimeGranted()
        if (isPermissionGranted) {
            appRepo.saveNeverAskAgainLocationPermission(false)
        }else{
            context.announceCurrentScreen(R.string.location_permission_announcement)
        }
        // The never-ask-again value comes from storage, which was just reset if access is granted.
        // Granted gives (true, false); an earlier permanent denial gives (false, true).
        viewModel.setState(granted = isPermissionGranted, neverAskAgain = appRepo.isNeverAskAgainLocationPermission)
    }

    private fun updateLayoutForSmallDevices(){
        val density = resources.displayMetrics.density
        // A density of 1.5 or less (mdpi 1.0, hdpi 1.5) gets narrower margins and padding to fit
        // smaller screens.
        if (density <= 1.5f) {
            // The nullable cast lets a missing binding pass through as null, so the margin writes
            // are skipped.
            val containerWarningParams = binding?.containerWarningNote?.layoutParams as ConstraintLayout.LayoutParams?
            containerWarningParams?.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
            containerWarningParams?.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            // Assigning the params back makes the view lay out again, so the new margins take
            // effect.
            binding?.containerWarningNote?.layoutParams = containerWarningParams
            binding?.containerWarningNote?.setPadding(resources.getDimension(R.dimen.padding).toInt())

            val textDescriptionParams = binding?.textViewDescription?.layoutParams as ConstraintLayout.LayoutParams?
            textDescriptionParams?.leftMargin = resources.getDimension(R.dimen.margin_16).toInt()
            textDescriptionParams?.rightMargin = resources.getDimension(R.dimen.margin_16).toInt()
            binding?.textViewDescription?.layoutParams = textDescriptionParams

            // The title gets the smaller margin_8 margins, while the other two views get
            // margin_16.
            val titleParams = binding?.textViewTitle?.layoutParams as ConstraintLayout.LayoutParams?
            titleParams?.leftMargin = resources.getDimension(R.dimen.margin_8).toInt()
            titleParams?.rightMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.textViewTitle?.layoutParams = titleParams
        }
    }
}
