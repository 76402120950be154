/*
 * Defers fetching TrackerViewModel through Koin until invoke. It is returned as the base ViewModel
 * type, and the component passed as callbacks determines where it is looked up.
 */
package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import kotlin.jvm.internal.Lambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The Lambda arity of 0 matches Function0. Because invoke is declared to return ViewModel, callers
 * that need TrackerViewModel members must cast the result. The parameter supplier is handed to
 * Koin as is.
 */
class TrackerViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    // The view model owner is left at its default
    override fun invoke(): ViewModel =
        callbacks.getViewModel(qualifier = qualifier, clazz = TrackerViewModel::class, parameters = function)
}
