/*
 * Bound no-argument reference to onShowProgressDialog; invoke casts the receiver to MainActivity,
 * so any other receiver type throws ClassCastException.
 */
package com.pelderix.juno

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class MainActivityOnCreate3(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainActivity::class.java, "onShowProgressDialog", "onShowProgressDialog()V", 0),
    Function0<Any?> {
    override operator fun invoke() {
        (this.receiver as MainActivity).onShowProgressDialog()
    }
}
