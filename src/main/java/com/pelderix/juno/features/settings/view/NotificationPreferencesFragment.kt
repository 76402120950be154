/*
 * Shows the notification preference screen and lets its view model drive every dialog, sheet and
 * toast on it. In onCreateView the view model gets this fragment's functions as callbacks, and the
 * view model is bound to the layout. onViewCreated then starts loading the alert state, which can
 * report back through those callbacks. Each dialog is kept in a field so a later callback can
 * dismiss it. The pause, resume and "indefinitely" sheets link into each other through their
 * buttons and the view model.
 */
package com.pelderix.juno.features.settings.view

import android.app.Dialog
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.databinding.NotificationPreferencesFragmentBinding
import com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel
import com.pelderix.juno.services.mapService.GroupAlertsState
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.StatusBarColorUtil
import com.pelderix.juno.util.dialogs.ConfirmationBottomSheet
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ToastAlert
import com.pelderix.juno.util.dialogs.ToastAlertManager
import com.pelderix.juno.util.getProgressDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationPreferencesFragment : Fragment() {

    /**
     * Set in onCreateView; every use goes through a safe call, so nothing happens while it is
     * null.
     */
    private var binding : NotificationPreferencesFragmentBinding? = null

    private val viewModel : NotificationPreferencesViewModel by viewModel()

    private val groupService: GroupService by inject()

    private var progressDialog : Dialog? = null

    private var errorDialog : ConfirmationDialog? = null

    private var pauseGroupAlertsDialog : SnoozeDurationBottomSheet? = null

    private var resumeGroupAlertsDialog : ConfirmationBottomSheet? = null

    private var indefinitelyDialog : ConfirmationBottomSheet? = null

    private var toastMessage : ToastAlert? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_preferences_fragment, container, false)
        // Defaults to false when the fragment has no arguments or the key is absent.
        viewModel.shouldShowResumeAlertDialog = this.arguments?.getBoolean("SHOW_RESUME_ALERTS_MODAL_ARGS_KEY") ?: false
        // Bound references to this fragment instance; they must be assigned before onViewCreated
        // starts loading, or early results would have no callback to reach.
        viewModel.onShowProgressDialog = ::onShowProgressDialog
        viewModel.onDismissProgressDialog = ::onDismissProgressDialog
        viewModel.onShowErrorDialog = ::onShowErrorDialog
        viewModel.onShowResumeGroupAlertsDialog = ::onShowResumeGroupAlertsDialog
        viewModel.onShowPauseGroupAlertsDialog = ::onShowPauseGroupAlertsDialog
        viewModel.onShowIndefinitelyDialog = ::onShowIndefinitelyDialog
        viewModel.onShowErrorToast = ::onShowErrorToast
        viewModel.onShowSuccessToast = ::onShowSuccessToast
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh the
        // views.
        binding?.lifecycleOwner = this
        binding?.viewModel = viewModel
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the callbacks from onCreateView are in place, so loading can already show
        // progress or errors.
        viewModel.initAlertNotificationsState()
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume, so the colour is set again each time the fragment comes back to the
        // foreground.
        StatusBarColorUtil.setStatusBarColor(this, R.color.white)
    }

    private fun onDismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the field makes a repeated dismiss call a no-op.
        progressDialog = null
    }

    private fun onShowProgressDialog() {
        context?.let {
            // If the root view is not a ViewGroup, null is passed as the parent.
            progressDialog = getProgressDialog(it, view as? ViewGroup, R.layout.spinner_full_screen)
            progressDialog?.show()
        }
    }

    fun onShowErrorDialog() {
        context?.let {
            // Both buttons close the dialog first. Retry then reloads through
            // initAlertNotificationsState, while Go back hands navigation to the view model.
            errorDialog = ConfirmationDialog(
                it,
                R.drawable.alert_smaller,
                getString(R.string.something_went_wrong_1),
                getString(R.string.please_try_again),
                ConfirmationSliderBuilder.ConfirmationButton(
                    getString(R.string.retry_dialog),
                    action = {
                        onDismissErrorDialog()
                        viewModel.initAlertNotificationsState()
                    }
                ),
                ConfirmationSliderBuilder.ConfirmationButton(
                    getString(R.string.button_go_back),
                    action = {
                        onDismissErrorDialog()
                        viewModel.onBackClicked()
                    }
                )
            )
            errorDialog?.show()
        }
    }

    private fun onDismissErrorDialog() {
        // Only dismisses; the field keeps the old instance until the next show replaces it.
        errorDialog?.dismiss()
    }

    private fun onShowResumeGroupAlertsDialog() {
        context?.let {
            // alertState's value must be null or a GroupAlertsState; null passes null as the
            // paused-until time. End snooze tells the view model to resume before closing the
            // sheet, and cancel only closes it.
            resumeGroupAlertsDialog = ConfirmationBottomSheet(
                context = it,
                iconRes = R.drawable.ic_snooze_notifications_thick,
                title = getString(R.string.resume_group_alerts_confirmation_title),
                // The description resource is a format string; the paused-until text is inserted while keeping its markup
                description = HtmlCompat.fromHtml(
                    String.format(
                        HtmlCompat.toHtml(SpannedString(it.getText(R.string.resume_group_alerts_confirmation_description)), 0),
                        groupService.getGroupAlertsFormattedText2((viewModel.alertState.value as GroupAlertsState?)?.isPausedUntil),
                    ),
                    HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                    HtmlCompat.FROM_HTML_MODE_LEGACY or
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ),
                null,
                primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    getString(R.string.button_end_snooze),
                    action = {
                        viewModel.onResumeGroupAlerts()
                        onDismissResumeGroupAlertsDialog()
                    }
                ),
                secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                    getText(R.string.cancel_button_underline),
                    ::onDismissResumeGroupAlertsDialog
                ),
                R.layout.confirmation_fragment_version_3
            )
            resumeGroupAlertsDialog?.show()
        }
    }

    fun onDismissResumeGroupAlertsDialog() {
        resumeGroupAlertsDialog?.dismiss()
    }

    private fun onShowPauseGroupAlertsDialog() {
        context?.let {
            // The sheet passes both the chosen duration and the start action to view model
            // methods, so this fragment keeps no snooze choice of its own. Each call builds a new
            // sheet.
            pauseGroupAlertsDialog = SnoozeDurationBottomSheet(
                context = it,
                items = viewModel.snoozeOptions,
                onStartSnooze = viewModel::onPauseGroupAlerts,
                onSnoozeOptionSelected = viewModel::onSnoozeDurationSelected,
            )
            pauseGroupAlertsDialog?.show()
        }
    }

    private fun onShowIndefinitelyDialog() {
        // onDismissIndefinitelyDialog only dismisses and never clears this field, so the block
        // runs once; later calls leave the existing sheet as it is.
        if(indefinitelyDialog == null) {
            context?.let {
                // The duration sheet is closed before this confirmation appears.
                pauseGroupAlertsDialog?.dismiss()
                // OK selects one week through the view model. No thanks closes this sheet and
                // reopens a fresh duration sheet, so the user can pick again.
                indefinitelyDialog = ConfirmationBottomSheet(
                    context = it,
                    iconRes = null,
                    title = getString(R.string.indefinitely_confirmation_title),
                    description = getString(R.string.indefinitely_confirmation_description),
                    null,
                    primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                        getString(R.string.ok_button),
                        action = {
                            viewModel.onSelectOneWeek()
                            onDismissIndefinitelyDialog()
                        }
                    ),
                    secondaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                        getText(R.string.no_thanks_button),
                        action = {
                            onDismissIndefinitelyDialog()
                            onShowPauseGroupAlertsDialog()
                        }
                    ),
                    layoutId = R.layout.confirmation_fragment_version_3,
                )
                indefinitelyDialog?.show()
            }
         }
    }

    private fun onDismissIndefinitelyDialog() {
        indefinitelyDialog?.dismiss()
    }

    private fun onShowErrorToast(errorMessage : String?) {
        activity?.let { activity ->
            toastMessage?.dismiss()
            toastMessage = ToastAlertManager.error(activity, R.drawable.user_group_smaller,
                errorMessage ?: getString(R.string.unknown_error))
        }
    }

    private fun onShowSuccessToast(iconResId: Int, textResId: Int) {
        activity?.let { activity ->
            toastMessage?.dismiss()
            // The view model chooses the icon and text as resource ids; only the text id is
            // resolved to a string here.
            toastMessage = ToastAlertManager.success(activity, iconResId,getString(textResId))
        }
    }

}
