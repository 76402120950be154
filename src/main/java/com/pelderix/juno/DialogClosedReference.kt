/*
 * Bound function reference with no arguments that calls onDialogClosed on the receiver, which must
 * be a MainActivityViewModel or invoke throws.
 */
package com.pelderix.juno

import kotlin.jvm.internal.FunctionReferenceImpl

class DialogClosedReference(receiver: Any) :
    FunctionReferenceImpl(0, receiver, MainActivityViewModel::class.java, "onDialogClosed", "onDialogClosed()V", 0),
    Function0<Any?> {
    override fun invoke() {
        (receiver as MainActivityViewModel).onDialogClosed()
    }
}
