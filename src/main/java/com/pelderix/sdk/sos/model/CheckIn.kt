/*
 * Gson-mapped check-in record with ids, a name, string timestamps, coordinates, and group and
 * member id lists.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must expect any key to be missing.
 */
@Keep
data class CheckIn(
  @SerializedName("created")
  var created: String?,
  @SerializedName("groupIds")
  var groupIds: List<String>?,
  @SerializedName("id")
  var id: String?,
  @SerializedName("latitude")
  var latitude: Double?,
  @SerializedName("longitude")
  var longitude: Double?,
  @SerializedName("memberIds")
  var memberIds: List<String>?,
  @SerializedName("name")
  var name: String?,
  @SerializedName("observed")
  var observed: String?
)
