/*
 * Lets any component lazily fetch an SOS instance from its own Koin scope when first read,
 * forwarding an optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.groups.view

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.adtsos.SOS
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ComponentCallbacks.injectSos(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<SOS> = lazy { getKoinScope().get<SOS>(qualifier, parameters) }
