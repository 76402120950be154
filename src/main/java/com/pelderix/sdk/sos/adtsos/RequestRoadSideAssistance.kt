/*
 * Requests roadside assistance and suspends until the response or error is ready, then reports it.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.RoadsideAssistanceResponse
import com.pelderix.sdk.sos.utils.ADTResult

/**
 * @suppress
 */
internal suspend fun DefaultSOS.requestRoadSideAssistance(callback: ((ADTResult<RoadsideAssistanceResponse, ADTError>) -> Unit)?) {
    val result = requestRoadsideAssistanceAsync()
    // Skipped when no callback is given; the request has still run.
    callback?.invoke(result)
}
