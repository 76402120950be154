// Stand-in for the Localytics SDK (com.localytics.androidx), which no registry serves with the
// called API. The Localytics service can't be had: events and profile values go to the log, the
// customer id is kept in memory, and the inbox holds the campaigns that Localytics' pushes bring
// (in memory, from the SDK's start in this process).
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
        inbox.clear()
        Log.i(TAG, "integrated with ${application.packageName}")
    }

    @JvmStatic
    fun registerPush() {
        Log.i(TAG, "push registration requested")
    }

    @JvmStatic
    fun setPushRegistrationId(token: String) {
        // The token itself is ignored, unlike Localytics, which registers it for pushes.
        Log.i(TAG, "push token set")
    }

    /**
     * The intent is ignored, unlike Localytics, which handles push opens from it.
     */
    @JvmStatic
    fun onNewIntent(activity: Activity, intent: Intent?) {
    }

    /**
     * Handles only messages that Localytics sent (they carry its campaign data under "ll"): one with a
     * title is an inbox campaign (title, message as its summary, creative as its content's address).
     */
    @JvmStatic
    fun handleFirebaseMessage(data: Map<String, String>): Boolean {
        if (!data.containsKey("ll")) return false
        data["title"]?.let { inbox.add(InboxCampaign(java.util.Date(), it, data["message"], creativeUrl = data["creative"])) }
        return true
    }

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
        // Answers at once from memory, unlike Localytics, which fetches campaigns from its servers
        // first.
        listener.onInboxRefreshed(inbox.toMutableList())
    }
}
