/*
 * Fetches a RateMyApp instance from the component's Koin scope on each invoke, with the stored
 * qualifier and optional parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.util.RateMyApp

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentRateMyAppProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<RateMyApp>  {
    override fun invoke(): RateMyApp {
        // Throws if RateMyApp is not registered in the chosen scope or its parent chain.
        return callbacks.getKoinScope().get(RateMyApp::class, qualifier, function)
    }

}
