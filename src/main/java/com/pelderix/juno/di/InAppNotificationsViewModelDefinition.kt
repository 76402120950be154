/*
 * Builds an InAppNotificationsViewModel as a Koin definition from the notifications navigation
 * flow and the in-app notifications service, both resolved from the scope.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.inAppNotifications.viewModel.InAppNotificationsViewModel
import com.pelderix.juno.services.inAppNotificationsService.InAppNotificationsService
import com.pelderix.juno.services.navigation.NotificationsFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppNotificationsViewModelDefinition: Function2<Scope, ParametersHolder, InAppNotificationsViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): InAppNotificationsViewModel {
        // Both lookups use the declared type, and a missing binding makes Koin throw before the
        // view model exists.
        val notificationsFlow: NotificationsFlow = scope.get()
        val inAppNotificationsService: InAppNotificationsService = scope.get()
        return InAppNotificationsViewModel(notificationsFlow, inAppNotificationsService)
    }
}
