/*
 * Holds one bottom sheet that is inflated at construction, and callers drive it through show and
 * dismiss. Cancelling is disabled, so neither the back button nor a tap outside closes the sheet,
 * which leaves only the close button.
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import com.pelderix.juno.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Tells the user that help is calling them. The crash session stays open while the call is made, so
 * close only hides the sheet.
 */
@SuppressLint("LogNotTimber")
class ModalResponseCalling(context: Context) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.modal_response_calling_fragment, null)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)

        // Construction throws if the inflated layout has no buttonClose view.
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
