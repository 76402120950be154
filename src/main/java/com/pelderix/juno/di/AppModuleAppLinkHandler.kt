package com.pelderix.juno.di

import android.content.Context

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.AppLinkHandler
import com.pelderix.juno.services.DefaultAppLinkHandler
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Register AppLinkHandler with DefaultAppLinkHandler */
val AppModuleAppLinkHandler = { scope: Scope, _: ParametersHolder ->
    DefaultAppLinkHandler(
        analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
        context = scope.get<Context>(),
        appRepo = scope.get<AppContext>(),
    ) as AppLinkHandler
}
