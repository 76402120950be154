package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Relevant account data for group members
 *
 * @property spotMonitoringLastUpdated The date and time last update occurred for spot monitoring
 * @property spotsLastUpdated The date and time last update occurred for spots
 * @property activeMonitoringUntil The date and time when active monitoring ends
 * @property preferences The group member's preferences
 */
@Keep
data class GroupMemberAccountSummary(
    @SerializedName("spotMonitoringLastUpdated") var spotMonitoringLastUpdated: String?,
    @SerializedName("spotsLastUpdated") var spotsLastUpdated: String?,
    @SerializedName("activeMonitoringUntil") var activeMonitoringUntil: String?,
    @SerializedName("preferences") var preferences: Preferences?
)
