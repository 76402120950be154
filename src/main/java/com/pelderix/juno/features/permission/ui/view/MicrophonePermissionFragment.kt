/*
 * Shows a full-screen microphone permission page whose layout is bound to an injected view model.
 * On each resume, it sets the status bar colour and tells the view model when audio recording is
 * already granted. This way, a grant made while the page was away is picked up.
 */
package com.pelderix.juno.features.permission.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.MicrophonePermissionFragmentBinding
import com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.android.ext.android.inject

class MicrophonePermissionFragment : Fragment() {

    private var binding: MicrophonePermissionFragmentBinding? = null
    private val viewModel: MicrophonePermissionViewModel by inject()
    private val permissionsService: PermissionsService by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.microphone_permission_fragment,
            container,
            false
        )
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onResume() {
        super.onResume()
       // Set on every resume, so the colour is applied again each time this page returns to the
       // foreground.
       StatusBarColorUtil.setStatusBarColor(fragment = this,colorResId = R.color.colorPrimaryDark)
        // Runs on every resume while the permission stays granted, so the view model can receive
        // this call more than once.
        if(permissionsService.isRecordAudioPermissionGranted()) {
            viewModel.recordAudioPermissionGranted()
        }
    }
}
