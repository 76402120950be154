/*
 * Builds a themed bottom sheet that lists help topics through BottomSheetHelpAdapter. All wiring
 * happens in the constructor, and show only displays the dialog.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelderix.juno.R
import com.pelderix.juno.features.dashBoard.ui.adapter.BottomSheetHelpAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetHelp(
    context: Context,
    private val items: List<BottomSheetHelpAdapter.HelpTopic>
) {

    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_help_topics, null)
        bottomSheetDialog.setContentView(view)
        // The non-null assertions here and on the cancel view make a layout missing either view
        // fail when the object is constructed, not when it is shown.
        view.findViewById<RecyclerView>(R.id.recyclerViewBottomSheet)!!.adapter =
            BottomSheetHelpAdapter(items)

        // The sheet closes with cancel rather than dismiss, so any cancel listener on the dialog
        // would also run.
        view.findViewById<ImageView>(R.id.imageViewCancel)!!.setOnClickListener {
            bottomSheetDialog.cancel()
        }
    }

    fun show() {
        bottomSheetDialog.show()
    }
}
