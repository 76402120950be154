/*
 * Builds a bottom sheet dialog that lists snooze durations and lets the user start a snooze or
 * cancel. All wiring happens in the constructor. The items and the selection callback go to
 * SnoozeDurationAdapter, and the two buttons are hooked up. Start reads the adapter's current
 * selection and passes its time amount, which may be null, to onStartSnooze, then closes the
 * sheet. Cancel only closes it. Callers construct the object and then call show.
 */
package com.pelderix.juno.features.settings.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.settings.adapter.SnoozeDurationAdapter
import com.pelderix.juno.util.announceCurrentScreen
import com.pelderix.sdk.sos.groupManager.NotificationPauseTimeAmount
import com.google.android.material.bottomsheet.BottomSheetDialog

class SnoozeDurationBottomSheet(
    context: Context,
    items: List<SnoozeDuration>,
    onStartSnooze: (timeAmount: NotificationPauseTimeAmount?) -> Unit,
    private val onSnoozeOptionSelected: (snoozeDuration: SnoozeDuration) -> Unit
) {

    private val bottomSheetDialog = BottomSheetDialog(
        context,
        R.style.AppBottomSheetDialogTheme
    )

    init {
        // The parent is null because the dialog provides its own container through setContentView.
        val sheetView =
            LayoutInflater.from(context).inflate(R.layout.bottom_sheet_snooze_duration, null)
        bottomSheetDialog.setContentView(sheetView)

        val adapter = SnoozeDurationAdapter(items, onSnoozeOptionSelected)
        // The safe call means a layout without this list leaves the sheet empty instead of
        // crashing.
        sheetView.findViewById<RecyclerView>(R.id.recycler_view_snooze_options)?.adapter = adapter

        sheetView.findViewById<Button>(R.id.button_start_snooze)?.setOnClickListener {
            // The selection is read when the button is tapped, so any change made in the list
            // before the tap is used.
            val selectedNotificationPauseTimeAmount = adapter.selectedItem.timeAmount
            onStartSnooze(selectedNotificationPauseTimeAmount)
            bottomSheetDialog.dismiss()
        }
        sheetView.findViewById<Button>(R.id.button_cancel)?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    fun show() {
        bottomSheetDialog.show()

        // Runs after show, using the dialog's context, so the announcement happens while the sheet
        // is on screen.
        bottomSheetDialog.context.announceCurrentScreen(
            R.string.content_description_title_feedback_announcement
        )
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

    /**
     * One row of the list. isSelected is a var, so the selection flag can change on the same
     * instance without rebuilding the items.
     */
    data class SnoozeDuration(
        @StringRes val content: Int,
        val timeAmount: NotificationPauseTimeAmount?,
        var isSelected: Boolean
    )
}
