/*
 * Builds one non-cancelable bottom sheet in init and exposes show and dismiss for it.
 * setCancelable(false) blocks back presses and taps outside the sheet, so the close button is the
 * only way for the user to hide it.
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import com.pelderix.juno.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * High-intensity crash notice. The crash session stays open: the next crash event replaces this
 * sheet, and close only hides it.
 */
@SuppressLint("LogNotTimber")
class ModalCrashLevelThree(context: Context) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.modal_crash_level_three_fragment, null)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)

        // The layout must contain buttonClose, or !! throws during construction.
        view.findViewById<ImageButton>(R.id.buttonClose)!!.setOnClickListener {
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
