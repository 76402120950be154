/*
 * Exposes GroupDetailsFragment.onShowProgressDialog as a zero-argument function bound to one
 * fragment. It is paired with the dismiss-progress reference.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowProgressDialogReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onShowProgressDialog",
    "onShowProgressDialog()V",
    0,
),
    Function0<Any?> {

    /**
     * Each call goes to the fragment captured in the constructor.
     */
    override fun invoke() {
        receiver.onShowProgressDialog()
    }
}
