/*
 * Wraps a GroupDetailsViewModel so that a no-argument callback calls onInviteMemberClicked, and
 * the view model decides what follows a tap on invite.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class InviteMemberClickedReference(
    private val receiver: GroupDetailsViewModel,
) : FunctionReferenceImpl(
    0,
    receiver,
    GroupDetailsViewModel::class.java,
    "onInviteMemberClicked",
    "onInviteMemberClicked()V",
    0,
),
    Function0<Any?> {

    /**
     * The receiver is fixed at construction, so every invoke acts on that same view model.
     */
    override fun invoke() {
        receiver.onInviteMemberClicked()
    }
}
