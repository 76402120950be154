/*
 * Builds a MicrophonePermissionViewModel as a Koin definition, with its single dependency resolved
 * from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.permission.ui.viewModel.MicrophonePermissionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MicrophonePermissionViewModelDefinition: Function2<Scope, ParametersHolder, MicrophonePermissionViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): MicrophonePermissionViewModel {
        // The resolved type comes from the constructor parameter.
        return MicrophonePermissionViewModel(scope.get())
    }
}
