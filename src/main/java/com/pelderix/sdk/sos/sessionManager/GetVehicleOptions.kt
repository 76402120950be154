/*
 * Awaits getVehicleOptionsAsync and passes its result to callback; with a null callback the result
 * is still awaited, then dropped.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.VehicleOption
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun DefaultSessionManager.getVehicleOptions(callback: ((ADTResult<VehicleOption, ADTError>) -> Unit)?) {
    callback?.invoke(getVehicleOptionsAsync())
}
