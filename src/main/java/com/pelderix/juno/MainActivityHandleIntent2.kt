/*
 * Bound no-argument reference to onNoClicked; invoke casts the receiver to MainActivityViewModel,
 * so a receiver of any other type throws ClassCastException.
 */
package com.pelderix.juno

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MainActivityHandleIntent2(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainActivityViewModel::class.java, "onNoClicked", "onNoClicked()V", 0),
    Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as MainActivityViewModel).onNoClicked()
    }
}
