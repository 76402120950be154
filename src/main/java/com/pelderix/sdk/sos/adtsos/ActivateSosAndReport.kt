package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

internal suspend fun DefaultSOS.activateSosAndReport(callback: (ADTResult<String, ADTError>) -> Unit) {
    // Start SOS flow and report result
    val result = activateSOSAsync()
    // Invoked once, only after activateSOSAsync returns, with its result unchanged.
    callback(result)
}
