/*
 * Shows a bottom sheet that cannot be cancelled, reporting that a crash-related request could not
 * be processed and offering one call button. The constructor inflates the shared confirmation
 * layout and fills it through ConfirmationSliderBuilder. The button path and the onDismiss path
 * both release the current crash session on the injected SOS instance and then close the sheet.
 * Callers construct the modal and then call show().
 */
package com.pelderix.juno.features.crashDetection.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ButtonStyle
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton
import com.pelderix.sdk.sos.adtsos.SOS
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.java.KoinJavaComponent.inject

@SuppressLint("LogNotTimber")
class ModalUnableToProcessRequest(context: Context, onCallToRequestAssistance: () -> Unit) {
    private val bottomSheetDialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)

    /**
     * Resolved lazily by Koin on first access, which happens inside the button or dismiss
     * handlers.
     */
    internal val sos: SOS by inject(SOS::class.java)

    init {
        val confirmationBodyView = LayoutInflater.from(context)
            .inflate(R.layout.confirmation_fragment, null)
        bottomSheetDialog.setContentView(confirmationBodyView)
        // Back press and outside taps cannot close the sheet, so it closes only through dismiss(),
        // the button or onDismiss.
        bottomSheetDialog.setCancelable(false)

        val icon = R.drawable.alert_smaller
        val title = context.getString(R.string.crash_error_title)
        val body = context.getString(R.string.crash_error_body)
        val buttonText = context.getString(R.string.crash_error_button_title)
        val iconButton = R.drawable.phone_call_black

        val buttonStyle = ButtonStyle(iconButton)

        with(ConfirmationSliderBuilder) { confirmationBodyView.buildConfirmationDialog(
            icon,
            title,
            body,
            ::onDismiss,
            ConfirmationButton(
                buttonText, {
                    // The caller's callback runs first, then the crash session is freed, then the
                    // sheet closes.
                    onCallToRequestAssistance.invoke()
                    sos.freeCurrentCrashSession()
                    dismiss()
                },
                buttonStyle
            )
        ) }
    }

    fun show() {
        bottomSheetDialog.show()
    }

    /**
     * Passed to the builder as its dismiss handler; it frees the crash session as the button does,
     * but skips the caller's callback.
     */
    internal fun onDismiss() {
        sos.freeCurrentCrashSession()
        dismiss()
    }

    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
