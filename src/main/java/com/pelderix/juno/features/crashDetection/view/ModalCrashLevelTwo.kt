/*
 * Shows a bottom sheet that cannot be cancelled and has two buttons. Each button runs the callback
 * the caller supplied and then closes the sheet. The constructor inflates and wires the whole
 * layout, so callers only need show().
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import com.pelderix.juno.R
import com.google.android.material.bottomsheet.BottomSheetDialog

@SuppressLint("LogNotTimber")
class ModalCrashLevelTwo(
    context: Context,
    onYesClicked: () -> Unit,
    onNoClicked: () -> Unit
) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.modal_crash_level_two_fragment, null)

        // The callback runs before dismiss(), so it still runs while the sheet is showing.
        view.findViewById<Button>(R.id.buttonYes)!!.setOnClickListener {
            onYesClicked()
            dismiss()
        }

        view.findViewById<Button>(R.id.buttonNo)!!.setOnClickListener {
            onNoClicked()
            dismiss()
        }

        bottomSheetDialog.setContentView(view)
        // Back presses and outside taps are ignored, so the sheet closes only through a button or
        // an outside call to dismiss().
        bottomSheetDialog.setCancelable(false)
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
