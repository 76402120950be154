/*
 * Awaits the roadside assistance contact numbers request and hands its result to the callback.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun getRoadSideAssistanceContactNumbersRoutine(
    callback: ((ADTResult<RoadsideFeatureContactResponse, ADTError>) -> Unit)?,
    session: DefaultSessionManager
) {
    // A null callback still sends the request, but its result is dropped.
    callback?.invoke(session.getRoadSideAssistanceContactNumbersAsync())
}
