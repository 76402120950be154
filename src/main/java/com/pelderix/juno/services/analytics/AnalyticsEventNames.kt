/*
 * Lists analytics event identifiers, each with a formattedName string whose capitalized words are
 * mostly joined by underscores; every entry after the subscriber marker starts with Sub_.
 */
package com.pelderix.juno.services.analytics

import androidx.annotation.Keep

@Keep
enum class AnalyticsEventNames (val formattedName: String) {
    SOS_FEEDBACK("SOS_Feedback"),

    SKIP("Skip"),

    OPEN_LINK("Open_Link"),

    GUARDIANS("Guardians"),

    PROFILE("Profile"),

    CONTINUE("Continue"),

    PROFILE_IDENTITY("Profile_Identity"),

    ACCEPTED_LEGAL_AGREEMENTS("Accepted_Legal_Agreements"),

    SCREEN_VIEWED("Screen_Viewed"),

    SOS_SERVICE_AVAILABILITY("SOS_Service_Availability"),

    REGULAR("Regular"),

    STOP_BUTTON("Stop_Button"),

    // SUBSCRIBER
    SUB_ACCOUNT_CREATE("Sub_Account_Create"),
    SUB_LOGIN("Sub_Login"),
    SUB_GUARDIAN_ADD("Sub_Guardian_Add"),
    SUB_GUARDIAN_REMOVE("Sub_Guardian_Remove"),
    /**
     * Here the formatted name writes TrackMe as one word, unlike the underscore-split constant
     * name.
     */
    SUB_TRACK_ME("Sub_TrackMe"),
    SUB_VIDEO_MONITOR("Sub_VideoMonitor"),
    SUB_SOS("Sub_SOS"),
    SUB_CHAT("Sub_Chat"),
    SUB_ROADSIDE("Sub_Roadside")
}
