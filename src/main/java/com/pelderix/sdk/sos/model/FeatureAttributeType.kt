/*
 * Attribute categories whose name strings getFeatureAttributes compares against
 * FeatureAttributes.type.
 */
package com.pelderix.sdk.sos.model

enum class FeatureAttributeType {
    MEMBERS,
    SPOTS,
    SPOT_ALERTS,
    CHECK_INS,
    LOCATION_HISTORY,
    GROUPS,
    PODS
}
