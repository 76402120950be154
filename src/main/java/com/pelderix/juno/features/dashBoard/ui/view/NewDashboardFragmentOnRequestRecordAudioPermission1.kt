/*
 * Turns the view model's audioPermissionResult into a two-boolean function value, so a permission
 * result can be sent straight to the view model rather than the fragment.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onRequestRecordAudioPermission$1`(
    receiver: Any?
) : FunctionReferenceImpl(2, receiver, NewDashboardViewModel::class.java, "audioPermissionResult", "audioPermissionResult(ZZ)V", 0), Function2<Boolean, Boolean, Any?> {
    /**
     * Both flags keep their order: the first goes to the first parameter of audioPermissionResult,
     * the second to the second.
     */
    override fun invoke(p1: Boolean, p2: Boolean) {
        (receiver as NewDashboardViewModel).audioPermissionResult(p1, p2)
    }
}
