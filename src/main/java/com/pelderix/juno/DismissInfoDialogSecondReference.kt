/*
 * Another bound reference with no arguments to MainActivity.dismissInfoDialog, with the same
 * owner, name and signature as DismissInfoDialogReference.
 */
package com.pelderix.juno

import kotlin.jvm.internal.FunctionReferenceImpl

class DismissInfoDialogSecondReference(receiver: Any) :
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
