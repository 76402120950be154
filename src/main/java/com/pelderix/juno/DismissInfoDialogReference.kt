/*
 * Bound reference with no arguments to MainActivity.dismissInfoDialog; invoke casts the receiver,
 * so it must be a MainActivity.
 */
package com.pelderix.juno

import kotlin.jvm.internal.FunctionReferenceImpl

class DismissInfoDialogReference(receiver: Any) :
    FunctionReferenceImpl(
        0,
        receiver,
        MainActivity::class.java,
        "dismissInfoDialog",
        "dismissInfoDialog()V",
        0
    ),
    Function0<Any?> {
    override fun invoke() {
        (receiver as MainActivity).dismissInfoDialog()
    }
}
