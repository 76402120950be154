/*
 * Shows a bottom sheet that asks the user to confirm deleting a remote device, and hands the
 * confirmed request to RemoteDeviceDeleteViewModel. onCreateView first registers two callbacks on
 * the view model, for dismissing and for showing an error, and then inflates the shared
 * confirmation layout. onViewCreated fills that layout with the title, description and a delete
 * button through ConfirmationSliderBuilder.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.features.remoteSOSDevice.viewModel.RemoteDeviceDeleteViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.showModalDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoteDeviceDeleteFragment: BottomSheetDialogFragment() {
  private val viewModel: RemoteDeviceDeleteViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Both callbacks are set before the view exists, so they are ready before the delete button
    // can trigger the view model. Each lambda captures this fragment.
    viewModel.onDismissDialog = {
      this.dismiss()
    }
    viewModel.onShowErrorDialog = { message ->
      onShowError(message)
    }

    val rootView = inflater.inflate(R.layout.confirmation_fragment_version_3, container, false)
    return rootView
  }

  /**
   * Shows nothing when the fragment has no context, for example once detached. A null message
   * falls back to the generic unknown_error text.
   */
  private fun onShowError(message: String?) {
    context?.let { ctx ->
      showModalDialog(
        ctx,
        view as ViewGroup?,
        ModalDialogArgs(
          title = R.string.something_went_wrong,
          subTitleString = message ?: ctx.getString(R.string.unknown_error),
          action = R.string.close_dialog,
          icon = R.drawable.alert
        )
      )
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val title = getString(R.string.delete_remote_device_confirmation_title)
    val description = getString(R.string.delete_remote_device_confirmation_description)
    val confirmationAction = getString(R.string.button_delete_device)

    // The with block puts buildConfirmationDialog in scope as an extension on the view. Close only
    // dismisses the sheet. The delete button does not dismiss by itself; closing after a delete
    // depends on the view model calling onDismissDialog.
    with(ConfirmationSliderBuilder) {
      view.buildConfirmationDialog(
        iconRes = R.drawable.alert,
        title = title,
        description = description,
        closeButtonAction = { this@RemoteDeviceDeleteFragment.dismiss() },
        primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
          text = confirmationAction,
          action = {
            viewModel.onDeleteDeviceClicked()
          },
          style = ConfirmationSliderBuilder.ButtonStyle(
            drawableEnd = R.drawable.ic_bin_white
          )
        )
      )
    }
  }
}
