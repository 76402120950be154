/*
 * Awaits the analytics account ID request and hands its result, Unit or an error, to the callback.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun getAnalyticsAccountIdRoutine(
    callback: (ADTResult<Unit, ADTError>) -> Unit,
    session: DefaultSessionManager
) {
    callback.invoke(session.getAnalyticsAccountIDAsync())
}
