package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.InAppNotificationsService
import com.pelderix.juno.services.inAppNotificationsService.InAppNotificationsServiceDefault

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers InAppNotificationsService implemented with the InAppNotificationsServiceDefault object
 */
val AppModuleInAppNotificationsService = { _: Scope, _: ParametersHolder ->
    InAppNotificationsServiceDefault as InAppNotificationsService
}
