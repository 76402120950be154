// Stand-in for Alerter (com.tapadoo.alerter), which no registry serves with the called API: a
// banner built from the given layout, shown at the top of the activity's window until hidden.
package com.tapadoo.alerter

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

class Alert(activity: Activity) : FrameLayout(activity)

class Alerter private constructor(private val activity: Activity, layoutId: Int) {
    private val alert = Alert(activity)

    /** The inflated custom layout. */
    val layoutContainer: View? = LayoutInflater.from(activity).inflate(layoutId, alert, true)

    fun setBackgroundColorRes(colorRes: Int) = apply {
        alert.setBackgroundColor(ContextCompat.getColor(activity, colorRes))
    }

    /** The banner stays until hide(); it never times out in this stand-in either way. */
    fun enableInfiniteDuration(infiniteDuration: Boolean) = this

    fun show(): Alert? {
        val decor = activity.window?.decorView as? ViewGroup ?: return null
        hide()
        // Added with no enter animation, unlike Alerter, which slides its banner in.
        decor.addView(alert, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        shown = WeakReference(alert)
        return alert
    }

    companion object {
        private var shown: WeakReference<Alert>? = null

        @JvmStatic
        fun create(activity: Activity, layoutId: Int) = Alerter(activity, layoutId)

        @JvmStatic
        fun hide() {
            // Removed at once, unlike Alerter, which animates the banner out first.
            shown?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
            shown = null
        }
    }
}
