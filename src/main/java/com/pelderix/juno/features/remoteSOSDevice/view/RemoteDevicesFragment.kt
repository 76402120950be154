/*
 * Shows the single Bluetooth-linked remote device and a list of remote-device info entries, and
 * keeps the view model's Bluetooth and location requirement flags current. The linked device comes
 * from the BLE service's StateFlow and is pushed into the device adapter while the view is
 * started. Bluetooth on/off broadcasts, and every resume, recompute the requirement flags before
 * asking the view model to check them. The receiver and binding live from view creation to view
 * destruction.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import com.pelderix.juno.databinding.RemoteDevicesFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceAdapter
import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDevicesInfoAdapter
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDevicesViewModel
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.bleService.LinkedDevice
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.utils.PermissionsService
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoteDevicesFragment : Fragment() {

    private val viewModel: RemoteDevicesViewModel by viewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var binding: RemoteDevicesFragmentBinding? = null

    var remoteDeviceAdapter: RemoteDeviceAdapter? = null

    private val bleService: BLEService by inject()
    private val permissionsService: PermissionsService by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.remote_devices_fragment, container, false
        )
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered per view and unregistered in onDestroyView; each view creation must be
        // matched by that teardown.
        activity?.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")
        )

        // Starts empty; the linked-device collector below fills it.
        remoteDeviceAdapter = RemoteDeviceAdapter(
            emptyList(),
            viewModel::onRemoteDeviceClicked
        )

        binding?.recyclerViewLinkedDevices?.adapter = remoteDeviceAdapter

        val linkedDeviceFlow: StateFlow<LinkedDevice?> = bleService.linkedDevice

        // Collection stops when the view drops below STARTED and restarts on return; the StateFlow
        // re-emits its current value then, so the list is refreshed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A non-null device becomes a one-item list after the mandatory-update check; null
                // clears the list. A newer value cancels any unfinished handling of the previous
                // one.
                linkedDeviceFlow.collectLatest { linkedDevice ->

                    linkedDevice?.let {
                        viewModel.checkForMandatoryUpdate(linkedDevice)
                        remoteDeviceAdapter?.update(listOf(linkedDevice))
                    } ?: remoteDeviceAdapter?.update(emptyList())

                }
            }
        }

        val remoteDevicesInfoAdapter = RemoteDevicesInfoAdapter(
            viewModel.remoteDevicesInfo,
            viewModel::onRemoteDevicesInfoClick
        )

        binding?.recyclerViewRemoteDevicesInfo?.adapter = remoteDevicesInfoAdapter
    }

    override fun onResume() {
        super.onResume()

        StatusBarColorUtil.setStatusBarColor(this, R.color.adtGrey_300)

        // Resume covers changes made while paused, such as a location permission granted
        // elsewhere, which the Bluetooth receiver cannot see.
        updateRequirementsState()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null

        remoteDeviceAdapter = null

        activity?.unregisterReceiver(bluetoothStateBroadcastReceiver)
    }

    private val bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("android.bluetooth.adapter.action.STATE_CHANGED" == intent?.action) {
                // Only the settled OFF and ON states trigger a recompute; TURNING_ON and
                // TURNING_OFF are ignored, so one toggle causes one update.
                if ((BluetoothAdapter.getDefaultAdapter()).state == BluetoothAdapter.STATE_OFF ||
                    BluetoothAdapter.getDefaultAdapter().state == BluetoothAdapter.STATE_ON
                ) {
                    updateRequirementsState()
                }
            }
        }
    }

    private fun updateRequirementsState() {
        // A null default adapter compares unequal to true, so the flag becomes false.
        viewModel.isBluetoothOn = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
        viewModel.isLocationAlwaysPermissionGranted = permissionsService.isLocationAllTheTimeGranted()

        // Runs after both flags are assigned, so the check sees current values for both.
        viewModel.checkRequirements()
    }
}
