/*
 * Shows a data-bound screen bound to a Koin-provided view model. On every resume it paints the
 * status bar white and calls setBackEnabled(false) on the injected remote SOS device flow.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.FragmentRemoteDeviceIncompatibleBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceIncompatibleViewModel
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow
import com.pelderix.juno.util.StatusBarColorUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoteDeviceIncompatibleFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var binding: FragmentRemoteDeviceIncompatibleBinding? = null
    private val viewModel: RemoteDeviceIncompatibleViewModel by viewModel()
    private val remoteSOSDeviceFlow: RemoteSOSDeviceFlow by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_remote_device_incompatible, container, false)
        binding?.viewModel = viewModel
        // Makes the fragment the lifecycle owner, so lifecycle-aware values bound in the layout
        // update while the fragment is active.
        binding?.setLifecycleOwner(this)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        //set the status bar color
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
        // Runs on each resume, not only on first creation, so back stays disabled whenever the
        // user returns to this screen.
        remoteSOSDeviceFlow.setBackEnabled(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
