/*
 * Sets the contract for turning intent actions into pending LiveData work: the bundle defaults to
 * null, clear resets pending state, and two fields expose requested actions and parsed
 * notification clicks.
 */
package com.pelderix.juno.services

import android.os.Bundle

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Event
import com.pelderix.juno.services.pushHandler.PushNotificationType

import kotlin.Pair

@Keep
interface IntentActionHandler {
    fun handleIntentAction(action: String?, bundle: Bundle? = null)
    fun clear()
    val pendingAction: MutableLiveData<IntentActions>
    val pendingNotificationAction: MutableLiveData<Event<Pair<PushNotificationType, Any>>>
}
