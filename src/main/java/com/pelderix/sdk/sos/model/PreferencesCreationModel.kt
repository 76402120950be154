/*
 * Wraps notification preferences; the Kotlin property name differs from its JSON key
 * notificationPreferencesCreationModel.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreferencesCreationModel(
    @SerializedName("notificationPreferencesCreationModel")
    var notifications: NotificationPreferencesCreationModel
)
