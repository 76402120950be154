package com.pelderix.juno.di

import android.content.Context

import com.pelderix.juno.protoStore.ProtoStore
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.Encryption
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.firebaseService.FirebaseService
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsScheduler
import com.pelderix.juno.services.loadingService.DefaultLoadingService
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.purchaseService.PurchasesService
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import com.google.gson.Gson

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers LoadingService with DefaultLoadingService */
val AppModuleLoadingService = { scope: Scope, _: ParametersHolder ->
    DefaultLoadingService(
        sessionManager = scope.get<SessionManager>(),
        purchasesService = scope.get<PurchasesService>(),
        adtStore = scope.get<ADTStore>(),
        context = scope.get<Context>(),
        analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
        emergencyContactsManager = scope.get<EmergencyContactsManager>(),
        appRepo = scope.get<AppContext>(),
        groupManager = scope.get<GroupManager>(),
        sos = scope.get<SOS>(),
        localNotificationsScheduler = scope.get<LocalNotificationsScheduler>(),
        firebaseService = scope.get<FirebaseService>(),
        protoStore = scope.get<ProtoStore>(),
        encryption = scope.get<Encryption>(),
        gson = scope.get<Gson>(),
    ) as LoadingService
}
