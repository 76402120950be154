/*
 * Supplies SubscriptionRepo with fixed, hard-coded answers instead of deriving anything from store
 * products, so the subscription screens can run without real product data. The method with real
 * content is generateAvailablePlans, which builds three plans in ascending order (Basic, Plus,
 * Premium). Each plan has a larger set of app features than the one before, and its GROUPS
 * feature's SPOTS count rises from 3 to 50 to 100. resolveCurrentStorePlan reports a current plan
 * with the same features as Basic. The class keeps no state and no method reads its arguments, so
 * every method that returns a value gives the same one on each call.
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

/**
 * Holds no fields, so nothing carries over between calls and the order of calls does not change
 * any result.
 */
class MockedSubscriptionsRepo: SubscriptionRepo {
    /**
     * Ignores the loaded products and returns an empty list. If this result is passed on to
     * generateAvailablePlans, that method still yields its three plans, because it never reads its
     * argument.
     */
    override fun getSubscriptionsProductInfo(products: ProductsStatus.Loaded): List<SubscriptionOptionProductInfo> {
        return listOf()
    }

    /**
     * Works like getSubscriptionsProductInfo: neither the requested feature nor the products
     * affect the result, which is an empty list for every FeaturesType.
     */
    override fun getSubscriptionsProductInfoWithFeature(feature: FeaturesType, products: ProductsStatus.Loaded): List<SubscriptionOptionProductInfo> {
        return listOf()
    }

