/*
 * Routes actions from the all-groups screen to the group flow and passes a chosen group id on for
 * details; only reordering also records an analytics event before navigating.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.ViewModel
import com.pelderix.juno.services.analytics.AnalyticsEvent
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.analytics.KochavaAnalyticsEvents
import com.pelderix.juno.services.navigation.GroupFlow

class ShowAllGroupsViewModel(
    private val groupFlow: GroupFlow,
    private val analyticsService: AnalyticsServiceContainer
) : ViewModel() {

    fun onBackClicked(){
        groupFlow.back()
    }

    fun onReorderClicked(){
        analyticsService.track(AnalyticsEvent.Regular(kochavaAnalyticsEvents = KochavaAnalyticsEvents.MY_GROUPS_REORDER))
        groupFlow.reorderGroups()
    }

    fun onGroupClicked(groupId: String){
        // The id is forwarded unchanged, with no lookup or check here.
        groupFlow.groupDetails(groupId)
    }

    fun onCreateGroupClicked(){
        groupFlow.create()
    }

    fun onJoinGroupClicked(){
        groupFlow.join()
    }
}
