/*
 * A custom Material transient bar that shows a toast-like alert built from toast_alert_view inside
 * the activity's CoordinatorLayout. make creates and insets the bar, and show and dismiss come
 * from BaseTransientBottomBar. Each fluent setter looks up a view in the bar's own hierarchy and
 * returns the same instance for chaining. The not-null assertions make a setter throw if its id is
 * missing.
 */
package com.pelderix.juno.util.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.pelderix.juno.R
import com.google.android.material.snackbar.BaseTransientBottomBar

class ToastAlert(
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<ToastAlert>(parent, content, contentViewCallback) {


    /**
     * Set the alert icon
     */
    fun setIcon(iconRes: Int): ToastAlert {
        getView().findViewById<ImageView>(R.id.toast_alert_icon)!!.setImageResource(iconRes)
        return this
    }

    /**
     * Set the content color, including icon, text, and close button
     */
    fun setContentColor(colorRes: Int): ToastAlert {
        // colorRes is a color resource id, resolved here and used to tint the icon and close
        // button and to color the text.
        val colorInt = ContextCompat.getColor(context, colorRes)
        getView().findViewById<ImageView>(R.id.toast_alert_icon)!!.setColorFilter(ContextCompat.getColor(
            context,
            colorRes
        ))
        getView().findViewById<TextView>(R.id.toast_alert_text)!!.setTextColor(colorInt)
        getView().findViewById<ImageView>(R.id.toast_alert_close_button)!!.setColorFilter(colorInt)
        return this
    }

    /**
     * Set the alert text
     */
    fun setText(text: CharSequence): ToastAlert {
        getView().findViewById<TextView>(R.id.toast_alert_text)!!.text = text
        return this
    }

    /**
     * Set the alert background
     */
    fun setBackgroundDrawable(@DrawableRes resId: Int): ToastAlert {
        // This lookup searches the alert's own view, so it finds the inflated content's container
        // and not the CoordinatorLayout that make searches.
        getView().findViewById<ConstraintLayout>(R.id.toast_alert_container)!!.setBackgroundResource(resId)
        return this
    }

    /**
     * Set the alert action to close the alert on click
     */
    fun setAction(): ToastAlert {
        val closeButton = getView().findViewById<ImageView>(R.id.toast_alert_close_button)!!
        // The close button is visible only after this call, and tapping it dismisses the bar
        // before its duration ends.
        closeButton.visibility = View.VISIBLE
        closeButton.setOnClickListener {
            dismiss()
        }
        return this
    }

    class ContentViewCallback : com.google.android.material.snackbar.ContentViewCallback {
        /**
         * Both callbacks do nothing, so the content has no animation of its own beyond the bar's
         * fade.
         */
        override fun animateContentIn(delay: Int, duration: Int) {
            // No animation needed
        }

        override fun animateContentOut(delay: Int, duration: Int) {
            // No animation needed
        }
    }

    companion object {
        fun make(activity: Activity, duration: Int): ToastAlert? {
            // Returns null when the activity has no CoordinatorLayout with this id, so callers
            // must handle a missing alert.
            val parent = activity.findViewById<CoordinatorLayout>(R.id.toast_alert_container) ?: return null
            val content = LayoutInflater.from(activity.baseContext).inflate(
                R.layout.toast_alert_view,
                parent,
                false
            )
            val callback = ContentViewCallback()
            val alert = ToastAlert(parent, content, callback)
            // margin_16 padding on both sides and a transparent bar background leave only the
            // content's own drawable visible, inset from the edges.
            alert.view.setPadding(parent.resources.getDimension(R.dimen.margin_16).toInt(), 0, parent.resources.getDimension(R.dimen.margin_16).toInt(), 0)
            alert.view.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.transparent))
            alert.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
            alert.duration = duration
            return alert
        }
    }
}
