/*
 * Builds a NotificationPreferencesViewModel for Koin from four dependencies resolved in the
 * calling scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.NotificationPreferencesViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.juno.util.HandleErrorUtil
import org.koin.core.definition.Definition

/**
 * The parameter analyticsService receives an AnalyticsServiceContainer. Renaming a constructor
 * parameter requires updating its label here.
 */
internal val NotificationPreferencesViewModelDefinition: Definition<NotificationPreferencesViewModel> = {
    NotificationPreferencesViewModel(
        settingsFlow = get<SettingsFlow>(),
        groupService = get<GroupService>(),
        handleError = get<HandleErrorUtil>(),
        analyticsService = get<AnalyticsServiceContainer>()
    )
}
