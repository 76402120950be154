/*
 * Awaits the session's subscriptions for sale and passes them, or an error, to the callback as a
 * java.util.ArrayList.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.SubscriptionOption
import com.pelderix.sdk.sos.utils.ADTResult

import java.util.ArrayList

suspend fun getSubscriptionsForSaleRoutine(
    callback: (ADTResult<ArrayList<SubscriptionOption>, ADTError>) -> Unit,
    session: DefaultSessionManager
) {
    callback.invoke(session.getSubscriptionsForSaleAsync())
}
