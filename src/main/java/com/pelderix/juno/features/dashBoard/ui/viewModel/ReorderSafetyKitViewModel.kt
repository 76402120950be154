/*
 * Backs the reorder screen: it reads the ordered buttons once, saves that same list on Done and
 * then navigates back; Back leaves without saving.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.services.navigation.DashboardFlow

class ReorderSafetyKitViewModel(
    private val dashboardFlow: DashboardFlow,
    private val safetyKitHelper: SafetyKitHelper
) : ViewModel() {

    /**
     * This is read only once, at creation, so this instance does not see later order changes in
     * the helper.
     */
    val safetyKitItems: List<SafetyKitHelperDefault.SafetyKitButton> = safetyKitHelper.getOrderedButtons()

    fun onBackClicked() {
        dashboardFlow.back()
    }

    fun onDoneClicked() {
        safetyKitHelper.saveOrder(safetyKitItems)
        dashboardFlow.back()
    }
}
