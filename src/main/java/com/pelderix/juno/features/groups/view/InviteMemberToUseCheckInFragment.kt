/*
 * Shows a centered dialog with a transparent background that offers to invite a group member to
 * use check-in. The layout is inflated plainly and then filled by ConfirmationSliderBuilder's
 * buildConfirmationDialog with an icon, a title, a description and two buttons. The primary button
 * sends the GROUP_ID argument to the view model's inviteMember, while the secondary button only
 * closes the dialog.
 */
package com.pelderix.juno.features.groups.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.pelderix.juno.R
import com.pelderix.juno.features.groups.viewModel.InviteMemberToUseCheckInViewModel
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Being a DialogFragment gives it the dialog window that onResume sizes and styles.
 */
class InviteMemberToUseCheckInFragment : DialogFragment() {

    /**
     * Koin supplies this view model, scoped to this fragment.
     */
    private val viewModel: InviteMemberToUseCheckInViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.confirmation_fragment_version_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // with brings ConfirmationSliderBuilder into scope so its buildConfirmationDialog
        // extension can be called on the view. The invite action reads GROUP_ID only when pressed
        // and sends an empty string if it is missing.
        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            iconRes = R.drawable.ic_add_member_blue,
            title = getString(R.string.invite_member_to_check_in_title),
            description = getString(R.string.invite_member_to_check_in_description),
            closeButtonAction = null,
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.button_invite_member),
                action = {
                    viewModel.inviteMember(arguments?.getString("GROUP_ID").orEmpty())
                }
            ),
            secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.button_dismiss),
                action = this@InviteMemberToUseCheckInFragment::dismiss
            )
        ) }
    }

    override fun onResume() {
        super.onResume()
        // The dialog and its window are null when this fragment is not shown as a dialog, and then
        // nothing is changed.
        if (dialog != null && dialog?.window != null) {
            // WRAP_CONTENT on both sides fits the window to the layout, and the transparent
            // background lets the layout's own shape show.
            dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setGravity(Gravity.CENTER)
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
