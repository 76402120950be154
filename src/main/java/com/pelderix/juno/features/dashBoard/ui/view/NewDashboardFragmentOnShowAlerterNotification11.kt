/*
 * Binds the view model's onAlerterNotificationClicked as a one-argument function value, so a click
 * on an alerter notification reports its AlerterNotificationType straight to the view model.
 */
package com.pelderix.juno.features.dashBoard.ui.view

import com.pelderix.juno.features.dashBoard.ui.viewModel.NewDashboardViewModel
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationType
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("FunctionName", "ClassName")
internal class `NewDashboardFragment$onShowAlerterNotification$1$1`(
    receiver: Any?
) : FunctionReferenceImpl(1, receiver, NewDashboardViewModel::class.java, "onAlerterNotificationClicked", "onAlerterNotificationClicked(Lcom/pelderix/juno/services/inAppNotificationsService/alerter/AlerterNotificationType;)V", 0), Function1<AlerterNotificationType, Any?> {
    /**
     * The receiver is cast to NewDashboardViewModel; a fragment receiver here would fail the cast.
     */
    override fun invoke(p0: AlerterNotificationType) {
        (receiver as NewDashboardViewModel).onAlerterNotificationClicked(p0)
    }
}
