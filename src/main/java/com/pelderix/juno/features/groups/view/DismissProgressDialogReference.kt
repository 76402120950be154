/*
 * Binds a GroupDetailsFragment as a zero-argument function that calls onDismissProgressDialog. It
 * pairs with the reference that shows the progress dialog.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class DismissProgressDialogReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onDismissProgressDialog",
    "onDismissProgressDialog()V",
    0,
),
    Function0<Any?> {

    /**
     * No arguments are passed, and every call goes to the one fragment captured at construction.
     */
    override fun invoke() {
        receiver.onDismissProgressDialog()
    }
}
