/*
 * Provides MapMarkersHelper as a DefaultMapMarkersHelper built on the scope's Context, which is
 * the binding MapServiceDefinition resolves when it builds DefaultMapService.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.util.DefaultMapMarkersHelper
import com.pelderix.juno.util.MapMarkersHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MapMarkersHelperDefinition : (Scope, ParametersHolder) -> MapMarkersHelper {
    override fun invoke(scope: Scope, params: ParametersHolder): MapMarkersHelper {
        return DefaultMapMarkersHelper(
            scope.get<Context>()
        )
    }
}
