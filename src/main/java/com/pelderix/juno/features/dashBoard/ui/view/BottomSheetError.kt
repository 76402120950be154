/*
 * Wraps a themed bottom sheet dialog with a reconnect action and a close button. The layout is
 * inflated and wired once in the constructor, so the caller only needs to call show afterwards.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import com.pelderix.juno.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetError(context: Context, reconnect : () -> Unit) {

    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.alert_bottom_sheet_con_error_fragment, null)
        bottomSheetDialog.setContentView(view)

        // The caller's reconnect callback runs before the dismiss, so it executes while the sheet
        // is still on screen.
        view.findViewById<Button>(R.id.buttonReconnect)!!.setOnClickListener {
            reconnect.invoke()
            bottomSheetDialog.dismiss()
        }

        view.findViewById<ImageButton>(R.id.buttonClose)!!.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    fun show() {
        bottomSheetDialog.show()
    }

}
