/*
 * Lists the reasons a status can report, giving each one a fixed human-readable label by
 * overriding the abstract formattedName per constant.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class StatusReason {
    AGENT_AVAILABILITY {
        override val formattedName: String
            get() = "Agents not available"
    },
    NO_SERVICE_IN_LOCATION {
        override val formattedName: String
            get() = "Unsupported Location"
    },
    NO_DATA {
        override val formattedName: String
            get() = "No internet"
    },
    AIR_PLANE_MODE_ON {
        override val formattedName: String
            get() = "Airplane mode on"
    },
    LOCATION_SERVICES_OFF {
        override val formattedName: String
            get() = "Location Disabled"
    },
    LOCATION_PERMISSIONS_OFF {
        override val formattedName: String
            get() = "Location Permission Not Authorized"
    },
    MISSING_SOS_PIN {
        override val formattedName: String
            get() = "User has not created a PIN"
    },
    NOTIFICATION_DISABLE {
        override val formattedName: String
            get() = "Notifications disable for this app"
    },
    /**
     * The label describes push notification registration failing, not a general connection
     * problem.
     */
    CONNECTION_FAILURE {
        override val formattedName: String
            get() = "Push Notifications Registration Failed"
    },
    UNKNOWN_FAILURE {
        override val formattedName: String
            get() = "Unknown Failure"
    },
    BACKGROUND_LOCATION_PERMISSIONS_OFF {
        override val formattedName: String
            get() = "Background Location Permission Not Authorized"
    },
    PUSH_NOTIFICATION_NOT_REGISTER {
        override val formattedName: String
            get() = "Push notification not registered"
    }

    /**
     * This semicolon ends the constant list so that the abstract member below can be declared.
     */
    ;

    /**
     * Every constant has to override this getter, so a new constant added without a body will not
     * compile.
     */
    abstract val formattedName: String
}
