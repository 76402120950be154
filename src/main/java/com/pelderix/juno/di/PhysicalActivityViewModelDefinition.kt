/*
 * Supplies Koin with a lambda that creates a PhysicalActivityViewModel from a NavCoordinator and
 * an AppContext, passed as coordinator and appRepo.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.groups.viewModel.PhysicalActivityViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.definition.Definition

internal val PhysicalActivityViewModelDefinition: Definition<PhysicalActivityViewModel> = {
    PhysicalActivityViewModel(
        coordinator = get<NavCoordinator>(),
        appRepo = get<AppContext>()
    )
}
