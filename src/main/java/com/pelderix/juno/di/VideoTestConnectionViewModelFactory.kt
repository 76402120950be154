/*
 * Builds the developer-menu VideoTestConnectionViewModel from a Twilio AudioSwitch, a Context and
 * a Navigator.
 */
package com.pelderix.juno.di

import android.content.Context
import com.pelderix.juno.features.developerMenu.VideoTestConnectionViewModel
import com.pelderix.juno.services.navigation.Navigator
import com.twilio.audioswitch.AudioSwitch
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The AudioSwitch comes from the scope rather than being created here; parameters are ignored.
 */
internal val VideoTestConnectionViewModelFactory = { scope: Scope, _: ParametersHolder ->
    VideoTestConnectionViewModel(
        scope.get<AudioSwitch>(),
        scope.get<Context>(),
        scope.get<Navigator>(),
    )
}
