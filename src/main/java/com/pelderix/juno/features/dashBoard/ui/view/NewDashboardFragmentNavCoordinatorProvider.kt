/*
 * Provides a NavCoordinator lazily: invoke asks the component's Koin scope for it, passing on the
 * stored qualifier and parameter factory.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.navigation.NavCoordinator

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentNavCoordinatorProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<NavCoordinator>  {
    override fun invoke(): NavCoordinator {
        // With a null qualifier, Koin picks the NavCoordinator definition that was declared
        // without one.
        return callbacks.getKoinScope().get(NavCoordinator::class, qualifier, function)
    }

}
