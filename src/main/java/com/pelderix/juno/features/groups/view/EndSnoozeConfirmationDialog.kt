/*
 * Builds a two-button confirmation dialog whose description is filled with the group service's
 * formatted text for the alerts state's isPausedUntil value. The primary button runs the caller's
 * callback and then closes the dialog, while the secondary button only closes it. The dialog is
 * built in the constructor, so call show() after construction; dismiss() releases it, and a
 * dismissed instance cannot be shown again.
 */
package com.pelderix.juno.features.groups.view

import android.content.Context
import android.text.SpannedString

import androidx.core.text.HtmlCompat

import com.pelderix.juno.R
import com.pelderix.juno.services.mapService.GroupAlertsState
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.dialogs.ConfirmationDialog
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder

class EndSnoozeConfirmationDialog(
    context: Context,
    groupService: GroupService,
    groupAlertsState: GroupAlertsState,
    onEndSnoozeClicked: () -> Unit
) {
    private var dialog: ConfirmationDialog? = null

    init {
        val dlgtitle = context.getString(R.string.resume_group_alerts_confirmation_title)

        // Turning the styled resource text into HTML lets its styling survive String.format, which
        // works only on plain strings; fromHtml below restores the spans.
        var txt = HtmlCompat.toHtml(SpannedString(context.getText(R.string.resume_group_alerts_confirmation_description)), HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)

        val formatted = String.format(txt, groupService.getGroupAlertsFormattedText2(groupAlertsState.isPausedUntil))
        val description = HtmlCompat.fromHtml(formatted, HtmlCompat.FROM_HTML_MODE_COMPACT)

        val btn1 = ConfirmationSliderBuilder.ConfirmationButton(
            context.getString(R.string.button_end_snooze),
            {
                onEndSnoozeClicked()
                // Dismissal comes after the callback, so the callback still runs while the dialog
                // is showing.
                dismiss()
            }
        )

        val btn2 = ConfirmationSliderBuilder.ConfirmationButton(
            context.getString(R.string.button_cancel),
            ::dismiss
        )

        dialog = ConfirmationDialog(
            context = context,
            iconRes = R.drawable.ic_snooze_notifications_thick,
            title = dlgtitle,
            description = description,
            primaryButton = btn1,
            secondaryButton = btn2
        )
    }

    fun show() {
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
        // Clearing the reference makes any later show() or dismiss() a no-op.
        dialog = null
    }
}
