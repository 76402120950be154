/*
 * A Dialog subclass that fills an already-set content view when it is created. The title and body
 * are congratulation strings built from sender and groupName, and the primary button closes the
 * dialog.
 */
package com.pelderix.juno.util.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelderix.juno.R

class OwnershipTransferredReceivedDialog(context: Context, themeResId: Int, var sender: String, var groupName: String) : Dialog(context, themeResId) {
    var dismiss: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Views are looked up through the window, so the content view holding alert_dialog must be
        // set before onCreate runs; otherwise every lookup is null and no text or click handling
        // is applied.
        val dialogView: ViewGroup? = window?.findViewById(R.id.alert_dialog)
        val title: TextView? = dialogView?.findViewById(R.id.textViewTitle)
        val description: TextView? = dialogView?.findViewById(R.id.textViewDescription)
        dismiss = dialogView?.findViewById(R.id.buttonPrimary)
        title?.text = context.getString(R.string.congrats_transfer_ownership_title, groupName)
        description?.text = context.getString(R.string.congrats_transfer_ownership_body, sender, groupName)

        dismiss?.setOnClickListener {
            dismiss()
        }
    }

}
