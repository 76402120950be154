// Stand-in for the Localytics SDK (com.localytics.androidx), which no registry serves with the
// called API. The Localytics service can't be had: events and profile values go to the log, the
// customer id is kept in memory, and the inbox holds no campaigns.
package com.localytics.androidx

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log

object Localytics {
    private const val TAG = "Localytics"
    private val inbox = mutableListOf<InboxCampaign>()
    private var customerId: String? = null

    enum class ProfileScope { APPLICATION, ORGANIZATION }

    fun interface InboxRefreshListener {
        fun onInboxRefreshed(campaigns: MutableList<InboxCampaign>)
    }

    @JvmStatic
    fun autoIntegrate(application: Application) {
        Log.i(TAG, "integrated with ${application.packageName}")
    }

    @JvmStatic
    fun registerPush() {
        Log.i(TAG, "push registration requested")
    }

    @JvmStatic
    fun setPushRegistrationId(token: String) {
        Log.i(TAG, "push token set")
    }

    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {
    }

    /** Handles only messages that Localytics sent; without the service there are none. */
    @JvmStatic
    fun handleFirebaseMessage(data: Map<String, String>): Boolean = false

    @JvmStatic
    @JvmOverloads
    fun tagEvent(event: String, attributes: Map<String, String>? = null) {
        Log.i(TAG, "event $event ${attributes.orEmpty()}")
    }

    @JvmStatic
    fun getCustomerId(): String? = customerId

    @JvmStatic
    fun setCustomerId(id: String?) {
        customerId = id
    }

    @JvmStatic
    fun setProfileAttribute(name: String, value: Long, scope: ProfileScope) {
        Log.i(TAG, "profile $scope $name=$value")
    }

    @JvmStatic
    fun setProfileAttribute(name: String, value: String, scope: ProfileScope) {
        Log.i(TAG, "profile $scope $name=$value")
    }

    @JvmStatic
    fun getDisplayableInboxCampaigns(): MutableList<InboxCampaign> = inbox.toMutableList()

    @JvmStatic
    fun getInboxCampaignsUnreadCount(): Int = inbox.count { !it.isRead }

    @JvmStatic
    fun refreshInboxCampaigns(listener: InboxRefreshListener) {
        listener.onInboxRefreshed(inbox.toMutableList())
    }
}
