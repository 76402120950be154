/*
 * Builds VoiceActivationTestPhraseViewModel for Koin, resolving four dependencies from the scope
 * and creating the timer provider directly.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.voiceActivation.ui.viewmodel.VoiceActivationTestPhraseViewModel
import com.pelderix.juno.services.timerProvider.TimerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VoiceActivationTestPhraseViewModelDefinition : (Scope, ParametersHolder) -> VoiceActivationTestPhraseViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VoiceActivationTestPhraseViewModel {
        // TimerProvider() is built here rather than resolved, so every view model gets a fresh
        // instance that Koin module overrides cannot replace.
        return VoiceActivationTestPhraseViewModel(
            coordinator = scope.get(),
            timerProvider = TimerProvider(),
            sessionManager = scope.get(),
            speechRecognitionService = scope.get(),
            analyticsServiceContainer = scope.get()
        )
    }
}
