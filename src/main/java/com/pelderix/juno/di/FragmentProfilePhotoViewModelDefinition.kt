/*
 * Constructs FragmentProfilePhotoViewModel for Koin by resolving all seven constructor arguments
 * from the requesting scope in one call.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.profile.ui.viewModel.FragmentProfilePhotoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentProfilePhotoViewModelDefinition :
    Function2<Scope, ParametersHolder, FragmentProfilePhotoViewModel> {

    /**
     * Arguments are positional and typed by inference, so a single dependency missing from the
     * scope fails the whole construction when the view model is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentProfilePhotoViewModel =
        FragmentProfilePhotoViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
