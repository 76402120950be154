/*
 * Backs the group-full screen: membersLimit holds text for display, and the create-group button
 * tracks an analytics event, then opens group creation.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.GroupFlow

class GroupFullViewModel(
    private val groupFlow: GroupFlow,
    private var analyticsServiceContainer: AnalyticsServiceContainer
) : ViewModel() {

    /**
     * Not read by any method in this class.
     */
    var membersLimit = ""

    fun onAddGroupClicked() {
        analyticsServiceContainer.track(
            AnalyticsEvent.Regular(
                kochavaAnalyticsEvents = KochavaAnalyticsEvents.MAP_JOIN_GROUP_ERROR_FULL_CREATE_GROUP
            )
        )
        // Called only after the event has been tracked.
        groupFlow.create(true)
    }
}
