/*
 * A bottom sheet that lists management options for one group member and turns the view model's UI
 * callbacks into a progress dialog, an error toast and a confirmation dialog. onCreateView
 * inflates the binding, asks the view model to load data for the group and member ids taken from
 * the arguments, and assigns the callbacks. onViewCreated then builds the list adapter from the
 * view model's items and current sharing state, and keeps the adapter in step by observing that
 * state. Confirming the dialog asks the view model to switch location sharing off.
 */
package com.pelderix.juno.features.groups.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.pelderix.juno.R
import com.pelderix.juno.databinding.ManageGroupFragmentBinding
import com.pelderix.juno.features.groups.adapter.ManageGroupAdapter
import com.pelderix.juno.features.groups.viewModel.ManageGroupViewModel
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageGroupFragment : BottomSheetDialogFragment() {
    private val viewModel: ManageGroupViewModel by viewModel()

    /**
     * Nullable so the callbacks can check it; onShowErrorToast returns early while it is null.
     */
    private var binding: ManageGroupFragmentBinding? = null

    private var progressDialog: Dialog? = null
    private var toastMessage: ToastAlert? = null
    private var locationSharingConfirmationDialog: ConfirmationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.manage_group_fragment,
            container,
            false
        )

        // Missing arguments fall back to empty strings, so findCurrentData is still called.
        val groupId = arguments?.getString("GROUP_ID")?:""
        val memberId = arguments?.getString("GROUP_MEMBER_ID_ARGS_KEY") ?: ""
        viewModel.findCurrentData(groupId, memberId)
        // Bound function references tie these view model hooks to this fragment instance.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowLocationSharingConfirmationDialog = ::onShowLocationSharingConfirmationDialog

        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts from the sharing value held at this moment, or false when the
        // LiveData has no value yet.
        val adapter =
            ManageGroupAdapter(
                viewModel.resolveItemsToDisplay(),
                viewModel.isMemberSharingLocation.value ?: false
            ) { item, isChecked ->
                viewModel.onItemClicked(item, isChecked)
            }

        binding?.recyclerViewMageGroup?.adapter = adapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, and each
        // later change re-renders the switch state in the adapter.
        viewModel.isMemberSharingLocation.observe(viewLifecycleOwner) { isSharing ->
            adapter.update(isSharing ?: false)
        }
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the reference means the next onShowProgressDialog builds a fresh dialog.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        // Without a context nothing is shown and progressDialog keeps its previous value.
        context?.let {
            progressDialog = getProgressDialog(
                context = it,
                group = view as? ViewGroup,
                layout = R.layout.spinner_full_screen
            )
            progressDialog?.show()
        }
    }

    private fun onShowErrorToast(message: String?) {
        if (binding == null) {
            return
        }

        activity?.let {
            // Dismissing the previous toast first keeps at most one toast from this fragment on
            // screen.
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(
                activity = it,
                iconRes = R.drawable.user_group_smaller,
                message = message.orEmpty()
            )
        }
    }

    private fun onShowLocationSharingConfirmationDialog() {
        context?.let {
            val title = getString(R.string.location_sharing_confirmation_title)
            val desc = getString(R.string.location_sharing_confirmation_description)
            val yes = getString(R.string.button_yes_sure)
            val onCancel = { dismissLocationSharingConfirmationDialog() }
            // Confirming passes false to onSwitchLocationSharing and then closes the dialog.
            val onConfirm = {
                viewModel.onSwitchLocationSharing(false)
                dismissLocationSharingConfirmationDialog()
            }

            locationSharingConfirmationDialog = ConfirmationDialog(
                context = it,
                iconRes = R.drawable.alert_smaller,
                title = title,
                description = desc,
                primaryButton = ConfirmationSliderBuilder.ConfirmationButton(yes, onConfirm),
                secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    getString(R.string.cancel_button),
                    onCancel
                )
            )

            locationSharingConfirmationDialog?.show()
        }
    }

    private fun dismissLocationSharingConfirmationDialog() {
        // Both the confirm and the cancel buttons call this method.
        locationSharingConfirmationDialog?.dismiss()
    }
}
