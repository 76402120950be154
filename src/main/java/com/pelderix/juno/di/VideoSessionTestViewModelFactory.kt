/*
 * Builds the developer-menu VideoSessionTestViewModel from four dependencies resolved in a Koin
 * scope.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.features.developerMenu.VideoSessionTestViewModel
import com.pelderix.juno.services.navigation.SettingsFlow
import com.pelderix.sdk.sos.adtsos.SOS
import com.pelderix.sdk.sos.utils.PermissionsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Android Context is taken straight from the scope, so a Context definition must exist there;
 * parameters are ignored.
 */
internal val VideoSessionTestViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoSessionTestViewModel(
        scope.get<SOS>(),
        scope.get<Context>(),
        scope.get<SettingsFlow>(),
        scope.get<PermissionsService>()
    )
}
