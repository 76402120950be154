/*
 * Backs the screen that lists all safety kit buttons: the list is fetched from the helper each
 * time it is read, and tapping reorder logs an analytics event before it opens the reorder screen.
 */
package com.pelderix.juno.features.dashBoard.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelper
import com.pelderix.juno.features.dashBoard.ui.util.SafetyKitHelperDefault
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.DashboardFlow

class ShowAllSafetyKitViewModel(
    private val dashboardFlow: DashboardFlow,
    private val safetyKitHelper: SafetyKitHelper,
    private val analyticsService: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * This is a getter, not a stored value, so each access calls getOrderedButtons again and gets
     * whatever order the helper holds at that moment.
     */
    val safetyKitButtons: List<SafetyKitHelperDefault.SafetyKitButton>
        get() = safetyKitHelper.getOrderedButtons()

    fun onBackClicked() {
        dashboardFlow.back()
    }

    fun onReorderClicked() {
        analyticsService.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.SAFETY_KIT_REORDER
            )
        )
        dashboardFlow.reorderSafetyKit()
    }
}
