/*
 * Resolves an AppLinkHandler from Koin whenever invoke is called, using the qualifier and optional
 * parameters captured at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.AppLinkHandler

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentAppLinkHandlerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<AppLinkHandler>  {
    override fun invoke(): AppLinkHandler {
        // Repeated calls return the same object only if the Koin definition is a single or scoped
        // one; this class keeps no cached instance.
        return callbacks.getKoinScope().get(AppLinkHandler::class, qualifier, function)
    }

}
