/*
 * Shows the start-video screen, binds its layout to StartVideoViewModel and manages the camera and
 * microphone permissions the screen needs. On each resume it reads the current grant state into
 * the view model and clears the stored never-ask-again flags for permissions that are now granted.
 * The view model starts a permission request through a callback that the fragment installs in
 * onCreateView. The system result reaches onRequestPermissionsResult and is passed to
 * PermissionsService. The outcome then comes back as an observed event, which updates the stored
 * flags and the view model. The binding exists only between onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.video.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.StartVideoFragmentBinding
import com.pelderix.juno.features.video.viewModel.StartVideoViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.utils.Event
import com.pelderix.sdk.sos.utils.PermissionResult
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("LogNotTimber")
class StartVideoFragment : Fragment() {

    /**
     * Nullable so onDestroyView can release it. Every access uses safe calls, so reads made after
     * the view is gone do nothing.
     */
    private var binding: StartVideoFragmentBinding? = null
    private val viewModel: StartVideoViewModel by viewModel()
    private val permissionsService: PermissionsService by inject()
    private val appRepo: AppContext by inject()
    private val navigator: Navigator by inject()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.start_video_fragment, container, false)
        // Installs the function the view model calls to start a permission request. It is set
        // before the binding receives the view model.
        viewModel.onRequestCameraAndRecordAudioPermissions =
                ::onRequestCameraAndRecordAudioPermissions
        binding?.viewModel = viewModel
        // Lets the layout's binding expressions observe view-model data, using this fragment as
        // the lifecycle owner.
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Runs on every resume, so returning from a system permission dialog or settings refreshes
        // the grant flags.
        checkForPermissions()
    }

    private fun checkForPermissions() {
        viewModel.isCameraGranted = permissionsService.isCameraPermissionGranted()
        viewModel.isRecordAudioGranted = permissionsService.isRecordAudioPermissionGranted()

        // Only a granted permission resets its stored never-ask-again flag. A denied one keeps
        // whatever value was stored before.
        if (viewModel.isCameraGranted) {
            appRepo.saveNeverAskAgainCameraPermission(false)
        }
        if (viewModel.isRecordAudioGranted) {
            appRepo.saveNeverAskAgainRecordAudioPermission(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun updateLayoutForSmallPhones() {
        val displayMetrics = resources.displayMetrics
        val density = displayMetrics.density

        // Screens with density 1.0 or 1.5 take this branch, while 2.0 and above keep the margins
        // from the layout. In this branch all three views get a top margin of margin_8.
        if (density <= 1.5) {
            // The cast is to a nullable type, so a missing binding gives null params and the
            // margin change is skipped.
            val startVideoCallImageParams = binding?.startVideoCallImage?.layoutParams as ConstraintLayout.LayoutParams?
            startVideoCallImageParams?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.startVideoCallImage?.layoutParams = startVideoCallImageParams

            val startVideoCallDescriptionParams = binding?.startVideoCallDescription?.layoutParams as ConstraintLayout.LayoutParams?
            startVideoCallDescriptionParams?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.startVideoCallDescription?.layoutParams = startVideoCallDescriptionParams

            val buttonContinuedParams = binding?.buttonContinue?.layoutParams as ConstraintLayout.LayoutParams?
            buttonContinuedParams?.topMargin = resources.getDimension(R.dimen.margin_8).toInt()
            binding?.buttonContinue?.layoutParams = buttonContinuedParams
        }
    }

    //----------------------------- request camera and record audio permissions --------------------

    internal fun onRequestCameraAndRecordAudioPermissions() {
        // Requests both permissions, then observes the service's result stream. The observer is
        // bound to the view lifecycle, so it stops when the view is destroyed.
        permissionsService.requestCameraAndRecordAudioPermissions(this)
        permissionsService
                .cameraAndRecordAudioPermissions
                .observe(
                        viewLifecycleOwner
                ) { permissionEvent: Event<*> ->
                    val cameraPermissions: PermissionResult =
                            (permissionEvent.data as List<*>)[0] as PermissionResult
                    // The event data must be a list with the camera result at index 0 and the
                    // record-audio result at index 1. Any other shape throws here.
                    val recordAudioPermission: PermissionResult =
                            (permissionEvent.data as List<*>)[1] as PermissionResult
                    Log.d(TAG, "onRequestCameraAndRecordAudioPermissions() called cameraPermissions = $cameraPermissions")
                    Log.d(TAG, "onRequestCameraAndRecordAudioPermissions() called recordAudioPermission = $recordAudioPermission")
                    // A denied result stores its never-ask-again flag. A granted one is left alone
                    // here and cleared by checkForPermissions on the next resume.
                    if (!cameraPermissions.granted) {
                        appRepo.saveNeverAskAgainCameraPermission(cameraPermissions.neverAskAgain)
                    }
                    if (!recordAudioPermission.granted) {
                        appRepo.saveNeverAskAgainRecordAudioPermission(recordAudioPermission.neverAskAgain)
                    }

                    // The view model receives all four values whether or not each permission was
                    // granted.
                    viewModel.permissionsState(cameraPermissions.granted,
                            cameraPermissions.neverAskAgain,
                            recordAudioPermission.granted,
                            recordAudioPermission.neverAskAgain)
                }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        // Gives the navigator the current activity before the result is processed.
        navigator.activity = activity
        // Passes the raw result and this fragment to PermissionsService, the same service whose
        // cameraAndRecordAudioPermissions stream is observed above.
        permissionsService.setRequestPermissionResult(
                this,
                requestCode,
                permissions,
                grantResults
        )
    }

    companion object {
        private const val TAG = "StartVideoFragment"
    }
}
