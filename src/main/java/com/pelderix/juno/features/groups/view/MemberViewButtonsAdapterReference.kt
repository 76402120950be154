/*
 * Exposes a GroupDetailsViewModel as a Function1 over GroupActionButtons, sending each invoke call
 * to its onMemberActionButtonClicked method.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MemberViewButtonsAdapterReference(viewModel: Any?) :
    FunctionReferenceImpl(
        1,
        viewModel,
        GroupDetailsViewModel::class.java,
        "onMemberActionButtonClicked",
        "onMemberActionButtonClicked(Lcom/pelderix/juno/features/groups/viewModel/GroupDetailsViewModel\$GroupActionButtons;)V",
        0
    ),
    Function1<GroupDetailsViewModel.GroupActionButtons, Any?> {
    /**
     * The receiver is cast on every call, so a receiver of another type fails only when the
     * function is invoked, not when it is constructed.
     */
    override fun invoke(p1: GroupDetailsViewModel.GroupActionButtons) {
        (receiver as GroupDetailsViewModel).onMemberActionButtonClicked(p1)
    }
}
