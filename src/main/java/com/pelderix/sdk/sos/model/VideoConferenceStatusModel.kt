/*
 * Pairs a VideoConferenceStatus with the updated string and the conference id; all three fields
 * are read-only and nullable.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VideoConferenceStatusModel(
  @SerializedName("status")
  val status: VideoConferenceStatus?,
  @SerializedName("updated")
  val updated: String?,
  @SerializedName("videoConferenceId")
  val videoConferenceId: String?)
