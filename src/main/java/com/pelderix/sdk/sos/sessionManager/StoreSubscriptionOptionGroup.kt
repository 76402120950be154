/*
 * Function object that writes each subscription option group response it is given into the session
 * manager's adtStore.
 */
package com.pelderix.sdk.sos.sessionManager

import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse

class StoreSubscriptionOptionGroup(private val manager: DefaultSessionManager) :
    (SubscriptionOptionGroupResponse) -> Unit {
    override fun invoke(it: SubscriptionOptionGroupResponse) {
        manager.adtStore.set(it)
    }
}
