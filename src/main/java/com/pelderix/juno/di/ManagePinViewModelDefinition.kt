/*
 * Creates a ManagePinViewModel from three dependencies resolved from the Koin scope by parameter
 * type; ResetPinViewModelDefinition asks for the same three names.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.resetPin.ManagePinViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ManagePinViewModelDefinition : Function2<Scope, ParametersHolder, ManagePinViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ManagePinViewModel(
        settingsFlow = scope.get(),
        sessionManager = scope.get(),
        analyticsServiceContainer = scope.get()
    )
}
