@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.groups.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.PendingPushActionHandler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the PendingPushActionHandler from the Koin scope of this component.
 */
internal fun ComponentCallbacks.injectPendingPushActionHandler(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<PendingPushActionHandler> = lazy { getKoinScope().get<PendingPushActionHandler>(qualifier, parameters) }
