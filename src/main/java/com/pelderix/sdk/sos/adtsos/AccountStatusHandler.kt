/*
 * Declares a status poller that publishes account-status responses and errors through state flows,
 * with a reset that takes an optional callback.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.AccountStatusResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

interface AccountStatusHandler {
    val accountStatusFlow: StateFlow<AccountStatusResponse?>
    val accountStatusErrorFlow: MutableStateFlow<ADTError?>

    fun onStart()
    fun resetStatusPulling(callback: (() -> Unit)?)

}
