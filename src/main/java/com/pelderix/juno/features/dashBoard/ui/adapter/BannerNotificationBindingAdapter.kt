/*
 * Binding adapters for the "notificationStyle" attribute style each banner view from a
 * BannerNotification. A card, text views, a button and image views each take their part of the
 * same object. Text views and image views branch on their own view id, so one attribute serves
 * several views. A null notification leaves the card, text and image views unchanged, but hides
 * the button.
 */
package com.pelderix.juno.features.dashBoard.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pelderix.juno.R
import com.pelderix.juno.features.dashBoard.ui.util.BannerNotification

@BindingAdapter("notificationStyle")
fun TextView.setNotificationStyle(notificationUi: BannerNotification?) {
    notificationUi?.let { notification ->
        when (id) {
            R.id.textView_note_title -> {
                // The title is hidden only when it is the empty string resource and the banner
                // cannot be dismissed; a dismissible banner keeps the title row visible even when
                // it is empty.
                visibility =
                    if (notification.title == R.string.empty && !notification.isDismissible) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                // A non-empty placeholder is formatted into the title resource; otherwise the
                // resource text is used as it is.
                text = if (notification.titlePlaceHolder.isNotEmpty()) {
                    context.getString(notification.title, notification.titlePlaceHolder)
                } else {
                    context.getText(notification.title)
                }
            }
            R.id.textView_note_description -> {
                text = context.getText(notification.description)
            }
        }
        // The color applies to every text view bound here, including ids outside the two branches
        // above.
        setTextColor(
            ContextCompat.getColor(
                context,
                notification.style.infoTextColor
            )
        )

    }

}

@BindingAdapter("notificationStyle")
fun CardView.setNotificationStyle(notificationUi: BannerNotification?) {
    notificationUi?.let { notification ->
        setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                notification.style.backgroundColor
            )
        )
    }
}

@BindingAdapter("notificationStyle")
fun Button.setNotificationStyle(notificationUi: BannerNotification?) {
    val buttonText = notificationUi?.buttonText

    // A banner without button text hides the button.
    if (notificationUi == null || buttonText == null) {
        this.visibility = View.GONE
        return
    }

    // When the style gives no button color, the button keeps whichever text color it already had.
    val buttonTextColor = notificationUi.style.buttonStyle?.buttonTextColor
    if (buttonTextColor != null) {
        setTextColor(ContextCompat.getColor(context, buttonTextColor))
    }

    text = context.getText(buttonText)
    this.visibility = View.VISIBLE
}

@BindingAdapter("notificationStyle")
fun ImageView.setNotificationStyle(notificationUi: BannerNotification?) {

    notificationUi?.let { notification ->
        when (id) {

            R.id.banner_icon -> {
                val bannerIcon = notification.style.mainIcon
                if (bannerIcon != null) {
                    setImageResource(bannerIcon)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // The close button shows only for dismissible banners and is tinted from the button
            // text color.
            R.id.button_close -> {
                if (notification.isDismissible) {
                    val buttonColor = notification.style.buttonStyle?.buttonTextColor
                    this.setColor(buttonColor)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }

            }
        }
    }

}

/**
 * Only R.color.white tints white; any other value, including null, tints grey.
 */
fun ImageView.setColor(integer: Int?) {
    when (integer) {
        R.color.white -> setColorFilter(ContextCompat.getColor(context, R.color.white))
        else -> setColorFilter(ContextCompat.getColor(context, R.color.adtGrey_900))
    }

}
