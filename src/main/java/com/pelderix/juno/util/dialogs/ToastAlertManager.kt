/*
 * Shows preset success and error alerts that differ only in content color and background. Both
 * have a close button and a 4000 ms duration.
 */
package com.pelderix.juno.util.dialogs

import android.app.Activity
import com.pelderix.juno.R

object ToastAlertManager {
    private const val DURATION = 4000

    /**
     * Show a success alert
     */
    fun success(activity: Activity, iconRes: Int, message: String): ToastAlert? {
        // If make returns null, the whole chain yields null, nothing is shown and null is
        // returned.
        val toastAlert = ToastAlert.make(activity, DURATION)
            ?.setText(message)
            ?.setContentColor(R.color.adtBlack)
            ?.setIcon(iconRes)
            ?.setBackgroundDrawable(R.drawable.bg_green_rectangle_medium)
            ?.setAction()
        toastAlert?.show()
        return toastAlert
    }

    /**
     * Show an error alert
     */
    fun error(activity: Activity, iconRes: Int, message: String): ToastAlert? {
        val toastAlert = ToastAlert.make(activity, DURATION)
            ?.setText(message)
            ?.setContentColor(R.color.white)
            ?.setIcon(iconRes)
            ?.setBackgroundDrawable(R.drawable.background_rectangle_red_rounded_corners)
            ?.setAction()
        toastAlert?.show()
        return toastAlert
    }
}
