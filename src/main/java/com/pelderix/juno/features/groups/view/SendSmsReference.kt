/*
 * Wraps a GroupDetailsViewModel as a zero-argument function whose invoke calls onSendSMS, so the
 * view model handles the send request.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class SendSmsReference(
    private val receiver: GroupDetailsViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsViewModel::class.java,
    "onSendSMS",
    "onSendSMS()V",
    0,
),
    Function0<Any?> {

    /**
     * The receiver is fixed at construction, so every invoke acts on that same view model.
     */
    override fun invoke() {
        receiver.onSendSMS()
    }
}
