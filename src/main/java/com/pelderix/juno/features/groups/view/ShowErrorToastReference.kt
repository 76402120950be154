/*
 * Binds a GroupDetailsFragment as a one-argument function that forwards a nullable error message
 * to onShowErrorToast.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class ShowErrorToastReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    GroupDetailsFragment::class.java,
    "onShowErrorToast",
    "onShowErrorToast(Ljava/lang/String;)V",
    0,
),
    Function1<String?, Any?> {

    /**
     * A null message is passed through unchanged, so the fragment method must deal with it.
     */
    override fun invoke(errorMessage: String?) {
        receiver.onShowErrorToast(errorMessage)
    }
}
