/*
 * Shows a bottom sheet that cannot be cancelled and has a close button and a contact button. Both
 * buttons first free the current crash session through the injected SOS object. The contact button
 * then also runs the caller's callback before the sheet is dismissed.
 */
package com.pelderix.juno.features.crashDetection.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import com.pelderix.juno.R
import com.pelderix.sdk.sos.adtsos.SOS
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.java.KoinJavaComponent.inject

class ModalResponseUnableToContactCustomer(
    context: Context, onContactUsClicked: () -> Unit
) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    /**
     * SOS is fetched lazily from Koin, the first time either button is tapped.
     */
    private val sos: SOS by inject(SOS::class.java)

    init {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.fragment_model_response_unable_to_contact_customer, null
            )

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)

        view.findViewById<ImageButton>(R.id.buttonClose)!!.setOnClickListener {
            sos.freeCurrentCrashSession()
            dismiss()
        }

        // The session is freed before onContactUsClicked runs, so the callback starts with no
        // current crash session.
        view.findViewById<Button>(R.id.buttonContactUs)!!.setOnClickListener {
            sos.freeCurrentCrashSession()
            onContactUsClicked()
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
