/*
 * Resolves an IntentActionHandler through Koin on every invoke, using the component's scope and
 * the optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.IntentActionHandler

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentIntentActionHandlerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<IntentActionHandler>  {
    override fun invoke(): IntentActionHandler {
        // Resolution fails with a Koin exception when no IntentActionHandler definition matches
        // the qualifier in that scope.
        return callbacks.getKoinScope().get(IntentActionHandler::class, qualifier, function)
    }

}
