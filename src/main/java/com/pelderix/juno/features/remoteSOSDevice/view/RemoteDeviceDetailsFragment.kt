/*
 * Shows the BLE-linked remote SOS device in two lists, device details and editor entries, each
 * backed by its own adapter. The fragment gives the view model two callbacks, and each one passes
 * a new list to the matching adapter. While the view is at least started, it collects the
 * service's linked device and asks the view model to check for a mandatory update and refresh the
 * details. Binding and adapters exist only between onCreateView and onDestroyView.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceDetailsFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceDetailsAdapter
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceDetailsAdapter.RemoteDeviceDetail
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceEditorAdapter
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceEditorAdapter.RemoteDeviceEditor
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDetailsViewModel
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.util.StatusBarColorUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoteDeviceDetailsFragment : Fragment() {
    private var binding: RemoteDeviceDetailsFragmentBinding? = null
    private val viewModel by viewModel<RemoteDeviceDetailsViewModel>()
    private val bleService by inject<BLEService>()
    private var remoteDeviceDetailsAdapter: RemoteDeviceDetailsAdapter? = null
    private var remoteDeviceEditorAdapter: RemoteDeviceEditorAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remote_device_details_fragment, container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this

        // These callbacks are set before the adapters exist, so any list sent before onViewCreated
        // or after onDestroyView hits a null adapter and is dropped by the ?. call.
        viewModel.onUpdateDeviceDetailsAdapter = ::onUpdateDeviceDetailsAdapter
        viewModel.onUpdateDeviceEditorAdapter = ::onUpdateDeviceEditorAdapter

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty; rows arrive later through onUpdateDeviceDetailsAdapter.
        remoteDeviceDetailsAdapter = RemoteDeviceDetailsAdapter(listOf())
        binding?.recyclerViewRemoteDeviceDetails?.adapter = remoteDeviceDetailsAdapter

        // The editor list is seeded straight from the view model, and taps on an entry go back to
        // viewModel.onEditorClicked.
        remoteDeviceEditorAdapter = RemoteDeviceEditorAdapter(
            viewModel.getRemoteDeviceEditors(),
            viewModel::onEditorClicked
        )
        binding?.recyclerViewEditRemoteDevice?.adapter = remoteDeviceEditorAdapter

        val linkedDevice = bleService.linkedDevice
        // Refresh the device details for the latest linked device while the fragment is started
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view falls below STARTED and restarted when it
            // returns, and collectLatest cancels an unfinished block once a newer device arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                linkedDevice.collectLatest {
                    // A null device is skipped, so the last shown details stay on screen.
                    it?.let {
                        // The mandatory update check runs before the details refresh for the same
                        // device.
                        viewModel.checkForMandatoryUpdate(it)
                        viewModel.updateDeviceDetails(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on each resume rather than once, so the status bar turns white again after returning
        // from another screen.
        StatusBarColorUtil.setStatusBarColor(
            this,
            colorResId = R.color.white
        )
    }

    private fun onUpdateDeviceDetailsAdapter(values: List<RemoteDeviceDetail>) {
        remoteDeviceDetailsAdapter?.update(values)
    }

    private fun onUpdateDeviceEditorAdapter(values: List<RemoteDeviceEditor>) {
        remoteDeviceEditorAdapter?.update(values)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these drops references to views and adapters of the destroyed view; later view
        // model callbacks then do nothing.
        binding = null
        remoteDeviceDetailsAdapter = null
        remoteDeviceEditorAdapter = null
    }
}
