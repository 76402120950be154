/*
 * Declares how push-driven work is queued for the UI: each handle method pairs with one LiveData
 * field, and observers watch that field for Event-wrapped values. clear resets the handler's
 * state.
 */
package com.pelderix.juno.services

import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Event
import com.pelderix.juno.services.pushHandler.AdminAccessUpdatedNotificationModel

interface PendingPushActionHandler {
    fun handleRemovedFromGroup(groupName: String)
    fun handleAdminAccessUpdated(details: AdminAccessUpdatedNotificationModel)

    fun clear()
    val pendingHandleRemovedFromGroup: MutableLiveData<Event<String>>
    val pendingAdminAccessUpdatedNotification: MutableLiveData<Event<AdminAccessUpdatedNotificationModel>>
}
