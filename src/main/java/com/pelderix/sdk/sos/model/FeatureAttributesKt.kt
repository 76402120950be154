/*
 * Feature-attribute filtering, exposed to Java as FeatureAttributesKt.
 */
@file:JvmName("FeatureAttributesKt")

package com.pelderix.sdk.sos.model

/**
 * Keeps entries with a matching feature that are not of an ignored type, so by default MEMBERS and
 * LOCATION_HISTORY are dropped while null types stay.
 */
internal fun List<FeatureAttributes>.getFeatureAttributes(
    feature: String,
    ignoreFeatureAttributeTypes: List<String> = listOf(
        FeatureAttributeType.MEMBERS.name,
        FeatureAttributeType.LOCATION_HISTORY.name
    )
) = filter { attribute ->
    ignoreFeatureAttributeTypes.contains(attribute.type).not() && attribute.feature == feature
}
