package com.pelderix.sdk.sos.adtsos

/**
 *  Clears the stored event id and stops active event tracking unless location sending should continue.
 */
internal fun DefaultSOS.clearLocationAfterResolve(keepSendingLocation: Boolean) {
    // The event id and tracking are cleared together, or both kept.
    if(!keepSendingLocation) {
        repository.saveSOSEventId(null)
        locationService.stopActiveEventTracking()
    }
}
