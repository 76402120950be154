/*
 * Supplies the CrashDetectionService binding by constructing DefaultCrashDetectionService from
 * three dependencies resolved out of the current Koin scope.
 */
package com.pelderix.juno.di

import android.app.Application

import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.crashDetectionService.CrashDetectionService
import com.pelderix.juno.services.crashDetectionService.DefaultCrashDetectionService
import com.pelderix.sdk.sos.utils.PermissionsService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The explicit type arguments on each get fix the lookup types, so resolution does not rely on
 * inference from the constructor; callers asking for the interface receive this default
 * implementation.
 */
internal val CrashDetectionServiceDefinition: Scope.(ParametersHolder) -> CrashDetectionService = {
    DefaultCrashDetectionService(
        application = get<Application>(),
        permissionsService = get<PermissionsService>(),
        analyticsServiceContainer = get<AnalyticsServiceContainer>()
    )
}
