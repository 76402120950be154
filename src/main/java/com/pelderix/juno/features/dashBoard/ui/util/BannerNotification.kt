/*
 * Holds a dashboard banner's text resources and display settings, and ranks it among prioritizable
 * notifications by its type's priority.
 */
package com.pelderix.juno.features.dashBoard.ui.util

import androidx.annotation.StringRes
import com.pelderix.juno.services.inAppNotificationsService.Prioritizable

data class BannerNotification(
    val isDismissible: Boolean,
    val type: NotificationType,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val buttonText: Int? = null,
    val style: NotificationStyle,
    val titlePlaceHolder: String = "",
): Prioritizable {
    /**
     * Copied from type when constructed; as a body property it is left out of equals and hashCode.
     */
    override val priority: Int = type.priority
}
