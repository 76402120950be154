/*
 * Bottom sheet for deleting a spot within a group, built the same way as the group deletion sheet.
 * It wires the view model's progress and toast callbacks to this fragment, then asks the view
 * model to find the spot using two arguments: the group id and the spot id. Success and error
 * feedback use a different icon, and unlike the group sheet, the error toast does not check the
 * binding first.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.DeleteSpotFragmentBinding
import com.pelderix.juno.features.groups.viewModel.DeleteSpotViewModel
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteSpotFragment : BottomSheetDialogFragment() {
    private var binding: DeleteSpotFragmentBinding? = null
    private val viewModel: DeleteSpotViewModel by viewModel()
    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.delete_spot_fragment, container, false
        )
        // Callbacks are set before findCurrentSpot runs, so they are already in place if the
        // lookup uses them.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast
        // The group id and spot id are read under separate keys, and each falls back to an empty
        // string when absent.
        viewModel.findCurrentSpot(
            arguments?.getString("GROUP_ID") ?: "",
            arguments?.getString("SPOT_ID_ARGS_KEY") ?: "",
        )

        // This lets data-bound expressions observe the view model's LiveData.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        return binding?.root
    }

    /**
     * Nulling the field means a later dismiss without a new show does nothing.
     */
    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        // Skipped entirely when the fragment is not attached to a context.
        context?.let {
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowSuccessToast(spotName: String) {
        activity?.let { act ->
            toastMessage?.dismiss()
            toastMessage =
                ToastAlertManager.success(
                    act,
                    R.drawable.user_group_smaller,
                    getString(R.string.spot_deleted_message, spotName)
                )
        }
    }

    private fun onShowErrorToast(errorMessage: String?) {
        // This runs even before the binding exists, as long as an activity is attached.
        activity?.let { act ->
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(
                act,
                R.drawable.user_group_smaller,
                errorMessage ?: ""
            )
        }
    }
}
