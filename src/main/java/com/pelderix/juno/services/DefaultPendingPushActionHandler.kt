/*
 * Backs the pending push handler with two LiveData fields, each fed by one handle method that
 * wraps its argument in an Event.
 */
package com.pelderix.juno.services

import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Event
import com.pelderix.juno.services.pushHandler.AdminAccessUpdatedNotificationModel

class DefaultPendingPushActionHandler : PendingPushActionHandler {
    override val pendingHandleRemovedFromGroup = MutableLiveData<Event<String>>()
    override val pendingAdminAccessUpdatedNotification =
        MutableLiveData<Event<AdminAccessUpdatedNotificationModel>>()

    override fun handleRemovedFromGroup(groupName: String) {
        // postValue may be called from any thread and delivers later on the main thread.
        pendingHandleRemovedFromGroup.postValue(Event(groupName))
    }

    override fun handleAdminAccessUpdated(details: AdminAccessUpdatedNotificationModel) {
        // Uses setValue, so this must be called on the main thread, and observers receive the
        // value at once.
        pendingAdminAccessUpdatedNotification.value = Event(details)
    }

    override fun clear() {

    }
}
