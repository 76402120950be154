/*
 * Binding adapters that restyle the cancel-SOS PIN screen from the view model's
 * PinVerificationState. formatEditTextForCancelSos picks a background for each digit field.
 * updateTextViews decides, by view id, whether the error text is visible and which message the
 * active-SOS text shows.
 */
package com.pelderix.juno.features.sos.adapter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pelderix.juno.R
import com.pelderix.juno.features.sos.viewModel.CancelSOSViewModel

@BindingAdapter("pinVerificationState", "digit")
fun formatEditTextForCancelSos(
    editText: EditText,
    pinVerificationState: CancelSOSViewModel.PinVerificationState,
    digit: String
) {
    editText.background = when (pinVerificationState) {
        CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_INVALID -> ContextCompat.getDrawable(
            editText.context,
            R.drawable.edit_text_invalid_pin_1
        )

        CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_OK -> ContextCompat.getDrawable(
            editText.context,
            R.drawable.edit_text_valid_pin
        )

        else -> if (digit.isEmpty())
            ContextCompat.getDrawable(editText.context, R.drawable.edit_text_pin_default_1)
        else
            ContextCompat.getDrawable(editText.context, R.drawable.edit_text_pin_enabled_1)
    }
}

@BindingAdapter("state")
fun updateTextViews(textView: TextView, pinVerificationState: CancelSOSViewModel.PinVerificationState) {
    val context = textView.context

    // Views are told apart by id, so this adapter changes nothing on a TextView with any other id.
    if (textView.id == R.id.textViewErrorText) {
        textView.visibility =
            if (pinVerificationState == CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_INVALID) View.VISIBLE else View.GONE
    }

    if (textView.id == R.id.textViewSOSActiveMessage) {
        // Only VERIFYING_PIN and PIN_VERIFIED_OK rewrite the message, and any other state leaves
        // the last text in place. The content description is changed together with the text so
        // accessibility services read the same message.
        if (pinVerificationState == CancelSOSViewModel.PinVerificationState.VERIFYING_PIN) {
            textView.setText(R.string.active_sos_message_enter_pin_to_cancel)
            textView.contentDescription = context.getString(R.string.active_sos_message_enter_pin_to_cancel_content_description)
        }
        if (pinVerificationState == CancelSOSViewModel.PinVerificationState.PIN_VERIFIED_OK) {
            textView.setText(R.string.emergency_canceled)
            textView.contentDescription = context.getString(R.string.emergency_canceled_content_description)
        }
    }
}
