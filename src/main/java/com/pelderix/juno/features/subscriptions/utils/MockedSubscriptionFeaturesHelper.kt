/*
 * Supplies subscription feature data from fixed in-memory tables, implementing
 * SubscriptionFeaturesHelper. The two comparison-row methods match the given plans' features
 * against the hard-coded key maps. They pack each plan's availability into an integer, which
 * orders the rows. Every other method returns an empty or constant result. The init methods do
 * nothing, so both maps keep their declared contents and no call order is required.
 */
package com.pelderix.juno.features.subscriptions.utils

import com.pelderix.juno.R
import com.pelderix.juno.features.subscriptions.adapter.BenefitDataItem
import com.pelderix.juno.features.subscriptions.adapter.FeatureDataItem
import com.pelderix.juno.features.subscriptions.adapter.SubscriptionPriceAdapter
import com.pelderix.juno.features.subscriptions.ui.viewModel.SubscriptionPlansViewModel
import com.pelderix.sdk.sos.model.FeaturesType

@Suppress("unused")
class MockedSubscriptionFeaturesHelper : SubscriptionFeaturesHelper {

    /**
     * Keys are matched against each plan feature's feature.feature string. mapOf keeps insertion
     * order, which decides ties after sorting. Only GROUPS sets the last constructor flag to true.
     */
    override var allFeatures: Map<String, FeatureDataItem.Feature> = mapOf(
        "ROADSIDE_ASSISTANCE" to FeatureDataItem.Feature(
            null,
            "Roadside Assistance",
            "",
            false,
            false,
            false
        ),
        "CRASH_DETECTION" to FeatureDataItem.Feature(
            null,
            "Crash Detection",
            "",
            false,
            false,
            false
        ),
        "VIDEO_CONFERENCE" to FeatureDataItem.Feature(
            null,
            "Video Monitoring",
            "",
            false,
            false,
            false
        ),
        "CHAT_REQUEST" to FeatureDataItem.Feature(null, "SOS Chat", "", false, false, false),
        "TRACK_ME" to FeatureDataItem.Feature(null, "TrackMe", "", false, false, false),
        "REASSURANCE" to FeatureDataItem.Feature(
            null,
            "Live Monitoring Agent",
            "",
            false,
            false,
            false
        ),
        "GROUPS" to FeatureDataItem.Feature(
            null,
            "Location Sharing",
            "",
            false,
            false,
            true
        ),
        "MOBILE_SOS" to FeatureDataItem.Feature(null, "SOS Slider", "", false, false, false),
        "VOICE_ACTIVATION" to FeatureDataItem.Feature(
            null,
            "Voice Activation",
            "",
            false,
            false,
            false
        )
    )

    /**
     * Looked up by an attribute's type to get its display name; an unknown or null type yields an
     * empty name.
     */
    override var allFeatureAttributes: Map<String, DefaultSubscriptionFeaturesHelper.FeatureAttribute> =
        mapOf(
            "CHECK_INS" to DefaultSubscriptionFeaturesHelper.FeatureAttribute("Check-Ins"),
            "SPOTS" to DefaultSubscriptionFeaturesHelper.FeatureAttribute("Spots"),
            "GROUPS" to DefaultSubscriptionFeaturesHelper.FeatureAttribute("Groups"),
            "SPOT_ALERTS" to DefaultSubscriptionFeaturesHelper.FeatureAttribute("Spot Alerts")
        )

    override fun getSubscriptionPlansComparisonRows(plans: List<SubscriptionPlansViewModel.Plan>): List<Row.FeatureRow> {
        // A row is built for every key here, even one no plan has; such a row gets 0 and sinks to
        // the end.
        return allFeatures.map { feature ->
            val isAvailable = plans.map { x ->
                x.features.find { y -> y.feature.feature == feature.key } != null
            }

            // The flags are packed with the first plan as the most significant bit. With three
            // plans and availability [false, true, true] the value is 0b011 = 3, and a feature in
            // all three gets 7. Plans must be non-empty, since reduce has no initial value. The
            // descending stable sort keeps map order on ties.
            Row.FeatureRow(
                feature.key,
                feature.value.title,
                isAvailable,
                isAvailable.map { if (it) 1 else 0 }.reduce { acc, value -> (acc shl 1) or value },
                feature.value.hasAttributes
            )
        }.sortedWith { fr1, fr2 -> fr2.magnitude - fr1.magnitude }
    }

