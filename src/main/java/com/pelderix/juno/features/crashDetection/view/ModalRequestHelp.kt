/*
 * Builds a bottom sheet that cannot be cancelled and has two choices. Each choice calls its own
 * constructor callback and then closes the sheet. All setup happens in the constructor, so an
 * instance is ready for show() at once.
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import com.pelderix.juno.R
import com.google.android.material.bottomsheet.BottomSheetDialog

@SuppressLint("LogNotTimber")
class ModalRequestHelp(
    context: Context,
    onSendHelpClicked: () -> Unit,
    onImOkClicked: () -> Unit
) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.modal_request_help_fragment, null)

        bottomSheetDialog.setContentView(view)
        // Because the sheet ignores back presses and outside taps, the user has to pick one of the
        // two buttons.
        bottomSheetDialog.setCancelable(false)

        view.findViewById<Button>(R.id.buttonSendHelp)!!.setOnClickListener {
            onSendHelpClicked()
            dismiss()
        }

        // The callback runs before the sheet closes, as with the first button.
        view.findViewById<Button>(R.id.buttonOk)!!.setOnClickListener {
            onImOkClicked()
            dismiss()
        }
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }

}
