package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.utils.ADTResult

/**
 * Loads the user's vehicles and passes the result to [callback], if one is given.
 */
suspend fun DefaultSessionManager.getUserVehicles(callback: ((ADTResult<List<VehicleModel?>, ADTError>) -> Unit)?) {
    // A null callback short-circuits the safe call, so getUserVehiclesAsync never runs.
    callback?.invoke(getUserVehiclesAsync())
}
