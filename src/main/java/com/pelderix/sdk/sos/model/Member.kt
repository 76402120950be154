/*
 * Gson-mapped record of one group member: identity, group, admin and owner flags, device health
 * and settings, location and relationship. Every property except locationPaused is nullable, so
 * absent JSON keys simply stay null.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its properties through code shrinking, so Gson's reflection still finds
 * them.
 */
@Keep
data class Member(

    @SerializedName("actionTriggersMuted") var actionTriggersMuted: Boolean?,
    @SerializedName("adminStatus") var adminStatus: Boolean?,
    @SerializedName("created") var created: String?,
    @SerializedName("deviceHealth") var deviceHealth: DeviceHealth?,
    @SerializedName("deviceSettings") var deviceSettings: DeviceSettings?,
    @SerializedName("geolocation") var geolocation: Geolocation?,
    @SerializedName("groupId") var groupId: String?,
    @SerializedName("id") var id: String?,
    @SerializedName("locationPaused") var locationPaused: Boolean,
    @SerializedName("name") var name: String?,
    @SerializedName("ownerStatus") var ownerStatus: Boolean?,
    @SerializedName("profilePhotoId") var profilePhotoId: String?,
    @SerializedName("relationship") var relationship: MemberRelationship?

)
