/*
 * Carries a push notification about an incident or event. Only notificationId has an explicit JSON
 * key and is non-null; every other field is nullable.
 */
package com.pelderix.juno.services.pushHandler

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.IncidentResolutionCode
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationPayload(
  var type: PushNotificationType?,
  var eventId: String?,
  var incidentId: String?,
  var resolutionCode: IncidentResolutionCode?,
  var resolved: String?,
  var occurred: String?,
  var dispositioned: String?,
  var assigned: String?,
  var created: String?,
  @SerializedName("notificationId") var notificationId: String
  )
