/*
 * Wraps a GroupDetailsViewModel as a zero-argument function whose invoke calls the view model's
 * onAddSpotClicked, so it can be passed wherever a () -> Any? callback is expected.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The constructor records the arity 0, the bound receiver, the owner class, the name and the JVM
 * signature, and Kotlin reflection and toString read the target from these.
 */
private class AddSpotClickedReference(
    private val receiver: GroupDetailsViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsViewModel::class.java,
    "onAddSpotClicked",
    "onAddSpotClicked()V",
    0,
),
    Function0<Any?> {

    override fun invoke() {
        receiver.onAddSpotClicked()
    }
}
