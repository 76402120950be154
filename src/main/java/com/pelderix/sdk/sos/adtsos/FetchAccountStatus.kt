/*
 * Fetches account status into the callback; a null callback skips the fetch itself, not just
 * delivery.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusResponse
import com.pelderix.sdk.sos.utils.ADTResult

internal suspend fun DefaultSOS.fetchAccountStatus(
    callback: ((ADTResult<AccountStatusResponse, ADTError>) -> Unit)?
) {
    callback?.invoke(getAccountStatusAsync())
}
