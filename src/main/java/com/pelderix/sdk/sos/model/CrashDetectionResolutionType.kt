/*
 * Lists six kinds of resolution, from the user being OK to an error.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep

@Keep
enum class CrashDetectionResolutionType {
    USER_IS_OK,
    EMERGENCY,
    ERROR,
    UNABLE_TO_SEND_HELP,
    HELP_ALREADY_SENT,
    ALREADY_MANAGED_BY_ADT,
}
