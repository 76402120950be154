/*
 * Turns incoming links into LiveData values that observers react to. SOS and LISTENER are the only
 * values handlers post to voiceEvents besides the empty reset value. The plain String streams hold
 * the latest code or feature, while the Event streams wrap one-off results.
 */
package com.pelderix.juno.services

import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.pelderix.juno.model.Event

interface AppLinkHandler {

    companion object {
        const val SOS = "SOS"
        const val LISTENER = "LISTENER"
    }

    fun clear()
    fun handleAppLink(appLink: Uri)
    fun handleSmartLink(deeplink: String?)

    val validateNewEmail: MutableLiveData<String>
    val validateSignInEmail: MutableLiveData<String>
    val voiceEvents: MutableLiveData<String>
    val routeNavEvents: MutableLiveData<Event<String>>
    val groupInviteCode: MutableLiveData<Event<String>>
    val smartLinkEvent: MutableLiveData<Event<String>>
    val promotionalPlanEvent: MutableLiveData<Event<String>>
}
