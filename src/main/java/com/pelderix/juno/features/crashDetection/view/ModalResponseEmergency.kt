/*
 * Presents a bottom sheet that cannot be cancelled and has a single close button. Tapping it
 * releases the current crash session held by the injected SOS object and then closes the sheet. No
 * callback is taken, so the caller learns nothing about the close.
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
class ModalResponseEmergency(context: Context) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    /**
     * Koin's inject gives a lazy delegate, so SOS is only looked up the first time the close
     * button is tapped.
     */
    private val sos: SOS by inject(SOS::class.java)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.modal_response_emergency_fragment, null)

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
