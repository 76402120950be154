/*
 * Fetches an AppRestrictionsHandler through Koin on every invoke, resolving it in the scope that
 * belongs to the supplied component callbacks.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.util.AppRestrictionsHandler

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentAppRestrictionsHandlerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<AppRestrictionsHandler>  {
    override fun invoke(): AppRestrictionsHandler {
        // getKoinScope returns the component's own scope when it is a Koin scope component and the
        // root scope otherwise, so scoped definitions resolve only for scoped components.
        return callbacks.getKoinScope().get(AppRestrictionsHandler::class, qualifier, function)
    }

}
