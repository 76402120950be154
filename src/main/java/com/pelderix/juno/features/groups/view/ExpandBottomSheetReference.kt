/*
 * Exposes GroupDetailsFragment.onExpandBottomSheetDetails as a zero-argument function for one
 * fragment instance. It is the counterpart of the collapse reference.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class ExpandBottomSheetReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onExpandBottomSheetDetails",
    "onExpandBottomSheetDetails()V",
    0,
),
    Function0<Any?> {

    /**
     * Each call goes to the fragment captured in the constructor and returns Unit.
     */
    override fun invoke() {
        receiver.onExpandBottomSheetDetails()
    }
}
