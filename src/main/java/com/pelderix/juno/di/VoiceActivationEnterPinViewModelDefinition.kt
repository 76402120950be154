/*
 * Builds a VoiceActivationEnterPinViewModel as a Koin definition, resolving its three constructor
 * arguments from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationEnterPinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceActivationEnterPinViewModelDefinition : Function2<Scope, ParametersHolder, VoiceActivationEnterPinViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): VoiceActivationEnterPinViewModel {
        // Each get() is typed by the constructor parameter in that position.
        return VoiceActivationEnterPinViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
