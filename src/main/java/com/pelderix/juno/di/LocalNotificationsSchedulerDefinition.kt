/*
 * Supplies Koin with a LocalNotificationsScheduler backed by LocalNotificationsSchedulerDefault.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsSchedulerDefault

import org.koin.core.definition.Definition

/**
 * It is built from two container lookups, passed as sos and context.
 */
internal val LocalNotificationsSchedulerDefinition : Definition<LocalNotificationsScheduler> = {
    LocalNotificationsSchedulerDefault(
        sos = get(),
        context = get()
    )
}
