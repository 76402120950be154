/*
 * Supplies MainActivityViewModel through Koin as a function typed to return a plain ViewModel,
 * using the held qualifier and parameters.
 */
package com.pelderix.juno

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityViewModelProvider (
    private val thisViewModel: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): () -> ViewModel {
    /**
     * Callers that need MainActivityViewModel members must cast the result, because the declared
     * return type is ViewModel.
     */
    override operator fun invoke(): ViewModel {
        // The view model owner is left at its default
        return thisViewModel.getViewModel(qualifier, MainActivityViewModel::class, parameters = parameters)
    }
}
