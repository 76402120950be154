/*
 * Contract for an in-app chat session bound to one event id. It exposes the conversation token,
 * lifecycle state, server status and last resolution code, each as a current value, as a mutable
 * state flow, and through a setter. DefaultSOS calls start for a newly created event, resume when
 * the persisted chat status is CREATED, and stop when it releases the session.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ChatSessionStatusModel
import com.pelderix.sdk.sos.model.ConversationTokenModel
import com.pelderix.sdk.sos.model.IncidentResolutionCode

import kotlinx.coroutines.flow.MutableStateFlow

interface InAppChatSession {
   var keepSendingLocation: Boolean
   val eventId: String

   var inAppChatSessionTokenFlow: MutableStateFlow<ConversationTokenModel?>

   val inAppChatSessionToken: ConversationTokenModel?

   fun set(token: ConversationTokenModel)

   var onInAppChatSessionStateUpdated: (() -> Unit)?
   var inAppChatSessionStateFlow: MutableStateFlow<InAppChatSessionState?>

   var state: InAppChatSessionState?

   fun set(state: InAppChatSessionState)

   var inAppChatSessionStatusFlow: MutableStateFlow<ChatSessionStatusModel?>

   var status: ChatSessionStatusModel?

   fun set(status: ChatSessionStatusModel?): Boolean

   var lastVideoConferenceResolutionCodeFlow: MutableStateFlow<IncidentResolutionCode?>

   fun set(code: IncidentResolutionCode)

   /** Stop the chat */
   fun stop()

   /** Use to reset status tick */
   fun resetStatusTick(callback: (() -> Unit)?)

   /** Use to resume in-app chat */
   fun resume()

   /** Use to start in-app chat */
   fun start()

   fun tryDispositionInAppChatSession(eventId: String, code: IncidentResolutionCode)

   val lastResolvedIncidentDate: Long?
   val lastVideoConferenceResolutionCode: IncidentResolutionCode?
}
