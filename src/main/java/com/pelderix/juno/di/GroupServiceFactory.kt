/*
 * Produces the group service from nine scope-resolved dependencies, mixing SDK managers (ADT
 * store, group manager, session manager) with app services. It takes both the Android Context and
 * the separate AppContext. The ColorProvider it receives is itself built from AppContext by
 * ColorProviderFactory.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.mapService.ColorProvider
import com.pelderix.juno.services.mapService.DefaultGroupService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.util.Ordering
import com.pelderix.sdk.sos.groupManager.GroupManager
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupServiceFactory: (Scope, ParametersHolder) -> GroupService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GroupService {
        // Ordering is also requested by SafetyKitHelperFactory, so both get whatever Ordering
        // definition the Koin graph holds.
        return DefaultGroupService(
            scope.get<ADTStore>(),
            scope.get<GroupManager>(),
            scope.get<Context>(),
            scope.get<ColorProvider>(),
            scope.get<SubscriptionRepo>(),
            scope.get<LoadingService>(),
            scope.get<SessionManager>(),
            scope.get<AppContext>(),
            scope.get<Ordering>()
        )
    }
}
