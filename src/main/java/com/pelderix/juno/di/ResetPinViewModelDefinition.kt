/*
 * Creates a ResetPinViewModel from three dependencies, each resolved from the Koin scope by the
 * type of its constructor parameter.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.resetPin.ResetPinViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResetPinViewModelDefinition :
    Function2<Scope, ParametersHolder, ResetPinViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ResetPinViewModel(
    sessionManager = scope.get(),
        settingsFlow = scope.get(),
        analyticsServiceContainer = scope.get()
    )
}
