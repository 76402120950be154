/*
 * On done, saves the group service's current group list as the new order inside a coroutine and
 * then navigates back; back leaves without saving.
 */
package com.pelderix.juno.features.groups.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.GroupFlow
import kotlinx.coroutines.launch

class ReorderGroupsViewModel(
    private val groupsFlow: GroupFlow,
    private val groupService: GroupService

): ViewModel() {

    fun onBackClicked(){
        groupsFlow.back()
    }

    fun onDoneClicked(){
        viewModelScope.launch {
            groupService.saveGroupsOrder(groupService.groups.value)
            groupsFlow.back()
        }
    }
}
