/*
 * Resolves an ADTStore from Koin for the component it was built with, as a no-argument function
 * value; construction only stores the qualifier and parameter supplier, and lookup happens only
 * when invoke runs.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class `NewDashboardFragment$special$$inlined$inject$default$1`(
    private val `$this_inject`: ComponentCallbacks, private val `$qualifier`: Qualifier?, private val `$parameters`: (() -> ParametersHolder)?
) : Function0<ADTStore> {
    override fun invoke(): ADTStore {
        val `$this$getKoinScope` = `$this_inject` as ComponentCallbacks
        // Koin throws if no definition matches ADTStore with this qualifier, and a null qualifier
        // selects the default definition.
        return `$this$getKoinScope`.getKoinScope().get(ADTStore::class, `$qualifier`, `$parameters`)
    }
}
