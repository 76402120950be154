/*
 * Inflates the ownership-transfer layout, attaches it to an OwnershipTransferredReceivedDialog and
 * shows it with the status bar tinted to colorPrimaryDark. The content is set before create, so
 * the dialog's onCreate can find and fill its views.
 */
@file:JvmName("OwnershipTransferredReceivedDialogKt")

package com.pelderix.juno.util.dialogs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.BadTokenException
import androidx.core.content.ContextCompat
import com.pelderix.juno.R

fun createOwnershipTransferredReceivedDialog(
    context: Context,
    container: ViewGroup?,
    sender: String,
    groupName: String
) {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.ownership_transferred_received_dialog, container, false)
    val alertDialog = OwnershipTransferredReceivedDialog(context, R.style.Theme_MaterialComponents_Dialog_Alert, sender, groupName)
    alertDialog.setContentView(dialogView)
    alertDialog.window?.statusBarColor = ContextCompat.getColor(context, R.color.colorPrimaryDark)

    /** Allows drawing of the background color on the Status Bar. */
    alertDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    alertDialog.setTitle("")
    // create runs onCreate, which assigns the dismiss button field that the listener below depends
    // on.
    alertDialog.create()
    try {
        // show throws BadTokenException when the context's window is no longer valid; the error is
        // logged and the function returns normally.
        alertDialog.show()
    } catch (e: BadTokenException) {
        Log.e("OTRDialog", "showModalDialog() error = ${e.message}")
    }
    /** Dismisses the dialog when the primary button is clicked. */
    alertDialog.dismiss?.setOnClickListener {
        alertDialog.dismiss()
    }
}

private const val TAG = "OTRDialog"
