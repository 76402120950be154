/*
 * Creates a VoiceActivationResetViewModel from four dependencies resolved from the Koin scope by
 * parameter type.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.resetVoiceActivation.VoiceActivationResetViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VoiceActivationResetViewModelDefinition :
    Function2<Scope, ParametersHolder, VoiceActivationResetViewModel> {
    /**
     * The return type is inferred from the constructor call and matches the Function2 result type
     * declared above.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = VoiceActivationResetViewModel(
        settingsFlow = scope.get(),
        coordinator = scope.get(),
        adtStore = scope.get(),
        analyticsServiceContainer = scope.get()
    )
}
