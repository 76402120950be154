package com.pelderix.juno.features.subscriptions.utils

import com.pelderix.juno.features.subscriptions.adapter.BenefitDataItem
import com.pelderix.juno.features.subscriptions.adapter.FeatureDataItem
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.sdk.sos.model.FeaturesType

/**
 * Builds the data for plan comparison, benefits and prices. allFeatures and allFeatureAttributes
 * are mutable and are filled by initAllFeaturesMap and initFeatureAttributes.
 */
interface SubscriptionFeaturesHelper {
    var allFeatures: Map<String, FeatureDataItem.Feature>
    var allFeatureAttributes: Map<String, DefaultSubscriptionFeaturesHelper.FeatureAttribute>

    /**
     * This function sets the features list
     */
    fun initAllFeaturesMap()

    /**
     * This function sets the feature attribute list
     */
    fun initFeatureAttributes()

    fun getBenefits(currentFeatureType: FeaturesType, onClick: (() -> Unit)?): List<BenefitDataItem>

    /**
     * Both prices are nullable cent amounts, so an implementation must handle either one being
     * absent.
     */
    fun getPercentageSaved(yearlyPriceInCents: Long?, monthlyPriceInCent: Long?): String

    /**
     * Function that sorts rows based on magnitude
     * Prepares all the rows - if there are feature attributes then such
     * the first row will be the feature title followed by the feature attributes
     * If there are no feature attributes then just gets the feature, no title needs to be added
     */
    fun getSubscriptionPlansComparisonRows(plans: List<SubscriptionPlansViewModel.Plan>): List<Row.FeatureRow>

    /**
     * Builds the attribute rows for the single feature id currentFeature, one status value per
     * plan in plans.
     */
    fun getFeatureAttributesComparisonRows(currentFeature: String, plans: List<SubscriptionPlansViewModel.Plan>): List<Row.FeatureAttributeRow>

    /**
     * previousPlan may be null, for example when plan is the first one shown.
     */
    fun getFeaturesNotIncludedInPreviousPlan(previousPlan: SubscriptionPlansViewModel.Plan?, plan: SubscriptionPlansViewModel.Plan): List<FeatureDataItem>

    fun getPriceOptionsFor(plan: SubscriptionPlansViewModel.Plan): List<SubscriptionPriceAdapter.SubscriptionPrice>

    fun getSimpleFeatureList(initialList: List<SubscriptionPlansViewModel.AppPlanFeature>): List<Row.FeatureRow>

}
