/*
 * Collects a vehicle's make, model, year and color and runs the permission flow for roadside
 * assistance. It inflates a data-bound layout and resolves its collaborators lazily from the Koin
 * scope. It hands the view model function callbacks for progress, error dialogs, picker content
 * and permission requests, so the view model can drive the UI without holding the view. On view
 * creation it seeds the view model's LiveData from the user's first stored vehicle, and any change
 * to make, year or color re-evaluates the continue button. Permission results come back through
 * onRequestPermissionsResult into permissionsService, which feeds one-shot event observers that
 * report the outcome to the view model.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.roadsideAssistance.ui.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.pelderix.juno.R
import com.pelderix.juno.databinding.VehicleSetupFragmentBinding
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.VehicleSetupViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.SimpleTextWatcher
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.utils.Event
import com.pelderix.sdk.sos.utils.EventObserver
import com.pelderix.sdk.sos.utils.PermissionResult
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.getKoinScope
import java.util.Calendar

class VehicleSetupFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every access goes through ?. so calls made
     * while no view exists do nothing.
     */
    private var binding: VehicleSetupFragmentBinding? = null

    /**
     * Resolved on first access, which is in onCreateView, not when the fragment is constructed.
     */
    private val viewModel: VehicleSetupViewModel by lazy {
        getKoinScope().get<VehicleSetupViewModel>()
    }
    private val permissionsService: PermissionsService by lazy {
        getKoinScope().get<PermissionsService>()
    }
    private val appRepo: AppContext by lazy {
        getKoinScope().get<AppContext>()
    }
    private val adtStore: ADTStore by lazy {
        getKoinScope().get<ADTStore>()
    }
    private val navCoordinator: NavCoordinator by lazy {
        getKoinScope().get<NavCoordinator>()
    }
    private val analyticsServiceContainer: AnalyticsServiceContainer by lazy {
        getKoinScope().get<AnalyticsServiceContainer>()
    }
    private val navigator: Navigator by lazy {
        getKoinScope().get<Navigator>()
    }
    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private var modelTexWatcher: SimpleTextWatcher? = null
    /**
     * Only assigned when context is non-null in onCreateView; onShowProgressDialog and
     * onCloseProgressDialog throw UninitializedPropertyAccessException if they run before that
     * assignment.
     */
    private lateinit var progressDialog: Dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.vehicle_setup_fragment,
            container,
            false
        )
        // The dialog is built once per view creation and reused for every show and dismiss the
        // view model requests.
        context?.let { progressDialog = getProgressDialog(it, container, R.layout.spinner_full_screen) }
        //callbacks
        viewModel.apply {
            // Bound references capture this fragment instance, so the view model calls back into
            // whichever fragment last created its view.
            onShowProgressDialog = ::onShowProgressDialog
            onCloseProgressDialog = ::onCloseProgressDialog
            onShowErrorDialog = ::onShowErrorDialog
            onResolveSearchContent = ::onResolveSearchContent
            onRequestPermissions = ::onRequestPermissions
        }
        binding?.viewModel = viewModel
        // Lets binding expressions in the layout observe the view model's LiveData and refresh
        // automatically.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key both yield false.
        viewModel.isDisplayedFromSettings = arguments?.getBoolean("IS_FROM_SETTINGS_ARGS_KEY") ?: false
        binding?.pickerMake?.pickerTitle?.text = getText(R.string.picker_title_select_make)
        binding?.pickerColor?.pickerTitle?.text = getText(R.string.picker_title_select_color)
        //set displayed flag to true
        appRepo.saveVehicleSetupDisplayed(true)
        //set vehicle info
        updateVehicleInfo(adtStore.user?.vehicles?.firstOrNull())
        //add watcher to VehicleModel View
        modelTexWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit forwards the full current text, or null when the editable is null,
                // rather than a diff.
                viewModel.vehicleModelObserver(editable?.toString())
            }
        }
        binding?.editTextModel?.editTextSearch?.addTextChangedListener(modelTexWatcher)
        updateContinueButtonVisibility()
    }

    private fun updateContinueButtonVisibility() {
        // The mediator merges three sources only as a trigger; the posted value itself is ignored.
        // postValue dispatches later on the main thread, so several changes posted before dispatch
        // collapse into one update. The values set by updateVehicleInfo just before are delivered
        // once the view lifecycle starts, so the button state is computed immediately.
        MediatorLiveData<VehicleSetupViewModel.Content>().apply {
            addSource(viewModel.vehicleMake){ this.postValue(it) }
            addSource(viewModel.vehicleYear){ this.postValue(it) }
            addSource(viewModel.vehicleColor){ this.postValue(it) }
        }.observe(viewLifecycleOwner){
            viewModel.updateContinueButtonState()
        }
    }

    internal fun onShowProgressDialog() {
        progressDialog.show()
    }

    internal fun onCloseProgressDialog() {
        progressDialog.dismiss()
    }

    /**
     * Does nothing when the fragment is detached. The dialog is attached to the root view when it
     * is a ViewGroup, otherwise null is passed. onDialogDismissed runs only if given.
     */
    internal fun onShowErrorDialog(modalDialogArgs: ModalDialogArgs, onDialogDismissed: (()-> Unit )? = null) {
        context?.let { context ->
            showModalDialog(context,
                view as? ViewGroup,
                modalDialogArgs,
                closeCallback = { onDialogDismissed?.invoke() }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Runs on every resume, so grants made in system settings are picked up on return.
        checkForPermissions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears three of the five callbacks set in onCreateView; onShowProgressDialog and
        // onShowErrorDialog keep referencing this fragment.
        viewModel.apply {
            onRequestPermissions = null
            onResolveSearchContent = null
            onCloseProgressDialog = null
        }

        // Must run before binding is nulled, because the watcher is reached through the binding.
        binding?.editTextModel?.editTextSearch?.removeTextChangedListener(modelTexWatcher)
        binding = null
    }

    internal fun onResolveSearchContent(which: VehicleSetupViewModel.Selecting) = when (which) {
        VehicleSetupViewModel.Selecting.MAKE -> {
            VehicleSetupViewModel.SearchContent(
                getString(R.string.picker_title_select_make),
                getString(R.string.picker_hint_select_make),
                viewModel.getMakes())
        }
        VehicleSetupViewModel.Selecting.YEAR -> {
            // Uses the device calendar; with calendar year Y, the year list runs up to Y+1.
            val maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
            VehicleSetupViewModel.SearchContent(
                getString(R.string.picker_title_select_year),
                getString(R.string.picker_hint_select_year),
                viewModel.getYearRangeUpTo(maxYear),
                2)
        }
        VehicleSetupViewModel.Selecting.COLOR -> {
            VehicleSetupViewModel.SearchContent(
                getString(R.string.picker_title_select_color),
                getString(R.string.picker_hint_select_color),
                viewModel.getColors())
        }
    }

    private fun checkForPermissions() {
        val activityRecognitionPermissionGranted = permissionsService.isActivityRecognitionPermissionGranted()
        if (activityRecognitionPermissionGranted) {
            // Tracked and reset on every resume while granted, not only on the first grant.
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_MOTION_ALLOWED)
            )
            appRepo.saveNeverAskAgainActivityRecognitionPermission(false)
        }
        val locationAllTheTimeGranted = permissionsService.isLocationAllTheTimeGranted()
        if (locationAllTheTimeGranted) {
            analyticsServiceContainer.track(
                AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_LOCATION_ALWAYS)
            )
            appRepo.saveNeverAskAgainLocationPermission(false)
        }
        // True only when both permissions are granted. This check passes false as the second
        // argument, while the request-result observers pass true.
        viewModel.updateScreenState(activityRecognitionPermissionGranted && locationAllTheTimeGranted, false)
    }

    internal fun onRequestPermissions() {
        // API 30 and above requests only activity recognition. API 29 requests location and
        // activity recognition together. Lower levels request location only. Each branch then
        // observes the matching result LiveData for the view's lifetime.
        when {
            (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) -> {
                // Android 11+
                permissionsService.requestActivityRecognitionPermission(this)
                permissionsService.activityRecognitionPermission.observe(viewLifecycleOwner, activityRecognitionObserver())
            }
            (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) -> {
                permissionsService.requestLocationAndActivityRecognitionPermission(this)
                permissionsService.locationAndActivityRecognitionPermission.observe(viewLifecycleOwner, locationAndActivityRecognitionPermissionObserver())
            }
            else -> {
                permissionsService.requestLocationPermission(this)
                permissionsService.locationPermission.observe(viewLifecycleOwner, locationPermissionObserver())
            }
        }
    }

    /**
     * Location-always is read from permissionsService, not from the list. Index 0 is treated as
     * location and index 1 as activity recognition, so the list needs at least two entries in that
     * order; fewer throw IndexOutOfBoundsException.
     */
    private fun locationAndActivityRecognitionPermissionObserver(): Observer<Event<List<PermissionResult>>> {
        return EventObserver { permissionResult ->
            //if user selects allow all the time, track this event
            if (permissionsService.isLocationAllTheTimeGranted()) {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_LOCATION_ALWAYS)
                )
            }
            //need to retrieve from dialog is the user ticks the dont ask again box
            if(!permissionResult[0].granted){
                // The never-ask flag is written only on denial; a grant leaves it unchanged until
                // checkForPermissions resets it on a later resume.
                appRepo.saveNeverAskAgainLocationPermission(permissionResult[0].neverAskAgain)
            }
            if(!permissionResult[1].granted){
                appRepo.saveNeverAskAgainActivityRecognitionPermission(permissionResult[1].neverAskAgain)
            } else {
                analyticsServiceContainer.track(
                    AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.ROADSIDE_MOTION_ALLOWED)
                )
            }
            // For example, [granted, denied] stores the activity never-ask flag and reports false.
            viewModel.updateScreenState(permissionResult.all { it.granted }, true)
        }
    }

    /**
     * Below API 29, the location result alone decides the screen state.
     */
    private fun locationPermissionObserver() : EventObserver<PermissionResult> {
        return EventObserver {
            //need to retrieve from dialog is the user ticks the don't ask again box
            if(!it.granted){
                appRepo.saveNeverAskAgainLocationPermission(it.neverAskAgain)
            }
            viewModel.updateScreenState(it.granted, true)
        }
    }

    /**
     * Does not update the screen state. It always opens the Android 11 permission screen after
     * recording a denial, whether or not the permission was granted.
     */
    private fun activityRecognitionObserver() : EventObserver<PermissionResult> {
        return EventObserver {
            //need to retrieve from dialog is the user ticks the dont ask again box
            if(!it.granted){
                appRepo.saveNeverAskAgainActivityRecognitionPermission(it.neverAskAgain)
            }
            navCoordinator.showAndroid11Permission()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The current activity, or null if detached, is handed to navigator before results are
        // published.
        navigator.activity = activity
        // This forwarding is how request results reach the LiveData observed in
        // onRequestPermissions.
        permissionsService.setRequestPermissionResult(this, requestCode, permissions, grantResults)
    }

    /**
     * A null vehicle clears make, year and color to null and model to an empty string. Stored
     * values are wrapped with the true flag.
     */
    private fun updateVehicleInfo(vehicle: VehicleModel?) {
        with(viewModel) {
            vehicleMake.value = vehicle?.make?.let {
                VehicleSetupViewModel.Content(it, true)
            }
            vehicleModel.value = vehicle?.model ?: ""
            // Passing through toInt() means only the integer form of the year reaches the view
            // model as a string.
            vehicleYear.value = vehicle?.year?.toInt()?.let {
                VehicleSetupViewModel.Content(it.toString(), true)
            }
            vehicleColor.value = vehicle?.color?.let {
                VehicleSetupViewModel.Content(it, true)
            }
        }
    }
}
