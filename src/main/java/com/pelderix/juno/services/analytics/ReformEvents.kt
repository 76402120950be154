/*
 * Holds the fixed Localytics event names for screen views, which LocalyticsAnalyticService picks
 * by navigation step.
 */
package com.pelderix.juno.services.analytics

import androidx.annotation.Keep

@Keep
enum class ReformEvents(val formattedName: String) {
    GUARDIANS_VIEWED("Guardians_Viewed"),
    SOS_VIEWED("SOS_Viewed"),
    CHAT_VIEWED("Chat_Viewed"),
    SETTINGS_VIEWED("Settings_Viewed"),
    PROFILE_VIEWED("Profile_Viewed"),
    TUTORIAL_VIEWED("Tutorial_Viewed"),
    LEGAL_VIEWED("Legal_Viewed"),
    CONTACT_ADT_VIEWED("Contact_ADT_Viewed")
}
