/*
 * Koin factory for TutorialDetailsViewModel, resolving coordinator, store, loading service and
 * subscription repository from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.dashBoard.ui.viewModel.TutorialDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TutorialDetailsViewModelDefinition : (Scope, ParametersHolder) -> TutorialDetailsViewModel {
    /**
     * Named arguments tie each get() to a constructor parameter's type rather than to its
     * position.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TutorialDetailsViewModel {
        return TutorialDetailsViewModel(
            coordinator = scope.get(),
            adtStore = scope.get(),
            loadingService = scope.get(),
            subscriptionRepo = scope.get()
        )
    }
}
