/*
 * Inflates the error layout and binds it to a RemoteDeviceUpdateCompletedViewModel, the same view
 * model class the completed screen uses. The fragment itself only sets the status bar color when
 * it resumes and drops the binding when its view goes.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceUpdateErrorFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateCompletedViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tells that the firmware update of the remote device failed, with retry and support.
 */
class RemoteDeviceUpdateErrorFragment : Fragment() {
    private var binding: RemoteDeviceUpdateErrorFragmentBinding? = null
    private val viewModel: RemoteDeviceUpdateCompletedViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remote_device_update_error_fragment, container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // The color is set on every resume, because returning from another screen can leave that
        // screen's color.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the destroyed view hierarchy isn't held by the fragment.
        binding = null
    }
}
