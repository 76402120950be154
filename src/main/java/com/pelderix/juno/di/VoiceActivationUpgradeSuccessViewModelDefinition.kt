/*
 * Builds a VoiceActivationUpgradeSuccessViewModel as a Koin definition. It resolves the dashboard
 * flow, navigation coordinator and analytics container from the scope and passes them to the
 * constructor.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationUpgradeSuccessViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.DashboardFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceActivationUpgradeSuccessViewModelDefinition: Function2<Scope, ParametersHolder, VoiceActivationUpgradeSuccessViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VoiceActivationUpgradeSuccessViewModel {
        val dashboardFlow: DashboardFlow = scope.get()
        val navCoordinator: NavCoordinator = scope.get()
        val analytics: AnalyticsServiceContainer = scope.get()

        // Arguments go in by position, so this order must stay in step with the constructor's
        // parameter list.
        return VoiceActivationUpgradeSuccessViewModel(
            dashboardFlow,
            navCoordinator,
            analytics
        )
    }
}