    /**
     * Each attribute of the requested feature, from any plan, becomes one row. The row holds
     * per-plan limits (null where the plan lacks the feature or attribute) and a bitmask of plans
     * with a non-null limit, packed as above. Limits are looked up by the attribute's own feature
     * key, not the feature parameter. An attribute found in several plans yields one row per plan,
     * and distinct collapses those that compare equal.
     */
    override fun getFeatureAttributesComparisonRows(
        feature: String,
        plans: List<SubscriptionPlansViewModel.Plan>
    ): List<Row.FeatureAttributeRow> {
        // Plans without the requested feature contribute no attributes, but limits and mask still
        // span every plan, so each row lines up with the plans list.
        return plans //All attributes with limits in every plan
            .mapNotNull { x -> x.features.firstOrNull { y -> y.feature.feature == feature } }
            .flatMap { x ->
                x.featureAttributes?.map { fa ->
                    Row.FeatureAttributeRow(
                        fa.feature ?: "",
                        allFeatureAttributes[fa.type ?: ""]?.name ?: "",
                        plans.map { p ->
                            p.features //Which includes the matching feature
                                .find { pf -> pf.feature.feature == (fa.feature ?: "") }
                                ?.let { pfi ->
                                    pfi.featureAttributes //And the plan contains the feature attribute, get the limit
                                        ?.find { pfai -> pfai.type == (fa.type ?: "") }
                                        ?.limit
                                }
                        },
                        plans
                            .map { p ->
                                p.features //Which includes the matching feature
                                    .find { pf -> pf.feature.feature == (fa.feature ?: "") }
                                    ?.let { pfi ->
                                        pfi.featureAttributes //And the plan contains the feature attribute, get if it has a limit
                                            ?.find { pfai -> pfai.type == (fa.type ?: "") }
                                            ?.limit
                                    } != null
                            }
                            .map { if (it) 1 else 0 }
                            .reduce { acc, value -> (acc shl 1) or value }
                    )
                } ?: emptyList()
            }
            .distinct()
            .sortedWith { fr1, fr2 -> fr2.magnitude - fr1.magnitude }
            .toList()
    }

    /**
     * Returns no rows whatever the input.
     */
    override fun getSimpleFeatureList(features: List<SubscriptionPlansViewModel.AppPlanFeature>): List<Row.FeatureRow> =
        emptyList()

    /**
     * Ignores feature and never invokes onFeatureDisabled, always returning one header built from
     * fixed resources.
     */
    override fun getBenefits(
        feature: FeaturesType,
        onFeatureDisabled: (() -> Unit)?
    ): List<BenefitDataItem> {
        return listOf(
            BenefitDataItem.Header(
                R.drawable.app_icon,
                R.string.empty,
                R.string.empty,
                R.string.empty,
                R.drawable.chat_emergency_image
            )
        )
    }

    /**
     * Both init methods are no-ops, so allFeatures and allFeatureAttributes stay as declared.
     */
    override fun initAllFeaturesMap() = Unit

    override fun initFeatureAttributes() = Unit

    /**
     * Always an empty string, whatever the prices, nulls included.
     */
    override fun getPercentageSaved(oldPrice: Long?, newPrice: Long?): String = ""

    /**
     * No price options for any plan.
     */
    override fun getPriceOptionsFor(selectedSubscriptionPlan: SubscriptionPlansViewModel.Plan) =
        listOf<SubscriptionPriceAdapter.SubscriptionPrice>()

    /**
     * Returns an empty list, even when plan is null.
     */
    override fun getFeaturesNotIncludedInPreviousPlan(
        plan: SubscriptionPlansViewModel.Plan?,
        currentPlan: SubscriptionPlansViewModel.Plan
    ): List<FeatureDataItem> {
        return emptyList()
    }


}
