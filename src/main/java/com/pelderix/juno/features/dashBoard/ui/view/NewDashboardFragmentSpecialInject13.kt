/*
 * Supplies the Navigator from the component's Koin scope as a no-argument function value,
 * resolving only when invoked and passing the stored qualifier and optional parameter supplier
 * through.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.navigation.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class `NewDashboardFragment$special$$inlined$inject$default$13`(
    private val `$this_inject`: ComponentCallbacks, private val `$qualifier`: Qualifier?, private val `$parameters`: (() -> ParametersHolder)?
) : Function0<Navigator> {
    override fun invoke(): Navigator {
        val `$this$getKoinScope` = `$this_inject` as ComponentCallbacks
        // A missing Navigator definition surfaces here as a Koin exception, not at construction.
        return `$this$getKoinScope`.getKoinScope().get(Navigator::class, `$qualifier`, `$parameters`)
    }
}
