/*
 * Publishes the given SOS state to collectors of sosStateFlow.
 */
package com.pelderix.sdk.sos.adtsos

import com.pelderix.sdk.sos.model.SOSState

internal suspend fun DefaultSOS.emitSosState(state: SOSState) {
    sosStateFlow.emit(state)
}
