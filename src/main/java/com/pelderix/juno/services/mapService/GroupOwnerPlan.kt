/*
 * Describes a group owner's plan: its name, its features and whether it is for sale.
 */
package com.pelderix.juno.services.mapService

import androidx.annotation.Keep

import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel

@Keep
data class GroupOwnerPlan(val name: String, val features: List<SubscriptionPlansViewModel.AppPlanFeature>, val isForSale: Boolean)
