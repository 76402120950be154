/*
 * Response holding the default subscription and all plan groups, plus lookup helpers over it. The
 * helpers search groups by feature, product id or plan id, read attribute titles, merge feature
 * attributes from every source, and select or order groups. Each helper builds a new result and
 * leaves the response's lists unchanged.
 */
package com.pelderix.sdk.sos.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionOptionGroupResponse(
    @SerializedName("defaultSubscription")
    val defaultSubscription: DefaultSubscription,
    @SerializedName("featureDetails")
    var featureDetails: List<FeatureDetail>,
    @SerializedName("latestAppVersion")
    var latestAppVersion: String?,
    @SerializedName("subscriptionOptionGroups")
    var subscriptionOptionGroups: List<SubscriptionOptionGroup>,
    @SerializedName("featureAttributeDetails")
    var featureAttributeDetails: List<FeatureAttributeDetails>
)

/**
 * Keeps groups whose plan features name the given constant, in response order. Returns a new
 * mutable list, which is empty when no group matches.
 */
fun SubscriptionOptionGroupResponse.getOptionsContainingFeature(featuresType: FeaturesType): MutableList<SubscriptionOptionGroup> {
    val subscriptionOptionGroups = mutableListOf<SubscriptionOptionGroup>()
    this.subscriptionOptionGroups.forEach { subscriptionOptionGroup: SubscriptionOptionGroup ->
        if (subscriptionOptionGroup.planFeatures.any { planFeature -> planFeature.feature == featuresType.name }) {
            subscriptionOptionGroups.add(subscriptionOptionGroup)
        }
    }
    return subscriptionOptionGroups
}

/**
 * Searches regular options in all groups before any special offer. If group A has product P only
 * as a special offer and group B lists P as a regular option, B is returned. A null list counts as
 * no match.
 */
fun SubscriptionOptionGroupResponse.getOptionGroupWithProductIdOrNull(productId: String): SubscriptionOptionGroup? {
    return this.subscriptionOptionGroups.find { optionGroup -> optionGroup.options?.any { it.productId == productId } == true }
        ?: this.subscriptionOptionGroups.find { optionGroup -> optionGroup.specialOfferOptions?.any { it.productId == productId } == true }
}

fun SubscriptionOptionGroupResponse.containsProductId(productId: String) =
    this.getOptionGroupWithProductIdOrNull(productId) != null

/**
 * The first detail with an equal featureAttributeType wins. The result is null when none matches
 * or that detail's title is null.
 */
fun SubscriptionOptionGroupResponse.getFeatureAttributeTitle(attribute: String): String? {
    val featureAttributeDetails = this.featureAttributeDetails.find {
        attribute == it.featureAttributeType
    }
    return featureAttributeDetails?.title
}

/**
 * Uses the default ignore list, yet an ignored type still returns true when any plan group carries
 * it.
 */
fun SubscriptionOptionGroupResponse.hasFeatureAttributes(featuresType: String): Boolean {
    return this.getFeatureAttributes(featuresType).isNotEmpty()
}

fun SubscriptionOptionGroupResponse.getFeatureAttributes(
    featuresType: String,
    ignoreFeatureAttributeTypes: List<String> = listOf(
        FeatureAttributeType.MEMBERS.name,
        FeatureAttributeType.LOCATION_HISTORY.name
    )
): Set<FeatureAttributes> {
    // Being a set, it drops attributes that are equal to one already present. Its iteration order
    // starts with the default subscription's entries.
    val plansFeatureAttributes = mutableSetOf<FeatureAttributes>()

    plansFeatureAttributes.addAll(
        this.defaultSubscription.featureAttributes.filter {
            it.type == featuresType && it.type !in ignoreFeatureAttributeTypes
        }
    )

    // Plan feature attributes are matched by type only; the ignore list is not applied here
    this.subscriptionOptionGroups.forEach { subscriptionOptionGroup: SubscriptionOptionGroup ->
        plansFeatureAttributes.addAll(
            subscriptionOptionGroup.planFeatureAttributes.filter { it.type == featuresType }
        )
    }

    return plansFeatureAttributes
}

/**
 * Matches planId only among regular options, not special offers. The first matching group in
 * response order wins.
 */
fun SubscriptionOptionGroupResponse.getSubscriptionOption(planId: String): SubscriptionOptionGroup? {
    return this.subscriptionOptionGroups.find { it.options?.any { option -> option.planId == planId } == true }
}

fun SubscriptionOptionGroupResponse.isDefaultSubscription(planId: String): Boolean {
    return this.defaultSubscription.id == planId
}

/**
 * A group qualifies only when specialOfferOptions is non-null and holds at least one entry.
 */
fun SubscriptionOptionGroupResponse.getPlansWithPromo(): List<SubscriptionOptionGroup> {
    return this.subscriptionOptionGroups
        .filter { !it.specialOfferOptions.isNullOrEmpty() }
}

/**
 * Stable ascending sort by feature count. For example, sizes [3, 1, 3] become [1, 3, 3], and the
 * two 3s keep their original order.
 */
fun List<SubscriptionOptionGroup>.sortByFeatures(): List<SubscriptionOptionGroup> {
    return sortedBy {
        it.planFeatures.size
    }
}
