/*
 * Shows a bottom sheet that cannot be cancelled and whose only control is a close button. Closing
 * it first frees the current crash session through the injected SOS object and then dismisses the
 * sheet. The constructor does all wiring; callers just call show().
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageButton
import com.pelderix.juno.R
import com.pelderix.sdk.sos.adtsos.SOS
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.java.KoinJavaComponent.inject

@SuppressLint("LogNotTimber")
class ModalResponseHelpAlreadySent(context: Context) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    /**
     * The lazy delegate resolves SOS from Koin on first use, which happens inside the close
     * handler.
     */
    private val sos: SOS by inject(SOS::class.java)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.modal_response_help_already_sent_fragment, null)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)

        view.findViewById<ImageButton>(R.id.buttonClose)!!.setOnClickListener {
            sos.freeCurrentCrashSession()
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
