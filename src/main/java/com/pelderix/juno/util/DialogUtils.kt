/*
 * Builds and shows the app's dialogs: two modal error dialogs that differ only in layout and an
 * optional countdown, a progress dialog that is built but left for the caller to show, and a
 * settings prompt for fragments. The modal dialogs are ErrorDialog instances. Their content is set
 * first, then create() is called explicitly so ErrorDialog binds its buttons from the args, and
 * only after that are button listeners attached. The modal and progress dialogs ignore outside
 * touches and back presses, so they close only through their buttons, the countdown or the caller.
 */
package com.pelderix.juno.util

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelderix.juno.R

private const val TAG = "DialogUtil"

@Keep
@SuppressLint("LogNotTimber")
fun showModalDialog(
    context: Context,
    group: ViewGroup?,
    modalDialogArgs: ModalDialogArgs,
    timeOut: Long? = null,
    editText: EditText? = null,
    closeCallback: (() -> Unit)? = null
) {
    val dialogView = LayoutInflater.from(context)
        .inflate(R.layout.fragment_alert_error_dialog, group, false)

    val onScreenDialog =
        ErrorDialog(context, R.style.Theme_MaterialComponents_Dialog_Alert, modalDialogArgs, editText).apply {
            // Content must be set before create(), because ErrorDialog.create() looks its views up
            // in this window.
            setContentView(dialogView)
            window?.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setTitle("")
            // Calling create() here runs ErrorDialog's override, which assigns buttonAction and
            // buttonClose; the next apply relies on that, since both are null before it.
            create()
            setCanceledOnTouchOutside(false)
            // With cancelable false, back press cannot dismiss the dialog, so the buttons and the
            // countdown are the only ways out.
            setCancelable(false)
        }.apply {
            buttonAction?.setOnClickListener {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                closeCallback?.let { it() }
                dismiss()
            }
        }

    // show() throws BadTokenException when the context's window token is no longer valid; the
    // error is logged and the function goes on.
    try {
        onScreenDialog.show()
    } catch (e: WindowManager.BadTokenException) {
        Log.e(TAG, "showModalDialog() error = ${e.message}")
    }

    if (timeOut != null) {
        // counts down the remaining seconds in the subtitle and closes the dialog when done
        val timer = object : CountDownTimer(timeOut.plus(1).times(1000), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                modalDialogArgs.subTitleInt?.let {
                    // The subtitle resource receives the whole seconds left as its format
                    // argument; the !! throws if the layout has no textViewSubtitle.
                    val textView: TextView = dialogView.findViewById(R.id.textViewSubtitle)!!
                    textView.text = context.getString(it, millisUntilFinished.div(1000))
                }
            }

            override fun onFinish() {
                onScreenDialog.dismiss()
            }
        }
        timer.start()
        // Replaces the dismiss-only listener that ErrorDialog set, so closing by hand also cancels
        // the timer and onFinish does not run afterwards.
        onScreenDialog.apply { buttonClose?.setOnClickListener { timer.cancel(); dismiss() } }
    }
}

@Keep
@SuppressLint("LogNotTimber")
fun showModalDialog2(
    context: Context,
    group: ViewGroup?,
    modalDialogArgs: ModalDialogArgs,
    editText: EditText? = null,
    closeCallback: (() -> Unit)? = null
) {
    val dialogView = LayoutInflater.from(context)
        .inflate(R.layout.fragment_alert_error_dialog_2, group, false)

    // Same construction as showModalDialog, with the second layout and no countdown; the same call
    // order applies.
    val onScreenDialog =
        ErrorDialog(context, R.style.Theme_MaterialComponents_Dialog_Alert, modalDialogArgs, editText).apply {
            setContentView(dialogView)
            window?.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setTitle("")
            create()
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }.apply {
            buttonAction?.setOnClickListener {
                closeCallback?.let { it() }
                dismiss()
            }
        }

    try {
        onScreenDialog.show()
    } catch (e: WindowManager.BadTokenException) {
        Log.e(TAG, "showModalDialog() error = ${e.message}")
    }
}


/**
 * Returns the dialog unshown, so the caller shows and dismisses it; withoutOnClickListener is
 * handed to ProgressDialog unchanged.
 */
@Keep
fun getProgressDialog(context: Context, group: ViewGroup?, @LayoutRes layout: Int, withoutOnClickListener: Boolean = true): Dialog {

    val dialogView = LayoutInflater.from(context)
        .inflate(layout, group, false)

    return ProgressDialog(context, R.style.CustomDialog, withoutOnClickListener).apply {
        setContentView(dialogView)
        // The status bar color is transparent here, unlike the primary dark color the error
        // dialogs use.
        window?.statusBarColor = ContextCompat.getColor(context, android.R.color.transparent)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setTitle("")
        create()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}

// Show go to settings dialog
@Keep
fun Fragment.showGoToSettingsDialog(@StringRes titleResId: Int, @StringRes messageResId: Int): AlertDialog {
    // requireContext() throws if the fragment is not attached; the dialog is shown at once and
    // also returned so the caller can dismiss it.
    return AlertDialog.Builder(requireContext())
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setPositiveButton(R.string.open_settings_button_dialog) { _, _ ->
            openSettings()
        }
        .setNegativeButton(R.string.cancel_button) { dialog, _ ->
            dialog.dismiss()
        }
        .create()
        .also {
            it.show()
        }
}

/** Opens this app's page in the system settings. */
private fun Fragment.openSettings() = startActivity(
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
)
