/*
 * No-argument function bound to a receiver that calls onContactUsClicked; invoke casts the
 * receiver to MainActivityViewModel, and any other type throws ClassCastException.
 */
package com.pelderix.juno

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MainActivityHandleCrashStateChange2(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainActivityViewModel::class.java, "onContactUsClicked", "onContactUsClicked()V", 0),
    Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as MainActivityViewModel).onContactUsClicked()
    }
}
