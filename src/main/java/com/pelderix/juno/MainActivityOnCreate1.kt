/*
 * Bound one-argument reference to onShowDialer; invoke casts the receiver to MainActivity, which
 * fails for other types, and passes its String through unchanged.
 */
package com.pelderix.juno

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MainActivityOnCreate1(receiver: Any) :
    FunctionReferenceImpl(1, receiver, MainActivity::class.java, "onShowDialer", "onShowDialer(Ljava/lang/String;)V", 0),
    Function1<String, Any?> {
    override operator fun invoke(p0: String) {
        (this.receiver as MainActivity).onShowDialer(p0)
    }
}
