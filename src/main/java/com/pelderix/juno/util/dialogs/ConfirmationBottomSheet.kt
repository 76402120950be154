/*
 * Shows the confirmation layout in a Material bottom sheet, filled once during construction by
 * ConfirmationSliderBuilder. The sheet can close through dismiss or through the user cancelling
 * it. The dismissedByUser flag, read by the listener that setOnDismissedByUserListener installs,
 * tells these two paths apart.
 */
package com.pelderix.juno.util.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.pelderix.juno.R
import com.pelderix.juno.util.dialogs.ConfirmationSliderBuilder.ConfirmationButton
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmationBottomSheet(
    context: Context,
    @DrawableRes iconRes: Int?,
    title: String,
    description: CharSequence,
    closeButtonAction: (() -> Unit)?,
    primaryButton: ConfirmationButton? = null,
    secondaryButton: ConfirmationButton? = null,
    layoutId: Int = R.layout.confirmation_fragment,
    cancelable: Boolean = true
) {
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
    /**
     * Starts true, so a sheet the user swipes away or cancels with back counts as dismissed by the
     * user. Only dismiss() changes this flag.
     */
    private var dismissedByUser: Boolean = true

    init {
        val view: View = LayoutInflater.from(context).inflate(layoutId, null)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.setCancelable(cancelable)

        with(ConfirmationSliderBuilder) {
            view.buildConfirmationDialog(iconRes, title, description, closeButtonAction, primaryButton, secondaryButton)
        }
    }

    fun show() {
        bottomSheetDialog.show()
    }

    fun dismiss(byUser: Boolean? = null) {
        // A null or false argument becomes false, so a plain dismiss() call keeps the
        // dismissed-by-user listener from running.
        dismissedByUser = byUser == true
        bottomSheetDialog.dismiss()
    }

    fun setOnDismissedByUserListener(function: () -> Unit) {
        bottomSheetDialog.setOnDismissListener {
            if (dismissedByUser) {
                function()
            }
        }
    }
}
