/*
 * Lifecycle states that an in-app chat session reports through its state value.
 */
package com.pelderix.sdk.sos.adtsos

import androidx.annotation.Keep

@Keep
enum class InAppChatSessionState {
   IDLE,
   PENDING,
   ACTIVE_AND_READY_TO_JOIN,
   ACTIVE_WAITING_FOR_SESSION_TOKEN,
   STOPPED,
   COMPLETED
}
