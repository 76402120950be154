/*
 * Supplies an AnalyticsServiceContainer on demand: each call to invoke takes the Koin scope of the
 * given component and resolves the type there, using the stored qualifier and parameter factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.analytics.AnalyticsServiceContainer

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentAnalyticsServiceContainerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<AnalyticsServiceContainer>  {
    override fun invoke(): AnalyticsServiceContainer {
        // A null qualifier selects the unqualified definition, and a null function passes no
        // parameters; Koin throws if nothing matches.
        return callbacks.getKoinScope().get(AnalyticsServiceContainer::class, qualifier, function)
    }

}
