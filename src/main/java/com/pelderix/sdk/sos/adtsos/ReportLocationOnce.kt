/*
 * Forwards the event id to tryReportLocationOnceForTestMode and waits for it to finish.
 */
package com.pelderix.sdk.sos.adtsos

internal suspend fun DefaultSOS.reportLocationOnce(eventId: String) {
    tryReportLocationOnceForTestMode(eventId)
}
