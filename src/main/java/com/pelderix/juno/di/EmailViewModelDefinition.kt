/*
 * Builds an EmailViewModel for Koin by resolving its five collaborators from the scope that runs
 * this lambda and passing each one by parameter name.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.onBoarding.ui.viewModel.EmailViewModel
import com.pelderix.juno.services.analytics.AnalyticsServiceContainer
import com.pelderix.juno.services.navigation.AccountRecoveryFlow
import com.pelderix.juno.services.navigation.NavCoordinator
import com.pelderix.juno.services.navigation.RegistrationFlow
import com.pelderix.sdk.sos.sessionManager.SessionManager
import org.koin.core.definition.Definition

/**
 * Named arguments are evaluated in the order written, so the get calls resolve top to bottom; any
 * unregistered type makes get throw and stops construction.
 */
internal val EmailViewModelDefinition: Definition<EmailViewModel> = {
    EmailViewModel(
        registrationFlow = get<RegistrationFlow>(),
        sessionManager = get<SessionManager>(),
        analyticsServiceContainer = get<AnalyticsServiceContainer>(),
        navCoordinator = get<NavCoordinator>(),
        accountRecoveryFlow = get<AccountRecoveryFlow>()
    )
}
