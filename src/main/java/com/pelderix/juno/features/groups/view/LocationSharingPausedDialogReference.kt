/*
 * Binds a GroupDetailsFragment as a zero-argument function that calls
 * onShowLocationSharingPausedDialog. It is matched by the reference that dismisses the same
 * dialog.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class LocationSharingPausedDialogReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onShowLocationSharingPausedDialog",
    "onShowLocationSharingPausedDialog()V",
    0,
),
    Function0<Any?> {

    /**
     * Each call goes to the fragment captured in the constructor.
     */
    override fun invoke() {
        receiver.onShowLocationSharingPausedDialog()
    }
}
