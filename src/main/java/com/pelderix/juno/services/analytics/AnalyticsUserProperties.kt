/*
 * Models analytics user properties as a closed set of data classes. Each subtype pairs a default
 * label in name with one mutable value field, so a `when` over the type covers every case.
 */
package com.pelderix.juno.services.analytics

import androidx.annotation.Keep
import java.util.Date

/**
 * Keep tells code shrinkers such as R8 to retain this class.
 */
@Keep
sealed class AnalyticsUserProperties {
    /**
     * Each subtype defaults this label, but callers may pass another in the constructor.
     */
    abstract val name: String

    data class TrialStartDate(override val name: String = "Trial Start Date", var date: Date) : AnalyticsUserProperties()
    data class EnableContactsAccess(override val name: String = "Enable Contacts Access", var isEnabled: Boolean) : AnalyticsUserProperties()
    data class NumberOfGuardians(override val name: String = "Number of Guardians", var number: Long) : AnalyticsUserProperties()
    data class EmailVerified(override val name: String = "Email Verified", var isVerified: Boolean) : AnalyticsUserProperties()
    /**
     * This value may be null, as may those of SkinTone and HairColor.
     */
    data class Gender(override val name: String = "Gender", var gender: com.pelderix.sdk.sos.model.Gender?) : AnalyticsUserProperties()
    data class SkinTone(override val name: String = "Skin Tone", var skinTone: String?) : AnalyticsUserProperties()
    data class HairColor(override val name: String = "Hair Color", var hairColor: String?) : AnalyticsUserProperties()
    data class ProfilePicAdded(override val name: String = "Profile Pic Added", var wasAdded: Boolean) : AnalyticsUserProperties()
}
