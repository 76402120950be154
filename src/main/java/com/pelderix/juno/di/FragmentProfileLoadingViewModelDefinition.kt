/*
 * Creates a FragmentProfileLoadingViewModel from seven dependencies, each resolved from the Koin
 * scope by the type of its constructor parameter.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.profile.ui.viewModel.FragmentProfileLoadingViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentProfileLoadingViewModelDefinition :
    Function2<Scope, ParametersHolder, FragmentProfileLoadingViewModel> {
    /**
     * The get() calls run top to bottom; the first missing definition throws and skips the rest.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = FragmentProfileLoadingViewModel(
        sessionManager = scope.get(),
        loginFlow = scope.get(),
        coordinator = scope.get(),
        analyticsServiceContainer = scope.get(),
        loadingService = scope.get(),
        adtStore = scope.get(),
        appRepo = scope.get()
    )
}
