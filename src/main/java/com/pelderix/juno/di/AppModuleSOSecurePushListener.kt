package com.pelderix.juno.di

import android.content.Context

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.PendingPushActionHandler
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.pushListener.SOSecurePushListener
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.sessionManager.SessionManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers SOSecurePushListener
 */
val AppModuleSOSecurePushListener = { scope: Scope, _: ParametersHolder ->
    SOSecurePushListener(
        appRepo = scope.get<AppContext>(),
        context = scope.get<Context>(),
        localNotifications = scope.get<LocalNotificationsService>(),
        loadingService = scope.get<LoadingService>(),
        sessionManager = scope.get<SessionManager>(),
        groupService = scope.get<GroupService>(),
        groupManager = scope.get<GroupManager>(),
        pendingPushActionHandler = scope.get<PendingPushActionHandler>(),
    )
}
