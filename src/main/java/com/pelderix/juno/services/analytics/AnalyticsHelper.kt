/*
 * Contract for logging an analytics event for a spot category icon.
 */
package com.pelderix.juno.services.analytics

import com.pelderix.sdk.sos.model.SpotCategoryName

interface AnalyticsHelper {

    fun logSpotIcon(categoryName: SpotCategoryName)

}
