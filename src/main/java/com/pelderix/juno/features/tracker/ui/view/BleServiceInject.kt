/*
 * Defers the Koin resolution of BLEService through an Android component's scope, so the lookup
 * happens only when this function object is invoked.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.bleService.BLEService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BleServiceInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * The result is typed Any and is left to the caller to cast.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(BLEService::class, qualifier, parameters)
}
