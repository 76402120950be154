/*
 * Binds the view model's onPodClickedEvent as a two-argument function value, so a pod click passes
 * its ActionType and an int straight to the view model.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import com.pelderix.juno.features.dashBoard.ui.adapter.ActionType
import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onViewCreated$6`(
    receiver: Any?
) : FunctionReferenceImpl(2, receiver, NewDashboardViewModel::class.java, "onPodClickedEvent", "onPodClickedEvent(Lcom/pelderix/juno/features/dashBoard/ui/adapter/ActionType;I)V", 0), Function2<ActionType, Int, Any?> {
    /**
     * Arguments keep their order, ActionType first and the int second, matching the recorded
     * signature.
     */
    override fun invoke(p1: ActionType, p2: Int) {
        (receiver as NewDashboardViewModel).onPodClickedEvent(p1, p2)
    }
}
