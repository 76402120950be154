/*
 * Builds a VoiceActivationSwitchViewModel as a Koin definition from five dependencies resolved out
 * of the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationSwitchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceActivationSwitchViewModelDefinition : Function2<Scope, ParametersHolder, VoiceActivationSwitchViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VoiceActivationSwitchViewModel {
        // Types are inferred per position from the constructor, so each one needs a binding in the
        // scope.
        return VoiceActivationSwitchViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
			scope.get(),
            scope.get()
        )
    }
}
