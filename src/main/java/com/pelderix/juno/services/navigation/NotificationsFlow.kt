/*
 * Adds two notification steps to Flow: opening the list, and opening the details of one
 * InboxCampaign.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep
import com.localytics.androidx.InboxCampaign

@Keep
interface NotificationsFlow : Flow {
    /**
     * Notifications
     * Settings -> Notifications Center
     *
     */
    fun notifications()


    /**
     * Notification Details
     *
     */

    fun notificationsDetails(campaign: InboxCampaign)


}
