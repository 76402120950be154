/*
 * Awaits starting a reassurance call and reports its outcome, success or error, through the
 * callback.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

/**
 * See [startReassuranceCallAsync]
 * @suppress
 */
internal suspend fun DefaultSOS.deliverReassuranceCall(callback: (ADTResult<String, ADTError>) -> Unit) {
    callback(
        startReassuranceCallAsync()
    )
}
