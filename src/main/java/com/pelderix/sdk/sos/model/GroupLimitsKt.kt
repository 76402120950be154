/*
 * Looks up one limit by matching Limit.type against a FeatureAttributeType name; JvmName sets the
 * Java class name.
 */
@file:JvmName("GroupLimitsKt")

package com.pelderix.sdk.sos.model

/**
 * The first matching entry wins, and the result is null if no type matches.
 */
val GroupLimits.spotLimit: Int? get() {
    return this.limits.firstOrNull { it.type == FeatureAttributeType.SPOTS.name }?.limit
}

val GroupLimits.memberLimit: Int? get() {
    return this.limits.firstOrNull { it.type == FeatureAttributeType.MEMBERS.name }?.limit
}

fun GroupLimits.getLocationHistoryLimit(): Int? {
    return this.limits.firstOrNull { it.type == FeatureAttributeType.LOCATION_HISTORY.name }?.limit
}
