/*
 * Holds process-wide feature switches that the subscription checks read; the default values apply
 * until they are changed.
 */
package com.pelderix.sdk.sos.model

object ADTFeatureFlags {
    var crashDetection: Boolean = false
    var roadside: Boolean = false
    var premiumPlan: Boolean = false
    var trackingPlan: Boolean = true
    var plusPlan: Boolean = true
    var video: Boolean = true
}
