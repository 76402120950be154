/*
 * Bound reference with no arguments that forwards invoke to onNoClicked on the receiver, which
 * must be a MainActivityViewModel.
 */
package com.pelderix.juno

import kotlin.jvm.internal.FunctionReferenceImpl

class NoClickedReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainActivityViewModel::class.java, "onNoClicked", "onNoClicked()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (receiver as MainActivityViewModel).onNoClicked()
    }
}
