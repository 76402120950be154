package com.pelderix.juno.services.inAppNotificationsService

import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.Localytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object InAppNotificationsServiceDefault: InAppNotificationsService {
    override var cachedUnreadNotifications: String = "0"

    override suspend fun fetchNotifications(): List<InboxCampaign> = withContext(Dispatchers.Default) {
        Localytics.getDisplayableInboxCampaigns().also {
            if (it.size > 1) { it.sortByDescending { campaign -> campaign.receivedDate } }
        }
    }

    override suspend fun unreadNotifications(): String = withContext(Dispatchers.Default) {
        val rawCount = withContext(Dispatchers.IO) {
            Localytics.getInboxCampaignsUnreadCount()
        }

        cachedUnreadNotifications = when {
            rawCount >= 1000 -> "999+"
            rawCount == 0 -> ""
            else -> "$rawCount"
        }
        cachedUnreadNotifications
    }

    override fun refreshNotifications(callback: (List<InboxCampaign>) -> Unit) {
        Localytics.refreshInboxCampaigns { campaigns ->
            if (campaigns.size > 1) { campaigns.sortByDescending { it.receivedDate } }
            callback(campaigns)
        }
    }
}
