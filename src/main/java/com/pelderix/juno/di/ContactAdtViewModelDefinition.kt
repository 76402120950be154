/*
 * Creates a ContactAdtViewModel whose only dependency, settingsFlow, is resolved from the Koin
 * scope by type each time invoke runs.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.settings.viewModel.ContactAdtViewModel
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactAdtViewModelDefinition :
    Function2<Scope, ParametersHolder, ContactAdtViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ContactAdtViewModel(
        settingsFlow = scope.get()
    )
}
