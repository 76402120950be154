/*
 * Lists the top-level flows that a FlowStep can record as the current navigation position.
 */
package com.pelderix.juno.services.navigation

import androidx.annotation.Keep

@Keep
enum class Flows {
    REGISTRATION_FLOW,
    WELCOME_FLOW,
    LOGIN_FLOW,
    RECOVER_ACCOUNT_FLOW,
    SETTINGS_FLOW,
    SOS_FLOW,
    CHAT_FLOW,
    GUARDIANS_FLOW,
    /**
     * The track-me flow's end() saves this flow with the HOME step.
     */
    DASHBOARD_FLOW,
    HOME_FLOW,
    NOTIFICATIONS_FLOW,
    RECOVERY_FLOW,
    CRASH_DETECTION_FLOW,
    VOICE_ACTIVATION_FLOW,
    /**
     * The track-me flow saves every resumable step under this value.
     */
    TRACK_ME_FLOW,
}
