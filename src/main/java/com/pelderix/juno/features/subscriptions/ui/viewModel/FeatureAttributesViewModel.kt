/*
 * Backs a screen showing one feature's attributes across plans. The host sets plans and posts a
 * feature row, then reads featureAttributesComparisonRows, which is rebuilt from both on every
 * read. Going back only invokes the host's onDismiss callback.
 */
package com.pelderix.juno.features.subscriptions.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.subscriptions.utils.Row
import com.pelderix.juno.features.subscriptions.utils.SubscriptionFeaturesHelper

class FeatureAttributesViewModel(
    private val subscriptionFeaturesHelper: SubscriptionFeaturesHelper
) : ViewModel() {
    var onDismiss: (() -> Unit)? = null
    val featureRow: MutableLiveData<Row.FeatureRow?> = MutableLiveData(null)
    var plans = listOf<SubscriptionPlansViewModel.Plan>()

    fun onGoBackClicked() {
        onDismiss?.invoke()
    }

    /**
     * An empty plans list skips the helper entirely. A null row sends an empty feature string.
     */
    val featureAttributesComparisonRows: List<Row.FeatureAttributeRow>
        get() = if (plans.isEmpty()) emptyList() else subscriptionFeaturesHelper
            .getFeatureAttributesComparisonRows(
                featureRow.value?.feature ?: "",
                plans
            )
}
