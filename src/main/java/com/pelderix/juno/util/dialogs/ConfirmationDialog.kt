/*
 * Shows the confirmation layout in a plain platform Dialog whose window background is transparent,
 * so only the inflated layout's own shape is visible. The content is built once in init and has no
 * close action. Touches outside the dialog do not close it, and show and dismiss pass straight
 * through to the dialog.
 */
package com.pelderix.juno.util.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton

class ConfirmationDialog(
    context: Context,
    @DrawableRes iconRes: Int,
    title: String,
    description: CharSequence,
    primaryButton: ConfirmationButton? = null,
    secondaryButton: ConfirmationButton? = null
) {
    private val dialog: Dialog = Dialog(context, R.style.Theme_MaterialComponents_Dialog_Alert)

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.confirmation_fragment_version_1, null)
        // The window may be null before the dialog is attached, so the safe call skips the
        // background change in that case.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)

        with(ConfirmationSliderBuilder) {
            view.buildConfirmationDialog(iconRes, title, description, null, primaryButton, secondaryButton)
        }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

}
