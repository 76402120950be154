/*
 * Wraps a platform Dialog around the info_dialog layout. The constructor fills the layout once, so
 * show and dismiss only change whether it is on screen. The optional primary and secondary buttons
 * default to null and go straight to the builder with the icon, title, description and close
 * action.
 */
package com.pelderix.juno.util.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton

/**
 * Information dialog class
 */
class InfoDialog(
    context: Context,
    icon: Int,
    title: String,
    description: CharSequence,
    closeButtonAction: () -> Unit,
    primaryButton: ConfirmationButton? = null,
    secondaryButton: ConfirmationButton? = null
) {
    private val dialog: Dialog = Dialog(context, R.style.Theme_MaterialComponents_Dialog_Alert)
    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.info_dialog, null)
        dialog.apply {
            // A transparent window background leaves the layout's own shape as the only visible
            // backdrop; outside taps do not close the dialog.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
            setContentView(dialogView)
        }
        // The with block brings the builder's member extension into scope so it can be called on
        // the inflated view.
        with(ConfirmationSliderBuilder) { dialogView.buildConfirmationDialog(
            icon,
            title,
            description,
            closeButtonAction,
            primaryButton,
            secondaryButton
        ) }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
