/*
 * Builds a ForceUpgradeViewModel as a Koin definition by resolving five dependencies from the
 * scope, among them the SOS and ADTStore instances, and handing them to the constructor.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.forceUpgrade.viewmodel.ForceUpgradeViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForceUpgradeViewModelDefinition : Function2<Scope, ParametersHolder, ForceUpgradeViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ForceUpgradeViewModel {
        val sos: SOS = scope.get()
        val appContext: AppContext = scope.get()
        val navCoordinator: NavCoordinator = scope.get()
        val analytics: AnalyticsServiceContainer = scope.get()
        val adtStore: ADTStore = scope.get()

        // Arguments are passed by position, so this order must match the constructor. The explicit
        // val types fix which binding each get() looked up.
        return ForceUpgradeViewModel(
            sos,
            appContext,
            navCoordinator,
			analytics,
            adtStore
        )
    }
}
