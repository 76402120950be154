/*
 * Binds the confirmation layout to a RemoteDeviceUpdateInProgressViewModel after copying the
 * isMandatory argument into it. The status bar color is set when the fragment resumes, and the
 * binding is dropped with the view.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceUpdateConfirmationFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Offers a firmware update for the remote device; a mandatory update can't be skipped.
 */
class RemoteDeviceUpdateConfirmationFragment : Fragment() {
    private var binding: RemoteDeviceUpdateConfirmationFragmentBinding? = null
    private val viewModel: RemoteDeviceUpdateInProgressViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remote_device_update_confirmation_fragment, container, false
        )
        // This is set before the binding gets the view model. getBoolean falls back to false for a
        // missing key. With no arguments at all the expression is null, so isMandatory can be
        // true, false or null.
        viewModel.isMandatory = arguments?.getBoolean("isMandatory", false)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // The color is set on every resume, because other screens may have changed it.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, since the fragment can outlive it.
        binding = null
    }
}
