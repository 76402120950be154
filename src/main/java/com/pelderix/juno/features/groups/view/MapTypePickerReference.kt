/*
 * Adapts a GroupDetailsFragment into a one-argument function that passes an int resource id on to
 * onShowMapTypePicker.
 */
package com.pelderix.juno.features.groups.view

import kotlin.jvm.internal.FunctionReferenceImpl

private class MapTypePickerReference(
    private val receiver: GroupDetailsFragment,
) : FunctionReferenceImpl(
    1,
    receiver,
    GroupDetailsFragment::class.java,
    "onShowMapTypePicker",
    "onShowMapTypePicker(I)V",
    0,
),
    Function1<Int, Any?> {

    /**
     * The Int from Function1 is unboxed to the primitive int that the signature (I)V declares.
     */
    override fun invoke(resId: Int) {
        receiver.onShowMapTypePicker(resId)
    }
}
