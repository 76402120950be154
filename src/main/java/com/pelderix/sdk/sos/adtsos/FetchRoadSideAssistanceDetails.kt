/*
 * Loads roadside assistance request details for the given id into the callback; a null callback
 * means no request is made.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.RoadsideAssistanceDetails
import com.pelderix.sdk.sos.utils.ADTResult

internal suspend fun DefaultSOS.fetchRoadSideAssistanceDetails(
    callback: ((ADTResult<RoadsideAssistanceDetails, ADTError>) -> Unit)?,
    id: String
) {
    callback?.invoke(getRoadSideAssistanceRequestDetailsAsync(id))
}
