/*
 * Helpers that check a plan group's features and attributes by comparing stored strings with the
 * enum constant names.
 */
@file:JvmName("SubscriptionOptionGroupKt")

package com.pelderix.sdk.sos.model

fun SubscriptionOptionGroup.containsFeature(feature: FeaturesType) : Boolean {
    return planFeatures.any { it.feature == feature.name }
}

/**
 * Performs the same name comparison as the group overload, for a bare feature list.
 */
fun List<PlanFeature>.containsFeature(feature: FeaturesType) : Boolean {
    return this.any { it.feature == feature.name }
}

/**
 * Matching is by the attribute's feature field. The default list leaves out MEMBERS and
 * LOCATION_HISTORY entries.
 */
fun SubscriptionOptionGroup.getFeatureAttributes(
    feature: String,
    ignoreFeatureAttributeTypes: List<String> = listOf(FeatureAttributeType.MEMBERS.name, FeatureAttributeType.LOCATION_HISTORY.name)
): List<FeatureAttributes> {
    return planFeatureAttributes.filter { !ignoreFeatureAttributeTypes.contains(it.type) && it.feature == feature }
}
