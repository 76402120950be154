/*
 * Builds the MapService binding as a DefaultMapService from four scoped dependencies: the Context,
 * a GroupService, the ADTStore and a MapMarkersHelper, which MapMarkersHelperDefinition can
 * supply. If any of the four cannot be resolved, creating MapService fails.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.services.mapService.DefaultMapService
import com.pelderix.juno.services.mapService.GroupService
import com.pelderix.juno.services.mapService.MapService
import com.pelderix.juno.util.MapMarkersHelper
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapServiceDefinition : (Scope, ParametersHolder) -> MapService {
    override fun invoke(scope: Scope, params: ParametersHolder): MapService {
        return DefaultMapService(
            scope.get<Context>(),
            scope.get<GroupService>(),
            scope.get<ADTStore>(),
            scope.get<MapMarkersHelper>()
        )
    }
}
