/*
 * Contract for a push receiver: accept any message, parse a string payload into IncidentModel,
 * expose it as LiveData.
 */
package com.pelderix.juno.services.pushListener

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

@Keep
interface IPushNotificationReceiver {
    fun onNotificationReceived(pushMsg: Any)
    fun parseNotificationData(pushMsg: String)
    fun getNotificationData(): MutableLiveData<IncidentModel>
}
