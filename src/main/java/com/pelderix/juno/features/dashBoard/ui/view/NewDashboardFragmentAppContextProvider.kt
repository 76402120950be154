/*
 * Yields the AppContext from the component's Koin scope each time it is invoked, so the lookup
 * happens at call time rather than when the provider is built.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.repository.AppContext

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentAppContextProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<AppContext>  {
    override fun invoke(): AppContext {
        // The file-level opt-in is needed because Koin marks getKoinScope as internal API.
        return callbacks.getKoinScope().get(AppContext::class, qualifier, function)
    }

}
