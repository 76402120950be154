/*
 * Dialog whose create() fills the inflated layout from ModalDialogArgs: icon, title, subtitle, and
 * the close and action buttons. The content view must be set before create(), since views are
 * looked up in the window, and buttonClose and buttonAction stay null until create() runs.
 * Dismissing can hand the stored EditText to showKeyboardWithDelay.
 */
package com.pelderix.juno.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelderix.juno.R

class ErrorDialog(context: Context, themeResId: Int, private var args: ModalDialogArgs, private val editText: EditText? = null) :
    Dialog(context, themeResId) {

    var buttonClose: ImageButton? = null
    var buttonAction: Button? = null

    override fun create() {
        super.create()
        // transparent window background
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Every lookup is null-safe, so a layout missing any of these views leaves that part unset
        // instead of failing.
        val layout = window?.findViewById(R.id.alert_dialog) as ViewGroup?
        val textViewTitle = layout?.findViewById<TextView>(R.id.textViewTitle)
        val textViewSubtitle = layout?.findViewById<TextView>(R.id.textViewSubtitle)
        buttonClose = layout?.findViewById(R.id.buttonClose)
        val imageViewIcon = layout?.findViewById<ImageView>(R.id.imageViewIcon)
        buttonAction = layout?.findViewById(R.id.buttonAction)

        // Without hasClose the close button is hidden; otherwise it only dismisses, and callers
        // may replace that listener.
        if (!args.hasClose) {
            buttonClose?.visibility = View.GONE
        } else {
            buttonClose?.setOnClickListener { this.dismiss() }
        }
        imageViewIcon?.setImageDrawable(ContextCompat.getDrawable(context, args.icon))
        args.action?.let { buttonAction?.text = context.getString(it) }
        // The action button shows only when args.action names a string resource.
        buttonAction?.visibility = if (args.action == null) View.GONE else View.VISIBLE

        textViewTitle?.apply {
            text = args.title.let { this.context.getString(it) }
            this.headingForAccessibility()
        }
        // A subtitle resource takes precedence over subTitleString.
        textViewSubtitle?.text = args.subTitleInt?.let { context.getString(it) ?: args.subTitleString } ?: args.subTitleString

        context.announceCurrentScreen(args.title)
    }

    override fun dismiss() {
        super.dismiss()
        // Runs on every dismiss() call, including those from the buttons and the countdown in
        // showModalDialog; editText may be null here.
        if(args.showKeyboardWhenDismissed) showKeyboardWithDelay(editText)
    }

}
