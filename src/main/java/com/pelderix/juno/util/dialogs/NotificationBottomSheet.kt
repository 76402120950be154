/*
 * Builds a Material bottom sheet from the notification_fragment layout and binds the icon, title,
 * description and close button once, at construction. show can schedule an automatic dismiss on a
 * main-thread handler. dismiss may come from that timer, from the caller or from
 * closeButtonAction.
 */
package com.pelderix.juno.util.dialogs

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.pelderix.juno.R
import com.pelderix.juno.util.headingForAccessibility
import com.google.android.material.bottomsheet.BottomSheetDialog

class NotificationBottomSheet(
    context: Context,
    icon: Int,
    title: String,
    description: CharSequence,
    closeButtonAction: () -> Unit,
    cancelable: Boolean = true
) {
    private val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(
        context,
        R.style.AppBottomSheetDialogTheme
    )

    val handler = Handler(Looper.getMainLooper())

    init {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.notification_fragment, null)
        bottomSheetDialog.apply {
            setContentView(dialogView)
            // When cancelable is false, back presses and outside taps leave the sheet open, so
            // only dismiss closes it.
            setCancelable(cancelable)
        }
        val dialogIcon: ImageView = dialogView.findViewById(R.id.imageViewNotificationIcon)!!
        dialogIcon.setImageResource(icon)

        val dialogTitle: TextView = dialogView.findViewById(R.id.textViewNotificationTitle)!!
        val buttonClose:ImageButton = dialogView.findViewById(R.id.buttonClose)!!
        dialogTitle.let {
            it.text = title
            it.headingForAccessibility()
        }

        dialogView.findViewById<TextView>(R.id.textViewNotificationDescription)!!.text = description

        // The close button only runs closeButtonAction, so closing the sheet is left to that
        // callback.
        buttonClose.setOnClickListener{
            closeButtonAction()
        }
    }

    fun show(seconds: Int? = null) {
        bottomSheetDialog.show()
        // seconds is converted to milliseconds, so show(3) posts a dismiss 3000 ms later; null
        // keeps the sheet up until it is closed another way.
        if (seconds != null) {
            handler.postDelayed({
                    dismiss()
                }, (seconds * 1000).toLong())
        }
    }
    fun dismiss() {
        bottomSheetDialog.dismiss()
    }
}
