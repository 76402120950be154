/*
 * Binds PlacesService to DefaultPlacesService and passes it the sdk's LocationService resolved
 * from the scope, so a LocationService definition must exist before PlacesService can be created.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.mapService.DefaultPlacesService
import com.pelderix.juno.services.mapService.PlacesService
import com.pelderix.sdk.sos.locationService.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlacesServiceDefinition : (Scope, ParametersHolder) -> PlacesService {
    override fun invoke(scope: Scope, params: ParametersHolder): PlacesService {
        return DefaultPlacesService(
            scope.get<LocationService>()
        )
    }
}
