/*
 * Lets Koin build a ReorderGroupsViewModel from a resolved GroupFlow and GroupService, where the
 * GroupFlow goes to the parameter named groupsFlow.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.ReorderGroupsViewModel
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import org.koin.core.definition.Definition

internal val ReorderGroupsViewModelDefinition: Definition<ReorderGroupsViewModel> = {
    ReorderGroupsViewModel(
        groupsFlow = get<GroupFlow>(),
        groupService = get<GroupService>()
    )
}
