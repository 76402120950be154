/*
 * Creates VoiceActivationPhraseViewModel for Koin, resolving its speech recognition service and
 * other dependencies from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationPhraseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceActivationPhraseViewModelDefinition : (Scope, ParametersHolder) -> VoiceActivationPhraseViewModel {
    /**
     * The context is also resolved from the scope, so Koin must have a definition for its type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoiceActivationPhraseViewModel {
        return VoiceActivationPhraseViewModel(
            coordinator = scope.get(),
            adtStore = scope.get(),
            sessionManager = scope.get(),
            speechRecognitionService = scope.get(),
            context = scope.get()
        )
    }
}
