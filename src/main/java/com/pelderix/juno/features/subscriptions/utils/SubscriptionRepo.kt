/*
 * Declares the operations that turn loaded store products into subscription option info, plans,
 * prices and savings text, and that report the user's current plan and subscription state. Five
 * members are suspend functions and must be called from a coroutine or another suspend function.
 * MockedSubscriptionsRepo implements it with constant results.
 */
package com.pelderix.juno.features.subscriptions.utils

import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.juno.services.purchaseService.ProductsStatus
import com.pelderix.juno.services.purchaseService.SubscriptionOptionProductInfo
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.model.FeatureAttributes
import com.pelderix.sdk.sos.model.FeaturesType
import com.pelderix.sdk.sos.model.PlanFeature
import com.pelderix.sdk.sos.model.SubscriptionOptionGroup
import com.pelderix.sdk.sos.model.SubscriptionOptionGroupResponse
import com.pelderix.sdk.sos.utils.ADTResult

interface SubscriptionRepo {

    fun getSubscriptionsProductInfo(products: ProductsStatus.Loaded): List<SubscriptionOptionProductInfo>

    fun getSubscriptionsProductInfoWithFeature(feature: FeaturesType,
                                               products: ProductsStatus.Loaded): List<SubscriptionOptionProductInfo>

    fun generateAvailablePlans(subscriptionProductInfos: List<SubscriptionOptionProductInfo>): List<SubscriptionPlansViewModel.Plan>

    /**
     * Nullable, so implementations may report that no current plan could be resolved, and callers
     * must handle null.
     */
    suspend fun resolveCurrentStorePlan(): SubscriptionPlansViewModel.CurrentPlan?

    suspend fun resolveCurrentPlanName(): String

    suspend fun isCurrentPlanPremium(): Boolean

    suspend fun premiumSubscriptionPlanNameAndSavings(products: ProductsStatus.Loaded): Pair<String, String>

    fun getAppPlanFeatures(optionGroup: SubscriptionOptionGroup): List<SubscriptionPlansViewModel.AppPlanFeature>

    /**
     * Both lists may be null, so implementations must accept a missing feature list, a missing
     * attribute list, or both.
     */
    fun getAppPlanFeatures(planFeatures: List<PlanFeature>?, featureAttributes: List<FeatureAttributes>?): List<SubscriptionPlansViewModel.AppPlanFeature>

    fun resolvePricesFor(sopi: SubscriptionOptionProductInfo): List<SubscriptionPriceAdapter.SubscriptionPrice>

    fun getPromoSavings(subscriptionProductInfo: SubscriptionOptionProductInfo): String

    fun getPercentageSaved(yearlyPrice: SubscriptionPriceAdapter.SubscriptionPrice): String

    /**
     * Returns either a Boolean or an ADTError, so a failed lookup is kept separate from a
     * successful answer of false.
     */
    suspend fun isSubscribed(): ADTResult<Boolean, ADTError>

    /**
     * A null result is allowed, so callers must handle the case where no saving text is returned.
     */
    fun getPromoSavingIfAvailable(optionGroupResponse: SubscriptionOptionGroupResponse, products: ProductsStatus.Loaded): String?
}
