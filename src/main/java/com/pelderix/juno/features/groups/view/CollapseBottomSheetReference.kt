/*
 * Exposes GroupDetailsFragment.onCollapseBottomSheetDetails as a zero-argument function bound to
 * one fragment instance, so a caller can collapse the details sheet.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class CollapseBottomSheetReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsFragment::class.java,
    "onCollapseBottomSheetDetails",
    "onCollapseBottomSheetDetails()V",
    0,
),
    Function0<Any?> {

    /**
     * The fragment method returns nothing, so invoke yields Unit, which satisfies the Any? result
     * that Function0 declares.
     */
    override fun invoke() {
        receiver.onCollapseBottomSheetDetails()
    }
}
