/*
 * Builds a RoadsideAndCrashAllSetViewModel for Koin by resolving five dependencies by type from
 * the scope into locals, then passing them positionally. The params argument is not read.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.roadsideAssistance.ui.viewModel.RoadsideAndCrashAllSetViewModel
import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.util.HandleErrorUtil
import com.pelderix.sdk.sos.sessionManager.SessionManager

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RoadsideAndCrashAllSetViewModelFactory :
    Function2<Scope, ParametersHolder, RoadsideAndCrashAllSetViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoadsideAndCrashAllSetViewModel {
        // Resolution happens in this order, and a type with no Koin definition throws before the
        // view model is built.
        val sessionManager = scope.get<SessionManager>()
        val coordinator = scope.get<NavCoordinator>()
        val appContext = scope.get<AppContext>()
        val analyticsServiceContainer = scope.get<AnalyticsServiceContainer>()
        val handleErrorUtil = scope.get<HandleErrorUtil>()

        // The locals are passed positionally, so reordering this list, not the lookups above,
        // changes which constructor parameter gets each value.
        return RoadsideAndCrashAllSetViewModel(
            sessionManager,
            coordinator,
            appContext,
            analyticsServiceContainer,
            handleErrorUtil
        )
    }
}
