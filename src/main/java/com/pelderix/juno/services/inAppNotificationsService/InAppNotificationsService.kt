/*
 * Declares access to inbox campaigns through a callback refresh or a suspend fetch, plus an unread
 * count held as a string with a cached copy.
 */
package com.pelderix.juno.services.inAppNotificationsService

import com.localytics.androidx.InboxCampaign

interface InAppNotificationsService {
    fun refreshNotifications(onDataReceived: ((List<InboxCampaign>)->Unit))
    suspend fun fetchNotifications(): List<InboxCampaign>

    suspend fun unreadNotifications(): String

    var cachedUnreadNotifications: String
}
