/*
 * Resolves a FlowRepository from the component's Koin scope when invoked, forwarding the stored
 * qualifier and parameter factory unchanged.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.navigation.FlowRepository

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentFlowRepositoryProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<FlowRepository>  {
    override fun invoke(): FlowRepository {
        // The parameter factory goes to Koin as is, so its values reach the definition only if
        // that definition reads parameters.
        return callbacks.getKoinScope().get(FlowRepository::class, qualifier, function)
    }

}
