/*
 * A Dialog that, with withDelay set, hides its loadingContainer when shown and fades it in
 * afterwards.
 */
package com.pelderix.juno.util

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.pelderix.juno.R

class ProgressDialog(
    context: Context,
    themeResId: Int,
    private val withDelay: Boolean,
) : Dialog(context, themeResId) {

    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun show() {
        super.show()

        if (withDelay) {
            val layout = this.window?.findViewById<ViewGroup>(R.id.loadingContainer)
            // INVISIBLE keeps the container's layout space while the dialog is laid out.
            layout?.visibility = View.INVISIBLE
            layout?.alpha = 0f
            val mRunnable = Runnable {
                layout?.visibility = View.VISIBLE
                layout?.animate()
                    ?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(null)

            }
            // After 700 ms on the main looper the container becomes visible and its alpha animates
            // from 0 to 1 over 300 ms.
            handler.postDelayed(mRunnable, 700)
        }
    }

}
