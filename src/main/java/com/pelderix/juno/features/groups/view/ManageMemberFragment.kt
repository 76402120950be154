/*
 * Shows a bottom sheet for managing one group member. It reads the group and member ids from its
 * arguments, asks the view model to look up that member, and binds the view model to the layout.
 * The view model drives the UI through callback properties that the fragment fills in first, so
 * spinners, toasts, the delete confirmation and closing the sheet are all started by view-model
 * logic. The list of actions also comes from the view model, and item clicks go back to it.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.pelderix.juno.R
import com.pelderix.juno.databinding.ManageMemberFragmentBinding
import com.pelderix.juno.features.groups.adapter.ManageMemberAdapter
import com.pelderix.juno.features.groups.viewModel.ManageMemberViewModel
import com.pelderix.juno.util.firstWord
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ManageMemberFragment : BottomSheetDialogFragment() {

    private var binding: ManageMemberFragmentBinding? = null
    private val viewModel: ManageMemberViewModel by viewModel()

    private var progressDialog: Dialog? = null
    private var deleteMemberDialog: ConfirmationBottomSheet? = null

    private var toastMessage: ToastAlert? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.manage_member_fragment, container, false)

        // Callbacks are set before findCurrentMember runs, so any callback it triggers already has
        // a target.
        viewModel.onDismiss = ::dismiss
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast
        viewModel.onShowDeleteMemberConfirmation = ::onShowDeleteMemberConfirmation

        // Missing arguments become empty ids rather than null, and the lookup still runs with
        // them.
        val groupId = arguments?.getString("GROUP_ID") ?: ""
        val memberId = arguments?.getString("GROUP_MEMBER_ID_ARGS_KEY") ?: ""
        viewModel.findCurrentMember(groupId, memberId)

        // The fragment itself, not its view lifecycle owner, is what the binding observes
        // lifecycle-aware values against.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is built once, with the items resolved at this moment; each click is
        // forwarded to the view model's onItemClicked.
        binding?.recyclerViewMageGroup?.adapter =
            ManageMemberAdapter(
                viewModel.resolveItems(),
                viewModel::onItemClicked
            )
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the reference makes a second dismiss a no-op and lets the next show create a
        // fresh dialog.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        context?.let {
            // Nothing is shown when the fragment has no context; if the root view is absent or not
            // a ViewGroup, a null parent is passed.
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    private fun onShowErrorToast(error: String?) {
        activity?.let {
            // The previous alert is dismissed first, so this fragment shows at most one at a time;
            // a null error shows an empty message.
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(
                it,
                R.drawable.ic_bin_white,
                error ?: ""
            )
        }
    }

    private fun onShowSuccessToast(message: Int, icon: Int, from: String, group: String) {
        activity?.let {
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.success(
                it,
                icon,
                getString(message, from.firstWord(), group)
            )
        }
    }

    private fun onShowDeleteMemberConfirmation(
        title: Int,
        name: String,
        message: Int,
        confirmButtonLabel: Int,
        cancelButtonLabel: Int,
        confirmCallback: () -> Unit
    ) {
        // The title resource is formatted with name; confirming runs the callback and then closes
        // the sheet, while cancelling only closes it.
        context?.let {
            deleteMemberDialog = ConfirmationBottomSheet(
                context = it,
                iconRes = null,
                title = getString(title, name),
                description = getString(message),
                closeButtonAction = null,
                primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    text = getString(confirmButtonLabel), action = {
                    confirmCallback()
                    onDismissDeleteMemberConfirmation()
                }),
                secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    text = getText(cancelButtonLabel), action = {
                    onDismissDeleteMemberConfirmation()
                }),
                layoutId = R.layout.confirmation_fragment_version_4
            )
            deleteMemberDialog?.show()
        }
    }

    /**
     * Only dismisses the sheet; the deleteMemberDialog reference is kept, so calling this again
     * dismisses the same sheet.
     */
    fun onDismissDeleteMemberConfirmation() {
        deleteMemberDialog?.dismiss()
    }
}
