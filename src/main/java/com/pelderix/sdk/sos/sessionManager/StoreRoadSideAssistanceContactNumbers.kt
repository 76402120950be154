/*
 * Function object that writes each roadside contact response it is given into the session
 * manager's adtStore.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.RoadsideFeatureContactResponse

class StoreRoadSideAssistanceContactNumbers(private val manager: DefaultSessionManager) :
    (RoadsideFeatureContactResponse) -> Unit {
    override fun invoke(it: RoadsideFeatureContactResponse) {
        manager.adtStore.set(it)
    }
}
