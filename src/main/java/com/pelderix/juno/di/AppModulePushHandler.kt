package com.pelderix.juno.di

import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.pushHandler.DefaultPushHandler
import com.pelderix.juno.services.pushHandler.PushHandler
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers PushHandler implemented with a DefaultPushHandler
 */
val AppModulePushHandler = { scope: Scope, _: ParametersHolder ->
    DefaultPushHandler(
        sessionManager = scope.get<SessionManager>(),
        adtStore = scope.get<ADTStore>(),
        notificationService = scope.get<LocalNotificationsService>()
    ) as PushHandler
}
