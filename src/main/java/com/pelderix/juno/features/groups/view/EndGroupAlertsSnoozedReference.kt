/*
 * Binds a GroupDetailsViewModel and forwards a no-argument call to onEndGroupAlertsSnoozed, so the
 * view model handles the request rather than the fragment.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class EndGroupAlertsSnoozedReference(
    private val receiver: GroupDetailsViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsViewModel::class.java,
    "onEndGroupAlertsSnoozed",
    "onEndGroupAlertsSnoozed()V",
    0,
),
    Function0<Any?> {

    /**
     * The receiver is fixed at construction, so every invoke acts on that same view model.
     */
    override fun invoke() {
        receiver.onEndGroupAlertsSnoozed()
    }
}