    /**
     * Returns the same three plans whatever subscriptionProductInfos holds, including an empty
     * list. Every plan has empty features and productsExchange lists, and isCurrentPlan is false
     * in all of them, so this list marks no plan as current. Versions follow one pattern in all
     * plans: MOBILE_SOS and CHAT_REQUEST have a null version, GROUPS has "4.0", and every other
     * feature has "3.0.0". Each plan spells out its features in full instead of building on the
     * plan below it, so changing a shared feature such as GROUPS means editing every plan that
     * lists it.
     */
    override fun generateAvailablePlans(subscriptionProductInfos: List<SubscriptionOptionProductInfo>): List<SubscriptionPlansViewModel.Plan> {

        // Basic  plan
        val basicPlan  = SubscriptionPlansViewModel.Plan(
                name = "Basic",
                features = listOf(),
                appFeatures = listOf(
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "GROUPS",
                                        version = "4.0"
                                ),
                                featureAttributes = listOf(
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "SPOT_ALERTS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "CHECK_INS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "GROUPS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = 3,
                                                attributeValue = "SPOTS"
                                        )

                                )
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "MOBILE_SOS",
                                        version = null
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "CHAT_REQUEST",
                                        version = null
                                ),
                                featureAttributes = listOf()
                        )
                ),
                productsExchange = listOf(),
                isCurrentPlan = false
        )


        //Plus plan
        val plusPlan = SubscriptionPlansViewModel.Plan(
                name = "Plus",
                features = listOf(),
                appFeatures = listOf(
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "MOBILE_SOS",
                                        version = null
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "CHAT_REQUEST",
                                        version = null
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "VOICE_ACTIVATION",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "TRACK_ME",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "VIDEO_CONFERENCE",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "REASSURANCE",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "GROUPS",
                                        version = "4.0"
                                ),
                                featureAttributes = listOf(
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "SPOT_ALERTS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "CHECK_INS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "GROUPS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = 50,
                                                attributeValue = "SPOTS"
                                        )
                                )
                        )
                ),
                productsExchange = listOf(),
                isCurrentPlan = false
        )

        // Premium  plan
        val premiumPlan = SubscriptionPlansViewModel.Plan(
                name = "Premium",
                features = listOf(),
                appFeatures = listOf(
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "MOBILE_SOS",
                                        version = null
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "CHAT_REQUEST",
                                        version = null
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "CRASH_DETECTION",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "VOICE_ACTIVATION",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "TRACK_ME",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "ROADSIDE_ASSISTANCE",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "VIDEO_CONFERENCE",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "REASSURANCE",
                                        version = "3.0.0"
                                ),
                                featureAttributes = listOf()
                        ),
                        SubscriptionPlansViewModel.AppPlanFeature(
                                planFeature = PlanFeature(
                                        mainFeature = "GROUPS",
                                        version = "4.0"
                                ),
                                featureAttributes = listOf(
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "SPOT_ALERTS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "CHECK_INS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = null,
                                                attributeValue = "GROUPS"
                                        ),
                                        FeatureAttributes(
                                                mainFeature = "GROUPS",
                                                attributeName = 100,
                                                attributeValue = "SPOTS"
                                        )
                                )
                        )
                ),
                productsExchange = listOf(),
                isCurrentPlan = false
        )

        // List order is tier order. Index 0 is Basic with 3 app features, index 1 is Plus with 7,
        // and index 2 is Premium with 9. MOBILE_SOS, CHAT_REQUEST and GROUPS are in all three
        // plans. VOICE_ACTIVATION, TRACK_ME, VIDEO_CONFERENCE and REASSURANCE start at Plus, and
        // CRASH_DETECTION and ROADSIDE_ASSISTANCE appear only in Premium. GROUPS has the same four
        // attributes in each plan. The SPOTS count (3, 50, 100) is held in attributeName, which is
        // null for the other three attributes. Basic lists GROUPS first, while Plus and Premium
        // list it last.
        return listOf(basicPlan, plusPlan, premiumPlan)
    }

    /**
     * Narrows the interface's nullable return type to a non-null CurrentPlan, so this
     * implementation never reports that there is no current plan.
     */
    override suspend fun resolveCurrentStorePlan(): SubscriptionPlansViewModel.CurrentPlan {
        // Describes the user as being on Basic. productId is "Basic", the same string as the first
        // generated plan's name, and appFeatures repeats Basic's three features in the same order,
        // including GROUPS with a SPOTS count of 3. plan is left null, so the only overlap with
        // the Plan objects from generateAvailablePlans is the productId string and the feature
        // values.
        return SubscriptionPlansViewModel.CurrentPlan(
            productId = "Basic",
            appFeatures = listOf(
                SubscriptionPlansViewModel.AppPlanFeature(
                    planFeature = PlanFeature(
                        mainFeature = "GROUPS",
                        version = "4.0"
                    ),
                    featureAttributes = listOf(
                        FeatureAttributes(
                            mainFeature = "GROUPS",
                            attributeName = null,
                            attributeValue = "SPOT_ALERTS"
                        ),
                        FeatureAttributes(
                            mainFeature = "GROUPS",
                            attributeName = null,
                            attributeValue = "CHECK_INS"
                        ),
                        FeatureAttributes(
                            mainFeature = "GROUPS",
                            attributeName = null,
                            attributeValue = "GROUPS"
                        ),
                        FeatureAttributes(
                            mainFeature = "GROUPS",
                            attributeName = 3,
                            attributeValue = "SPOTS"
                        )
                    )
                ),
                SubscriptionPlansViewModel.AppPlanFeature(
                    planFeature = PlanFeature(
                        mainFeature = "MOBILE_SOS",
                        version = null
                    ),
                    featureAttributes = listOf()
                ),
                SubscriptionPlansViewModel.AppPlanFeature(
                    planFeature = PlanFeature(
                        mainFeature = "CHAT_REQUEST",
                        version = null
                    ),
                    featureAttributes = listOf()
                )
            ),
            plan = null
        )
    }

    /**
     * Returns a fixed string without calling resolveCurrentStorePlan, so it does not return
     * "Basic", even though that method names Basic as the current plan.
     */
    override suspend fun resolveCurrentPlanName(): String {
        return ""
    }

    /**
     * Reports the current plan as not premium, which agrees with resolveCurrentStorePlan
     * describing Basic.
     */
    override suspend fun isCurrentPlanPremium(): Boolean {
        return false
    }

    /**
     * Returns a fixed pair of strings in place of the premium plan name and its savings; the
     * loaded products are never read.
     */
    override suspend fun premiumSubscriptionPlanNameAndSavings(loaded: ProductsStatus.Loaded): Pair<String, String> {
        return Pair("", "")
    }

    /**
     * Returns an empty list for every option group, so it does not reproduce the feature lists
     * hard-coded in generateAvailablePlans.
     */
    override fun getAppPlanFeatures(optionGroup: SubscriptionOptionGroup): List<SubscriptionPlansViewModel.AppPlanFeature> {
        return listOf()
    }

    /**
     * Both parameters may be null, but neither is read; the result is an empty list whatever is
     * passed, including two nulls.
     */
    override fun getAppPlanFeatures(planFeatures: List<PlanFeature>?, featureAttributes: List<FeatureAttributes>?): List<SubscriptionPlansViewModel.AppPlanFeature> {
        return listOf()
    }

    /**
     * Returns no price entries for any product, so callers have nothing to show as price options.
     */
    override fun resolvePricesFor(sopi: SubscriptionOptionProductInfo): List<SubscriptionPriceAdapter.SubscriptionPrice> {
        return listOf()
    }

    override fun getPromoSavings(subscriptionProductInfo: SubscriptionOptionProductInfo): String {
        TODO("Not yet implemented")
    }

    override fun getPercentageSaved(yearlyPrice: SubscriptionPriceAdapter.SubscriptionPrice): String {
        TODO("Not yet implemented")
    }

    /**
     * Wraps false in a success result rather than returning an ADTError, so callers see a lookup
     * that succeeded and found no subscription.
     */
    override suspend fun isSubscribed(): ADTResult<Boolean, ADTError> {
        return ADTResult.success(false)
    }

    /**
     * Returns null, the nullable case of the interface's return type, for every response and
     * product set, so no promo saving text is ever produced.
     */
    override fun getPromoSavingIfAvailable(optionGroupResponse: SubscriptionOptionGroupResponse, products: ProductsStatus.Loaded): String? {
       return null
    }
}
