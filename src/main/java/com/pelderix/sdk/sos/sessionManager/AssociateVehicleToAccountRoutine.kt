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
    // When callback is null, the safe call skips evaluating its argument, so no association
    // request is made.
    callback?.invoke(
        session.associateVehicleToAccountAsync(vehicleCreationModel)
    )
}
