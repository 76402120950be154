/*
 * Resolves a RecordAudioPermissionsUtils from the component's Koin scope each time it is invoked.
 * The qualifier and parameter factory are fixed at construction and passed through on every call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import com.pelderix.juno.util.permissions.RecordAudioPermissionsUtils

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentRecordAudioPermissionsUtilsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<RecordAudioPermissionsUtils>  {
    override fun invoke(): RecordAudioPermissionsUtils {
        // The scope is looked up on each call rather than stored, so the result always comes from
        // the component's current scope.
        return callbacks.getKoinScope().get(RecordAudioPermissionsUtils::class, qualifier, function)
    }

}
