/*
 * Shows a bottom sheet confirming that roadside assistance and crash detection are set up, and
 * offers to add emergency assistance to the phone contacts or to skip that step. The fragment
 * hands its own methods to the view model as callbacks (show or dismiss a spinner, show an error,
 * close the sheet), so the view model drives the UI. The confirmation layout's buttons then call
 * back into the view model. The callbacks must be wired before any button can start view-model
 * work.
 */
package com.pelderix.juno.features.roadsideAssistance.ui.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R
import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashAllSetViewModel
import com.pelderix.juno.util.ModalDialogArgs
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.getProgressDialog
import com.pelderix.juno.util.showModalDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoadsideAndCrashAllSetFragment : BottomSheetDialogFragment() {
    /**
     * Obtained with Koin's viewModel(), so the instance is tied to this fragment.
     */
    private val viewModel: RoadsideAndCrashAllSetViewModel by viewModel()
    /**
     * Non-null only while the full-screen spinner is showing; this also keeps a second spinner
     * from being stacked on top.
     */
    private var progressDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the layout is inflated and before onViewCreated attaches the button actions,
        // so every callback is set before any button can reach the view model.
        with(viewModel) {
            onShowProgressDialog = ::onShowProgressDialog
            onDismissProgressDialog = ::onDismissProgressDialog
            onShowErrorDialog = ::onShowErrorDialog
            onDismiss = ::dismiss

        }

        return inflater.inflate(R.layout.confirmation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both the close button and "maybe later" call onSkipAddContact, so closing the sheet
        // counts as skipping the contact step.
        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            iconRes = R.drawable.ic_check_mark_rounded,
            title = getString(R.string.roadside_assistance_and_crash_detection_all_set_title),
            description = getString(R.string.roadside_assistance_and_crash_detection_all_set_description),
            closeButtonAction = viewModel::onSkipAddContact,
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getString(R.string.button_all_done_confirmation_dialog),
                action = viewModel::addEmergencyAssistanceToPhoneContacts,
                style = ConfirmationSliderBuilder.ButtonStyle(R.drawable.add_contact)
            ),
            secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = getText(R.string.button_maybe_later_confirmation_dialog),
                action = viewModel::onSkipAddContact,
                style = ConfirmationSliderBuilder.ButtonStyle(
                    backgroundDrawable = R.drawable.button_transparent,
                    textColor = R.color.grayShade_25,
                    textSize = R.dimen.textSize_16,
                    textFont = R.font.brown_regular
                )
            )
        ) }
    }

    /**
     * Does nothing visible when no spinner is showing; resetting to null lets the next
     * onShowProgressDialog create a fresh one.
     */
    internal fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    internal fun onShowProgressDialog() {
        // Skips creation when a spinner already exists or the fragment is detached, because
        // requireContext would throw without a context.
        if (progressDialog == null && context != null) {
            progressDialog = getProgressDialog(requireContext(), view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    /**
     * A null message becomes an empty subtitle; positiveBtn is passed through as the action
     * resource, and onClick runs when the dialog closes; nothing is shown if the fragment has no
     * context.
     */
    internal fun onShowErrorDialog(message: String?, positiveBtn: Int, onClick: (() -> Unit)?) {
        context?.let {
            showModalDialog(
                context = it,
                group = view as? ViewGroup,
                modalDialogArgs = ModalDialogArgs(
                    title = R.string.something_went_wrong,
                    subTitleString = message.orEmpty(),
                    action = positiveBtn,
                    icon = R.drawable.alert
                ),
                closeCallback = onClick
            )
        }
    }
}
