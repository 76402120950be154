/*
 * Looks up a GroupService in Koin each time it is invoked, in the scope tied to the given
 * component and under the stored qualifier.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.services.mapService.GroupService

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentGroupServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<GroupService>  {
    override fun invoke(): GroupService {
        // Passing the class object fixes the requested type, so the resolved instance needs no
        // cast.
        return callbacks.getKoinScope().get(GroupService::class, qualifier, function)
    }

}
