/*
 * Bound reference with one argument that passes a possibly null ADTUser to
 * MainActivity.setActivityObservers; invoke throws unless the receiver is a MainActivity.
 */
package com.pelderix.juno

import com.pelderix.sdk.sos.model.ADTUser
import kotlin.jvm.internal.FunctionReferenceImpl

class SetActivityObserversReference(receiver: Any) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "setActivityObservers", "setActivityObservers(Lcom/pelderix/sdk/sos/model/ADTUser;)V", 0),
    Function1<ADTUser?, Any?> {
    override fun invoke(p1: ADTUser?) {
        (receiver as MainActivity).setActivityObservers(p1)
    }
}
