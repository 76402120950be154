/*
 * Lets any component lazily fetch a GroupService from its own Koin scope on first access,
 * forwarding an optional qualifier and parameters.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.groups.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.mapService.GroupService
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ComponentCallbacks.injectGroupService(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<GroupService> = lazy { getKoinScope().get<GroupService>(qualifier, parameters) }
