/*
 * Shows a bottom sheet for leaving a group. It inflates a data-bound layout and points the view
 * model's callbacks at this fragment's methods, which show or dismiss a full-screen spinner and
 * success or error toasts. The group id is read from the "GROUP_ID" argument and passed to
 * findCurrentGroup before the view model is bound to the layout.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.pelderix.juno.R
import com.pelderix.juno.databinding.LeaveGroupFragmentBinding
import com.pelderix.juno.features.groups.viewModel.LeaveGroupViewModel
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaveGroupFragment : BottomSheetDialogFragment() {

    private var binding: LeaveGroupFragmentBinding? = null
    private val viewModel: LeaveGroupViewModel by viewModel()
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.leave_group_fragment, container, false)

        // These callbacks are assigned before findCurrentGroup runs, so any callback fired during
        // that call already reaches this fragment.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast

        // A missing argument or bundle falls back to an empty id rather than null.
        viewModel.findCurrentGroup(arguments?.getString("GROUP_ID") ?: "")

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the reference after dismissing makes a repeated dismiss call do nothing.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        context?.let {
            // Nothing is shown without a context. The root view is passed as parent only when it
            // is a ViewGroup, otherwise null.
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowSuccessToast(groupName: String) {
        activity?.let {
            // Dismissing the previous toast first keeps at most one alert from this fragment on
            // screen.
            toastMessage?.dismiss()
            toastMessage =
                ToastAlertManager.success(it, R.drawable.ic_leave_group, getString(R.string.group_left_message, groupName))
        }
    }

    private fun onShowErrorToast(message: String?) {
        // Returns without a toast while binding is still unset, that is, before onCreateView has
        // run.
        if (binding == null) {
            return
        }
        activity?.let {
            toastMessage?.dismiss()
            // A null message is shown as an empty string.
            toastMessage = ToastAlertManager.error(it, R.drawable.ic_leave_group, message ?: "")
        }
    }
}
