/*
 * Sets an activity's status bar colour from a colour resource and picks dark or light icons to
 * match. The Fragment extension and the Fragment overload both forward to the Activity version,
 * and nothing changes when the activity is null. setSeverity only stores a severity level.
 */
package com.pelderix.juno.util

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelderix.juno.R
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManagerDefault

/** Function to change the color of the status bar in an activity */
object StatusBarColorUtil {
    private var notificationSeverityLevel: AlerterNotificationsManagerDefault.SeverityLevel =
        AlerterNotificationsManagerDefault.SeverityLevel.IDLE

    /** Sets the color of the [activity]'s status bar to [colorResId] unless the actual status bar
     * color equals [colorResId] */
    fun setStatusBarColor(
        activity: Activity?,
        @ColorRes colorResId: Int,
    ) {
        if (activity?.window?.statusBarColor == colorResId) return

        activity?.applicationContext?.let {
            activity.window?.statusBarColor = ContextCompat.getColor(it, colorResId)
        }

        @Suppress("DEPRECATION")
        activity?.window?.decorView?.apply {
            // The three listed colours set SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and this assignment
            // replaces every other visibility flag. Any other colour keeps the existing flags and
            // clears only the light bit, which gives light icons.
            systemUiVisibility =
                when (colorResId) {
                    R.color.adtGrey_300, R.color.grayShade_47, R.color.white -> {
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    else -> {
                        this.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    }
                }
        }
    }

    fun Fragment.setStatusBarColor(@ColorRes colorResId: Int) = setStatusBarColor(this.activity, colorResId)

    /**
     * JvmName is required because the extension above compiles to the same JVM signature,
     * setStatusBarColor(Fragment, int).
     */
    @JvmName("setFragmentStatusBarColor")
    fun setStatusBarColor(fragment: Fragment, @ColorRes colorResId: Int) = setStatusBarColor(fragment.activity, colorResId)

    fun setSeverity(severityLevel: AlerterNotificationsManagerDefault.SeverityLevel) {
        notificationSeverityLevel = severityLevel
    }
}
