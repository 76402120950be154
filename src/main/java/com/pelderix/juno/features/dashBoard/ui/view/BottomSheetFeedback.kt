/*
 * Shows a themed bottom sheet that lists feedback items through an adapter and passes the
 * adapter's selected item to onSubmit when the feedback button is pressed. The cancel icon and the
 * feedback button both close the sheet with cancel. A dismiss listener and a cancel listener each
 * call onSliderClosed. A caller can replace the cancel listener through setOnCancelListener, and
 * show also announces the screen title for accessibility.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.FeedbackItem
import com.pelderix.juno.R
import com.pelderix.juno.features.dashBoard.ui.adapter.BottomSheetFeedbackAdapter
import com.pelderix.juno.util.announceCurrentScreen
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetFeedback(
    context: Context,
    items: List<FeedbackItem>,
    onSubmit: (FeedbackItem?) -> Unit,
    onSliderClosed: () -> Unit
) {

    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_feedback, null)
        bottomSheetDialog.setContentView(view)

        val adapter = BottomSheetFeedbackAdapter(items)
        // These lookups use safe calls, so if the layout lacks one of these views, that piece of
        // wiring is skipped instead of throwing.
        view.findViewById<RecyclerView>(R.id.recyclerViewBottomSheet)?.adapter = adapter

        view.findViewById<ImageView>(R.id.imageViewCancel)?.setOnClickListener {
            bottomSheetDialog.cancel()
        }

        bottomSheetDialog.setOnDismissListener {
            onSliderClosed.invoke()
        }

        bottomSheetDialog.setOnCancelListener {
            onSliderClosed.invoke()
        }

        view.findViewById<Button>(R.id.buttonFeedback)?.setOnClickListener {
            // onSubmit receives the adapter's selection unchanged, and its type allows that
            // selection to be null.
            onSubmit.invoke(adapter.getSelectedItem())
            bottomSheetDialog.cancel()
        }
    }

    /**
     * This replaces the cancel listener set in init, so after this call onSliderClosed is reached
     * only through the dismiss listener.
     */
    fun setOnCancelListener(listener: DialogInterface.OnCancelListener) {
        bottomSheetDialog.setOnCancelListener(listener)
    }

    fun show() {
        bottomSheetDialog.show()
        // The announcement uses the dialog's own context and runs after show, so it follows the
        // sheet becoming visible.
        bottomSheetDialog.context.announceCurrentScreen(R.string.content_description_title_feedback_announcement)
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
