/*
 * Awaits the chat event start, then hands its result to the callback.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

internal suspend fun DefaultSOS.deliverChatEvent(
    callback: (ADTResult<String, ADTError>) -> Unit
) {
    callback(startChatEventAsync())
}
