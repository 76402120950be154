package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.VehicleCreationModel
import com.pelderix.sdk.sos.model.VehicleModel
import com.pelderix.sdk.sos.utils.ADTResult

suspend fun associateVehicleToAccountRoutine(
    callback: ((ADTResult<List<VehicleModel>, ADTError>) -> Unit)?,
    session: DefaultSessionManager,
    vehicleCreationModel: VehicleCreationModel
) {
    // The association request is always made; when callback is null, the safe call only
    // skips delivering its result.
    val result = session.associateVehicleToAccountAsync(vehicleCreationModel)
    callback?.invoke(
        result
    )
}
