/*
 * Tells Koin how to build the BLEService by handing BLEServiceDefault six collaborators pulled
 * from the container.
 */
package com.pelderix.juno.di

import android.content.Context

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.bleService.BLEService
import com.pelderix.juno.services.bleService.BLEServiceDefault
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.utils.PermissionsService
import com.fenravan.able.tkAble.TKAble

import org.koin.core.definition.Definition

/**
 * Each get names its type explicitly, so only that exact binding is used, and a missing one makes
 * Koin fail when this lambda runs.
 */
internal val BLEServiceDefinition: Definition<BLEService> = {
    BLEServiceDefault(
        tkable = get<TKAble>(),
        sos = get<SOS>(),
        context = get<Context>(),
        appContext = get<AppContext>(),
        permissionsService = get<PermissionsService>(),
        analyticsServiceContainer = get<AnalyticsServiceContainer>()
    )
}
