/*
 * Constructs a FragmentWebViewViewModel with no arguments, so this definition reads nothing from
 * the scope and injects no collaborators into it.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.webView.ui.viewModel.FragmentWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FragmentWebViewViewModelDefinition : (Scope, ParametersHolder) -> FragmentWebViewViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): FragmentWebViewViewModel {
        return FragmentWebViewViewModel()
    }
}
