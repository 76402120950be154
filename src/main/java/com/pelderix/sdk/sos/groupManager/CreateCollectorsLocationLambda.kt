/*
 * Feeds non-null location updates to the group manager's conditional report, and silently drops
 * null updates.
 */
package com.pelderix.sdk.sos.groupManager

import android.location.Location

internal class CreateCollectorsLocationLambda(private val groupManager: DefaultGroupManager) {
    suspend operator fun invoke(location: Location?) {
        location?.let {
            groupManager.reportNewLocationIfNeeded(it)
        }
    }
}
