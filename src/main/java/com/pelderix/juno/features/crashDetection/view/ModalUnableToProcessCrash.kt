/*
 * Shows a bottom sheet that cannot be cancelled, built from the shared confirmation layout by
 * ConfirmationSliderBuilder. The sheet has an alert icon, the crash-error title and body, and a
 * primary button with a phone icon. The builder is handed onDismiss, which frees the current crash
 * session and closes the sheet. It is also handed the primary action, which calls the caller's
 * callback, then frees the session, then dismisses. Apart from its strings, the sheet matches the
 * unable-to-dispatch one.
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
class ModalUnableToProcessCrash(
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

        // with scopes ConfirmationSliderBuilder so that its extension on the inflated view can be
        // called directly.
        with(ConfirmationSliderBuilder) { view.buildConfirmationDialog(
            R.drawable.alert_smaller,
            context.getString(R.string.crash_error_request_title),
            context.getString(R.string.crash_error_body),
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
     * This is passed as a function reference to the builder, and it releases the session before
     * closing the sheet.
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
