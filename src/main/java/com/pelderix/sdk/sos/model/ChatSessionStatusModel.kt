/*
 * Gson-mapped chat session status holding nullable session and conversation ids, a
 * ChatSessionStatus value and an update time string.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChatSessionStatusModel(
  @SerializedName("chatSessionId")
  var chatSessionId: String?,
  @SerializedName("conversationSid")
  var conversationSid: String?,
  @SerializedName("status")
  var status: ChatSessionStatus,
  @SerializedName("updated")
  var updated: String
)
