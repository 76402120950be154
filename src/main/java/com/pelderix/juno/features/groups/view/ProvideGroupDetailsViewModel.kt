/*
 * Lets any component lazily obtain a GroupDetailsViewModel through Koin's getViewModel, forwarding
 * the optional qualifier and parameters.
 */
package com.pelderix.juno.features.groups.view

import android.content.ComponentCallbacks
import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun ComponentCallbacks.provideGroupDetailsViewModel(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): Lazy<GroupDetailsViewModel> = lazy(LazyThreadSafetyMode.NONE) {
    // With LazyThreadSafetyMode.NONE no lock guards this creation, so the first read should happen
    // on one thread.
    getViewModel<GroupDetailsViewModel>(qualifier = qualifier, parameters = parameters)
}
