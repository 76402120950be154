/*
 * Runs a screen for handing group ownership to another member. The fragment inflates a data-bound
 * layout, gives its own methods to the view model as callbacks, and observes the view model's
 * LiveData. The group id from the "GROUP_ID" argument feeds both the view model and the member
 * list adapter, and the adapter sends the chosen member back to the view model. When the view
 * model asks for confirmation, a bottom sheet opens. Confirming closes it and starts the transfer,
 * while the view model drives the progress dialog and error toast through the wired callbacks.
 */
package com.pelderix.juno.features.groups.view

import android.animation.LayoutTransition
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.TransferGroupOwnershipFragmentBinding
import com.pelderix.juno.features.groups.adapter.MemberDropDownAdapter
import com.pelderix.juno.features.groups.viewModel.TransferGroupOwnershipViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.setGroupMemberAvatar
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferGroupOwnershipFragment : Fragment() {
  private val viewModel: TransferGroupOwnershipViewModel by viewModel()
  private val groupService: GroupService by inject()
  private var binding: TransferGroupOwnershipFragmentBinding? = null
  private var toastMessage: ToastAlert? = null
  private var confirmationBottomSheet: ConfirmationBottomSheet? = null
  private var progressDialog: Dialog? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?,
  ): View? {
    binding = DataBindingUtil.inflate(inflater, R.layout.transfer_group_ownership_fragment, group, false)
    
    // These callbacks have to be set before the view model triggers any of them, and each one
    // points back into this fragment instance.
    viewModel.onShowTransferOwnershipConfirmation = ::onShowTransferOwnershipConfirmation
    viewModel.onShowErrorToast = ::onShowErrorToast
    viewModel.onShowProgressDialog = ::onShowProgressDialog
    viewModel.onDismissProgressDialog = ::onDismissProgressDialog

    // With a lifecycle owner set, LiveData expressions in the layout refresh themselves while the
    // fragment is active.
    binding?.lifecycleOwner = this
    binding?.viewModel = viewModel
    
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    disableDisappearingTransition()

    // A missing argument gives an empty id, and that empty id is still passed to updateData and
    // getMembers.
    val groupId = arguments?.getString("GROUP_ID") ?: ""
    viewModel.updateData(groupId)

    // Tapping a row sends that member to onSelectedMember, and the selectedMember observer below
    // then draws it.
    binding?.recyclerViewMembers?.adapter =
      MemberDropDownAdapter(
        groupService,
        groupId,
        viewModel.getMembers(groupId),
      ){ viewModel.onSelectedMember(it) }

    // The chevron turns to -90 degrees when the picker is expanded and to 90 degrees when it is
    // collapsed, animating from wherever it currently is.
    viewModel.isMemberPickerExpanded.observe(viewLifecycleOwner) { isExpanded ->
      if (isExpanded) binding?.chevron?.animate()?.rotation(-90f) else binding?.chevron?.animate()?.rotation(90f)
    }

    viewModel.selectedMember.observe(viewLifecycleOwner) { member ->
      member ?: return@observe
      binding?.apply {
        // Draws the chosen member's avatar into selectedMemberPhoto, using the member's own
        // background and text colour resources.
        view?.setGroupMemberAvatar(
          groupId,
          member.id,
          member.isCurrentUser,
          member.name,
          selectedMemberPhoto,
          member.colorItem.background.resource,
          member.colorItem.text.resource,
          groupService
        )
      }
    }
  }

  /**
   * Turns off only the animation for children leaving the picker container and keeps the other
   * transition types; if the container has no LayoutTransition, nothing changes.
   */
  private fun disableDisappearingTransition() {
    val layoutTransition = binding?.memberPickerContainer?.layoutTransition
    layoutTransition?.disableTransitionType(LayoutTransition.DISAPPEARING)
    binding?.memberPickerContainer?.layoutTransition = layoutTransition
  }

  fun onShowTransferOwnershipConfirmation() {
    // Shows nothing when the fragment has no context. The description is filled in with the
    // current group name, confirming runs transferOwnerShip, and cancelling only dismisses the
    // sheet.
    context?.let { context ->
      confirmationBottomSheet =
        ConfirmationBottomSheet(
          context,
          null,
          getString(R.string.confirm_transfer_ownership_title),
          getString(R.string.confirm_transfer_ownership_description, viewModel.groupName.value),
          null,
          ConfirmationSliderBuilder.ConfirmationButton(
            text = getString(R.string.confirm_transfer_ownership_button),
            action = ::transferOwnerShip,
          ),
          ConfirmationSliderBuilder.ConfirmationButton(
            text = getText(R.string.cancel_button_underline),
            action = ::onDismissTransferOwnershipConfirmation,
          ),
          R.layout.confirmation_fragment_version_4,
        )
      
      confirmationBottomSheet?.show()
    }
  }

  internal fun onShowErrorToast(message: String?) {
    activity?.let { activity ->
      toastMessage?.dismiss()
      toastMessage = ToastAlertManager.error(
        activity,
        R.drawable.ic_remove_member,
        message.orEmpty()
      )
    }
  }

  @VisibleForTesting
  internal fun transferOwnerShip() {
    // The sheet is closed before the view model is asked to perform the transfer.
    onDismissTransferOwnershipConfirmation()
    viewModel.onTransferOwnershipClicked()
  }

  @VisibleForTesting
  internal fun onDismissTransferOwnershipConfirmation() {
    confirmationBottomSheet?.dismiss()
  }

  @VisibleForTesting
  internal fun onDismissProgressDialog() {
    progressDialog?.dismiss()
    // Clearing the reference makes a repeated dismiss do nothing.
    progressDialog = null
  }

  @VisibleForTesting
  internal fun onShowProgressDialog() {
    // The fragment's root view is passed as the parent only when it is a ViewGroup, otherwise null
    // is passed.
    context?.let { ctx ->
      progressDialog =
        getProgressDialog(
          ctx,
          view as? ViewGroup,
          R.layout.spinner_full_screen,
        )
      
      progressDialog?.show()
    }
  }
}
