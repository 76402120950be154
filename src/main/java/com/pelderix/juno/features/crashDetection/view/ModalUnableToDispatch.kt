/*
 * Fills the shared confirmation layout through ConfirmationSliderBuilder to show a bottom sheet
 * that cannot be cancelled. The sheet shows an alert icon, the unable-to-dispatch title and body,
 * and one primary button with a phone icon. The builder receives two actions: onDismiss, which
 * frees the current crash session and closes the sheet, and the primary action. The primary action
 * runs the caller's callback, then frees the session, then closes. Both paths release the session
 * on the injected SOS object.
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.sdk.sos.adtsos.SOS
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.java.KoinJavaComponent.inject

@SuppressLint("LogNotTimber")
class ModalUnableToDispatch(
    context: Context,
    onCallToRequestAssistance: () -> Unit
) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    private val sos: SOS by inject(SOS::class.java)

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.confirmation_fragment, null)

        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(false)

        // The with block brings the builder's view extension into scope, so
        // buildConfirmationDialog is called on the inflated view.
        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            R.drawable.alert_smaller,
            context.getString(R.string.crash_unable_to_dispatch_title),
            context.getString(R.string.crash_unable_to_dispatch_body),
            ::onDismiss,
            primaryButton = ConfirmationSliderBuilder.ConfirmationButton(
                text = context.getString(R.string.crash_error_button_title),
                action = {
                    onCallToRequestAssistance()
                    sos.freeCurrentCrashSession()
                    dismiss()
                },
                style = ConfirmationSliderBuilder.ButtonStyle(drawableEnd = R.drawable.phone_call_black)
            )
        ) }
    }

    /**
     * The builder calls this through the reference passed to it; it frees the session first and
     * then closes the sheet.
     */
    private fun onDismiss() {
        sos.freeCurrentCrashSession()
        dismiss()
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
