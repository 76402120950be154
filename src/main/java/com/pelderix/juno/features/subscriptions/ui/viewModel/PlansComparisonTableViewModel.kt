/*
 * Holds the plans and selected position behind a plan comparison table. Rows are rebuilt by the
 * helper on each call. Choosing a row hands plans, position and row to the coordinator to open the
 * attributes view, while closing navigates back.
 */
package com.pelderix.juno.features.subscriptions.ui.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper
import com.pelderix.juno.services.navigation.NavCoordinator

class PlansComparisonTableViewModel(
    private val coordinator: NavCoordinator,
    private val subscriptionFeaturesHelper: SubscriptionFeaturesHelper
) : ViewModel() {
    var plans = listOf<SubscriptionPlansViewModel.Plan>()
    /**
     * Starts at 0 and is only forwarded, never read here, when a row is chosen.
     */
    var selectedPlanPosition = 0

    fun onCloseClicked() {
        coordinator.back()
    }

    fun getSubscriptionPlansComparisonRows(): List<Row.FeatureRow> {
        // Avoids calling the helper when no plans have been set yet.
        return if (plans.isEmpty()) {
            emptyList()
        } else {
            subscriptionFeaturesHelper.getSubscriptionPlansComparisonRows(plans)
        }
    }

    fun onShowAttributes(featureRow: Row.FeatureRow) {
        coordinator.featureAttributes(plans, selectedPlanPosition, featureRow)
    }
}
