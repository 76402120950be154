/*
 * Resolves the SOS instance from the component's Koin scope on each invoke, using the stored
 * qualifier and optional parameter supplier; construction does no lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class `NewDashboardFragment$special$$inlined$inject$default$12`(
    private val `$this_inject`: ComponentCallbacks, private val `$qualifier`: Qualifier?, private val `$parameters`: (() -> ParametersHolder)?
) : Function0<SOS> {
    override fun invoke(): SOS {
        val `$this$getKoinScope` = `$this_inject` as ComponentCallbacks
        // Whether repeated calls return the same SOS depends on how its Koin definition is
        // declared.
        return `$this$getKoinScope`.getKoinScope().get(SOS::class, `$qualifier`, `$parameters`)
    }
}
