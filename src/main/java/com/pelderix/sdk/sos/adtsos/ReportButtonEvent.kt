/*
 * Starts a button event, flagged as testing or not, and reports the result.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

/**
 * See [startButtonEventAsync]
 */
internal suspend fun DefaultSOS.reportButtonEvent(isTesting: Boolean, callback: ((ADTResult<String, ADTError>) -> Unit)?) {
    val result = startButtonEvent(isTesting)
    // With a null callback the result is discarded, but the event has still started.
    callback?.invoke(result)
}
