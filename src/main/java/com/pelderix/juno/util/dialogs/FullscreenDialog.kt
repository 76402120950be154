/*
 * Shows the confirmation layout in a full-screen, title-less platform Dialog and fills it once in
 * init through ConfirmationSliderBuilder. Here the close action is required, so a close button in
 * the layout is always visible and runs that action. show and dismiss pass straight through to the
 * dialog.
 */
package com.pelderix.juno.util.dialogs

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton

class FullscreenDialog(
    context: Context,
    @DrawableRes iconRes: Int,
    title: String,
    description: CharSequence,
    closeButtonAction: () -> Unit,
    primaryButton: ConfirmationButton? = null,
    secondaryButton: ConfirmationButton? = null
) {
    private val dialog: Dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {

        val view: View = LayoutInflater.from(context).inflate(R.layout.fullscreen_dialog, null)
        dialog.setContentView(view)

        with(ConfirmationSliderBuilder) {
            view.buildConfirmationDialog(iconRes, title, description, closeButtonAction, primaryButton, secondaryButton)
        }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
