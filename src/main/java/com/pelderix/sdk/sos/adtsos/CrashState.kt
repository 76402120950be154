/*
 * Lists the stages a crash session can be in, including two error stages.
 */
package com.pelderix.sdk.sos.adtsos

enum class CrashState {
    idle,
    reportingCrash,
    reportedAndPendingUserConfirmation,
    processingWontAcceptUserConfirmation,
    completed,
    erred,
    erredReportingCrash,
}
