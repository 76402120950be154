package com.pelderix.juno.services.inAppNotificationsService.alerter

import androidx.annotation.DrawableRes

/**
 * Class that holds the style of the Alert that we want to show.
 */
data class AlerterNotificationStyle(
    /** Resource of the icon to be shown in the Alerter */
    @DrawableRes
    val mainIcon: Int
)
