/*
 * Fetches the subscription option group for the given app version and hands the result to the
 * callback.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun getSubscriptionOptionGroupRoutine(
    callback: ((ADTResult<SubscriptionOptionGroupResponse, ADTError>) -> Unit)?,
    session: DefaultSessionManager,
    appVersion: String
) {
    // The request runs even when callback is null.
    callback?.invoke(session.getSubscriptionOptionGroupAsync(appVersion))
}
