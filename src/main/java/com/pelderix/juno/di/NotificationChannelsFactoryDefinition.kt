/*
 * Supplies Koin with a NotificationChannelsFactory backed by NotificationChannelsFactoryDefault.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.NotificationChannelsFactory
import com.pelderix.juno.services.inAppNotificationsService.NotificationChannelsFactoryDefault

import org.koin.core.definition.Definition

/**
 * Its only dependency is the context, resolved from the container each time this lambda runs.
 */
internal val NotificationChannelsFactoryDefinition : Definition<NotificationChannelsFactory> = {
    NotificationChannelsFactoryDefault(
        context = get()
    )
}
