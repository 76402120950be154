/*
 * Obtains the NewDashboardViewModel through Koin's ViewModel support when invoked, and returns it
 * typed only as ViewModel. Unlike the other providers, it does not use getKoinScope.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NewDashboardFragmentViewModelProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) : Function0<ViewModel>  {
    override fun invoke(): ViewModel {
        // The ViewModel store keeps the instance for its owner, so the parameter function only has
        // an effect when a new ViewModel is created.
        return callbacks.getViewModel(qualifier = qualifier, clazz = NewDashboardViewModel::class, parameters = function)
    }

}
