/*
 * Resolves a BLEService from the component's Koin scope when invoked; the stored qualifier and
 * optional parameter supplier are passed unchanged to the lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.bleService.BLEService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class `NewDashboardFragment$special$$inlined$inject$default$11`(
    private val `$this_inject`: ComponentCallbacks, private val `$qualifier`: Qualifier?, private val `$parameters`: (() -> ParametersHolder)?
) : Function0<BLEService> {
    override fun invoke(): BLEService {
        // The cast is a no-op, since the field is already typed ComponentCallbacks.
        val `$this$getKoinScope` = `$this_inject` as ComponentCallbacks
        return `$this$getKoinScope`.getKoinScope().get(BLEService::class, `$qualifier`, `$parameters`)
    }
}
