/*
 * Constructs LearnMoreViewModel for Koin with no dependencies. Neither the scope nor the
 * parameters are read, and each call makes a new instance.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.viewModel.LearnMoreViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LearnMoreViewModelDefinition :
    (Scope, ParametersHolder) -> LearnMoreViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): LearnMoreViewModel {
        return LearnMoreViewModel()
    }

}
