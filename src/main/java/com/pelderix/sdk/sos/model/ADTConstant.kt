/*
 * Holds retry limits and timing values shared across the SDK.
 */
package com.pelderix.sdk.sos.model

object ADTConstant {
    const val retryNoLocation: Long = 2
    const val retryServerCallSeconds: Long = 5
    const val invalidCodeAttempts = 3
    /**
     * Evaluates to 120000, which is two minutes in milliseconds.
     */
    const val tryReportingCrashForSeconds = 2 *60 * 1000L
}
