/*
 * Builds an EmailLinkExpiredViewModel for Koin by resolving each of its four constructor
 * dependencies from the given scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.signIn.ui.viewModel.EmailLinkExpiredViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailLinkExpiredViewModelDefinition : (Scope, ParametersHolder) -> EmailLinkExpiredViewModel {
    /**
     * Each type comes from the named parameter, and Koin throws if any one is unregistered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmailLinkExpiredViewModel {
        return EmailLinkExpiredViewModel(
            loginFlow = scope.get(),
            sessionManager = scope.get(),
            permissionsService = scope.get(),
            coordinator = scope.get()
        )
    }
}
