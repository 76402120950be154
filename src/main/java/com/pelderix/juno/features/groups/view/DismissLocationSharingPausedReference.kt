/*
 * Binds a GroupDetailsFragment and forwards a no-argument call to its
 * onDismissLocationSharingPausedDialog, so that the dismissal can travel as a plain function
 * value.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class DismissLocationSharingPausedReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onDismissLocationSharingPausedDialog",
    "onDismissLocationSharingPausedDialog()V",
    0,
),
    Function0<Any?> {

    /**
     * Nothing is passed on, and the fragment method's effect is the only result.
     */
    override fun invoke() {
        receiver.onDismissLocationSharingPausedDialog()
    }
}
