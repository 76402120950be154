/*
 * Wires the GroupFlow interface to DefaultGroupFlow by resolving five collaborators from the
 * scope: the Navigator, FlowRepository, ADTStore, PermissionsService and AppContext. ADTStore and
 * PermissionsService come from the sdk package, and definitions for them must be reachable from
 * the scope, or resolution fails when GroupFlow is requested.
 */
package com.pelderix.juno.di

import com.pelderix.juno.repository.AppContext
import com.pelderix.juno.services.navigation.DefaultGroupFlow
import com.pelderix.juno.services.navigation.FlowRepository
import com.pelderix.juno.services.navigation.GroupFlow
import com.pelderix.juno.services.navigation.Navigator
import com.pelderix.sdk.sos.model.ADTStore
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GroupFlowDefinition : (Scope, ParametersHolder) -> GroupFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): GroupFlow {
        return DefaultGroupFlow(
            scope.get<Navigator>(),
            scope.get<FlowRepository>(),
            scope.get<ADTStore>(),
            scope.get<PermissionsService>(),
            scope.get<AppContext>()
        )
    }
}
