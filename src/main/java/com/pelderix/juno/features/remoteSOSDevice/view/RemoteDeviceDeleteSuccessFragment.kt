/*
 * Shows a bottom sheet that confirms a remote device was deleted. It reuses the same confirmation
 * layout as the delete prompt. The sheet offers only a close action, which dismisses it.
 */
package com.pelderix.juno.features.remoteSOSDevice.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RemoteDeviceDeleteSuccessFragment: BottomSheetDialogFragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.confirmation_fragment_version_3, container, false)
    return rootView
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val image = R.drawable.ic_bin_red_large
    val title = getString(R.string.delete_remote_device_success_title)
    val description = getString(R.string.delete_remote_device_success_description)

    // No primaryButton is passed, unlike the delete prompt, so the user can only close this sheet.
    with(ConfirmationSliderBuilder) {
      view.buildConfirmationDialog(
        iconRes = image,
        title = title,
        description = description,
        closeButtonAction = { this@RemoteDeviceDeleteSuccessFragment.dismiss() }
      )
    }
  }
}
