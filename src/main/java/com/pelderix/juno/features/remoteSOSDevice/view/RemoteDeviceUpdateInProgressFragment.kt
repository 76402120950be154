/*
 * Starts the firmware update of the remote device and shows its progress. The update is requested
 * from the view model in onCreate, before any view exists. Once the view is created, each event of
 * the BLE service's update event flow is passed to the same view model, which handles the next
 * step. Event collection follows the view's lifecycle, so a recreated view starts collecting again
 * without starting the update a second time.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceUpdateInProgressFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceUpdateInProgressViewModel
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.collectLatestWhenStarted
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Runs the firmware update of the remote device and follows its progress to the next screen.
 */
class RemoteDeviceUpdateInProgressFragment : Fragment() {
    private var binding: RemoteDeviceUpdateInProgressFragmentBinding? = null
    private val viewModel: RemoteDeviceUpdateInProgressViewModel by viewModel()
    private val bleService: BLEService by inject()

    /**
     * updateDevice is called here rather than in onCreateView. Recreating only the view, for
     * example when returning from the back stack, therefore doesn't repeat it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started once per screen, not again when its view is recreated.
        if (savedInstanceState == null) viewModel.updateDevice()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remote_device_update_in_progress_fragment, container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to viewLifecycleOwner, so it stops with the view and resumes with the
        // next one.
        bleService.updateEventEmitter.collectLatestWhenStarted(viewLifecycleOwner) { event ->
            viewModel.onUpdateEventEmitter(event)
        }
    }

    override fun onResume() {
        super.onResume()
        // The color is set on every resume, because other screens may leave their own color
        // behind.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released with the view, since the fragment can outlive it.
        binding = null
    }
}
