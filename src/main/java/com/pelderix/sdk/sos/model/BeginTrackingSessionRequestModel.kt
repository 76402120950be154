/*
 * Gson-mapped request to begin a tracking session, carrying an agent-interaction flag, contact
 * ids, a duration in minutes and an optional start.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeginTrackingSessionRequestModel(
  @SerializedName("agentInteractionRequested")
  var agentInteractionRequested: Boolean,
  @SerializedName("contactIds")
  var contactIds: List<String>,
  @SerializedName("durationInMinutes")
  var durationInMinutes: Int,
  @SerializedName("startAt")
  var startAt: String? = null
)
