/*
 * Suspends until the session's crash authorization request returns, then passes that result,
 * success or error, to the callback.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.CrashDetectionAuthorizationInformation
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun crashAuthorizationRoutine(
    callback: (ADTResult<CrashDetectionAuthorizationInformation, ADTError>) -> Unit,
    session: DefaultSessionManager
) {
    // The callback runs only after the request returns normally.
    callback.invoke(session.crashAuthorizationAsync())
}
