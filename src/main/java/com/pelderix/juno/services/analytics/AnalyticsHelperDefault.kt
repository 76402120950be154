/*
 * Implements AnalyticsHelper by turning a SpotCategoryName into its matching Kochava custom-icon
 * event and handing that event, wrapped as AnalyticsEvent.Regular, to the injected
 * AnalyticsServiceContainer.
 */
package com.pelderix.juno.services.analytics

import com.pelderix.sdk.sos.model.SpotCategoryName

class AnalyticsHelperDefault(
    private val analyticsService: AnalyticsServiceContainer
) : AnalyticsHelper {

    override fun logSpotIcon(categoryName: SpotCategoryName) {
        // Because this when is an expression with no else branch, a new SpotCategoryName value
        // stops compilation here until it is mapped.
        val event = when (categoryName) {
            SpotCategoryName.GENERIC -> KochavaAnalyticsEvents.MAP_SPOT_CUSTOM_ICON_GENERIC
            SpotCategoryName.HOME -> KochavaAnalyticsEvents.MAP_SPOT_CUSTOM_ICON_HOME
            SpotCategoryName.GYM -> KochavaAnalyticsEvents.MAP_SPOT_CUSTOM_ICON_GYM
            SpotCategoryName.GROCERIES -> KochavaAnalyticsEvents.MAP_SPOT_CUSTOM_ICON_GROCERY
            SpotCategoryName.SCHOOL -> KochavaAnalyticsEvents.MAP_SPOT_CUSTOM_ICON_SCHOOL
            SpotCategoryName.WORK -> KochavaAnalyticsEvents.MAP_SPOT_CUSTOM_ICON_WORK
        }
        analyticsService.track(AnalyticsEvent.Regular(
            kochavaAnalyticsEvents = event
        ))
    }

}
