/*
 * Supplies Koin with a LocalNotificationsService backed by LocalNotificationServiceDefault.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationServiceDefault
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService

import org.koin.core.definition.Definition

/**
 * It is built from two container lookups, passed as appRepo and context, with types inferred from
 * the parameters.
 */
internal val LocalNotificationsServiceDefinition: Definition<LocalNotificationsService> = {
    LocalNotificationServiceDefault(
        appRepo = get(),
        context = get()
    )
}
