/*
 * Shows a centered dialog about location permissions for one group member, backed by a data-bound
 * layout and its view model. The group id and member id come from the arguments and go to
 * findData. The view model receives the fragment's dismiss as a callback so it can close the
 * dialog itself. The user cannot cancel the dialog. onResume sizes the window to its content,
 * centers it and clears its background.
 */
package com.pelderix.juno.features.groups.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment

import com.pelderix.juno.R
import com.pelderix.juno.databinding.LocationPermissionsNoticeFragmentBinding
import com.pelderix.juno.features.groups.viewModel.LocationPermissionsNoticeViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationPermissionsNoticeFragment : DialogFragment() {

    private var binding: LocationPermissionsNoticeFragmentBinding? = null
    private val viewModel: LocationPermissionsNoticeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without a parent, and the window's size and position are set later in onResume.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.location_permissions_notice_fragment, null, false)

        // Back presses and outside touches do not close the dialog, so closing goes through
        // dismiss, for example via onDismiss.
        isCancelable = false
        // A missing argument becomes an empty string for either id.
        viewModel.findData(
            arguments?.getString("GROUP_ID") ?: "",
            arguments?.getString("GROUP_MEMBER_ID_ARGS_KEY") ?: ""
        )
        viewModel.onDismiss = ::dismiss
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // If the dialog or its window is null, none of these settings are applied.
        this@LocationPermissionsNoticeFragment.dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.CENTER)
            // Replacing the default window background with a transparent one leaves only the
            // inflated layout visible.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

}
