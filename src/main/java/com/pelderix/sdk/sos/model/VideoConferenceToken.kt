/*
 * Holds a room name and a user token from JSON, both as nullable read-only strings.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoConferenceToken(
  @SerializedName("roomName")
  val roomName: String?,
  @SerializedName("userToken")
  val userToken: String?)
