/*
 * Awaits starting a reassurance chat and reports its outcome, success or error, through the
 * callback.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

/**
 * See [startReassuranceChatAsync]
 * @suppress
 */
internal suspend fun DefaultSOS.deliverReassuranceChat(callback: (ADTResult<String, ADTError>) -> Unit) {
    callback(
        startReassuranceChatAsync()
    )
}
