/*
 * Wires SettingsViewModel for Koin from scope lookups spanning navigation, session, settings flow,
 * ADTStore, crash detection, loading, analytics and subscriptions, passing each to its named
 * constructor parameter.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.SettingsViewModel
import com.pelderix.juno.features.subscriptions.utils.SubscriptionRepo
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.crashDetectionService.CrashDetectionService
import com.pelderix.juno.services.loadingService.LoadingService
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsViewModelFactory : (Scope, ParametersHolder) -> SettingsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsViewModel {
        // AnalyticsServiceContainer is resolved twice, once for analyticsService and once for
        // analyticsServiceContainer. The two are the same object only if Koin registers that type
        // as a single or scoped instance; otherwise each parameter receives its own.
        return SettingsViewModel(
            coordinator = scope.get<NavCoordinator>(),
            sessionManager = scope.get<SessionManager>(),
            settingsFlow = scope.get<SettingsFlow>(),
            analyticsService = scope.get<AnalyticsServiceContainer>(),
            adtStore = scope.get<ADTStore>(),
            crashDetectionService = scope.get<CrashDetectionService>(),
            loadingService = scope.get<LoadingService>(),
            analyticsServiceContainer = scope.get<AnalyticsServiceContainer>(),
            subscriptionRepo = scope.get<SubscriptionRepo>()
        )
    }
}
