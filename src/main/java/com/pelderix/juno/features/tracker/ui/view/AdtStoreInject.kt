/*
 * Lazily resolves an ADTStore from the Koin scope of an Android component when invoked. The opt-in
 * is needed because getKoinScope is an internal Koin API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.model.ADTStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdtStoreInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Each call repeats the scope lookup and returns Any, so the caller must cast.
     */
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(ADTStore::class, qualifier, parameters)
}
