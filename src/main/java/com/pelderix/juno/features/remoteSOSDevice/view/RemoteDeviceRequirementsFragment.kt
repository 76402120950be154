/*
 * Shows a list of feature requirements and keeps it in step with whether Bluetooth is on and
 * location is granted all the time, refreshing when the screen resumes or Bluetooth finishes
 * turning on or off. Each refresh writes the current state into the view model, lets it navigate
 * if every requirement is met, then hands its requirement list to the adapter. The Bluetooth
 * receiver is registered on the activity in onViewCreated and removed in onDestroyView, so those
 * two calls must stay paired. Low-density screens get smaller margins and text right after the
 * view is built.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.remoteSOSDevice.view

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.RemoteDeviceRequirementsFragmentBinding
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceRequirementsViewModel
import com.pelderix.juno.features.roadsideAssistance.ui.adapter.FeatureRequirementsAdapter
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.sdk.sos.utils.PermissionsService

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

@SuppressLint("LogNotTimber")
class RemoteDeviceRequirementsFragment : Fragment() {

    /**
     * Resolved without locking on first use; every caller here runs on the main thread, including
     * the receiver, which was registered without a handler.
     */
    private val viewModel: RemoteDeviceRequirementsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RemoteDeviceRequirementsViewModel>()
    }

    private val permissionsService: PermissionsService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<PermissionsService>()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so no view is held after destruction; every
     * use goes through safe calls and does nothing while it is null.
     */
    private var binding: RemoteDeviceRequirementsFragmentBinding? = null

    private var recyclerViewAdapter: FeatureRequirementsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.remote_device_requirements_fragment,
            container,
            false
        )

        binding?.viewModel = viewModel
        // Lets bound expressions that observe lifecycle-aware values refresh only while this
        // fragment is active.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLayoutForSmallPhones()
        // Registered on the activity, so a second registration without the matching unregister in
        // onDestroyView would leave a receiver behind.
        activity?.registerReceiver(
            bluetoothStateBroadcastReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        // Starts empty; the first onResume fills it through updateUI.
        recyclerViewAdapter = FeatureRequirementsAdapter(emptyList())
        binding?.recyclerViewRequirements?.adapter = recyclerViewAdapter
    }

    override fun onResume() {
        super.onResume()
        StatusBarColorUtil.setStatusBarColor(this@RemoteDeviceRequirementsFragment, R.color.adtGrey_300)
        updateUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        activity?.unregisterReceiver(bluetoothStateBroadcastReceiver)
    }

    private val bluetoothStateBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // Only the end states count; the turning-on and turning-off broadcasts are ignored, so
            // each toggle rebuilds the list once.
            if (action == BluetoothAdapter.ACTION_STATE_CHANGED &&
                (BluetoothAdapter.getDefaultAdapter().state == BluetoothAdapter.STATE_OFF ||
                        BluetoothAdapter.getDefaultAdapter().state == BluetoothAdapter.STATE_ON)
            )
                updateUI()
        }
    }

    /**
     * State must be written before getRequirements is read, or the list would show the previous
     * values.
     */
    private fun updateUI() {
        updateRequirementsState()
        recyclerViewAdapter?.update(viewModel.getRequirements())
    }

    private fun updateRequirementsState() {
        // A device with no Bluetooth adapter counts as Bluetooth off.
        viewModel.isBluetoothOn = BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
        Log.d(TAG, "updateRequirementsState() called isBluetoothOn = ${viewModel.isBluetoothOn}")

        viewModel.locationPermissionState.isGranted = permissionsService.isLocationAllTheTimeGranted()
        Log.d(TAG, "updateRequirementsState() locationPermission = ${viewModel.locationPermissionState.isGranted}")

        // Runs after both values are set; the adapter update in updateUI still follows even if
        // this navigates away.
        viewModel.navigateIfRequirementsAreMet()
    }

    private fun updateLayoutForSmallPhones() {
        val density = resources.displayMetrics.density
        // Tighter margins and smaller text on low-density screens
        if (density <= 1.5f) {
            // Assigning the params again asks for a new layout; the cast requires the view's
            // parent to be a ConstraintLayout.
            binding?.containerWarningNote?.container?.layoutParams =
                (binding?.containerWarningNote?.container?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                    rightMargin = resources.getDimension(R.dimen.margin_24).toInt()
                    leftMargin = resources.getDimension(R.dimen.margin_24).toInt()
                }

            binding?.buttonAction?.layoutParams =
                (binding?.buttonAction?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = 0
                }

            binding?.recyclerViewRequirements?.layoutParams =
                (binding?.recyclerViewRequirements?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = 0
                }

            // getDimension already returns pixels for this screen, so the pixel unit stops the
            // size from being scaled twice.
            binding?.textViewTitle?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_20)
            )

            binding?.containerWarningNote?.textViewNote?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )

            binding?.textViewDescription?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.textSize_12)
            )

            binding?.textViewDescription?.layoutParams =
                (binding?.textViewDescription?.layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                    topMargin = resources.getDimension(R.dimen.margin_8).toInt()
                    rightMargin = resources.getDimension(R.dimen.margin_24).toInt()
                    leftMargin = resources.getDimension(R.dimen.margin_24).toInt()
                }
        }
    }

    companion object {
        private const val TAG = "RemDevRequirementsFrag"
    }
}
