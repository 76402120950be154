/*
 * Bound no-argument reference to onYesClicked; invoke casts the receiver to MainActivityViewModel,
 * so passing any other object fails with ClassCastException.
 */
package com.pelderix.juno

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MainActivityHandleIntent1(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainActivityViewModel::class.java, "onYesClicked", "onYesClicked()V", 0),
    Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as MainActivityViewModel).onYesClicked()
    }
}
