/*
 * Constructs FragmentImageCroppingScreenViewModel for Koin, filling all four constructor arguments
 * from the requesting scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.profile.ui.viewModel.FragmentImageCroppingScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentImageCroppingScreenViewModelDefinition :
    Function2<Scope, ParametersHolder, FragmentImageCroppingScreenViewModel> {

    /**
     * Each positional scope.get() takes its type from the constructor parameter at that position,
     * so adding or removing a parameter means changing the number of calls here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FragmentImageCroppingScreenViewModel =
        FragmentImageCroppingScreenViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
