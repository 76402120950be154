package com.pelderix.juno.features.tracker.ui.view

import com.pelderix.juno.features.tracker.ui.viewModel.TrackerViewModel
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationType
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to TrackerViewModel, not the fragment: receiver must be a TrackerViewModel or invoke
 * throws ClassCastException when a notification is clicked.
 */
internal class AlerterNotificationClickedFunction(
    receiver: Any
) : FunctionReferenceImpl(1, receiver, TrackerViewModel::class.java, "onAlerterNotificationClicked", "onAlerterNotificationClicked(Lcom/pelderix/juno/services/inAppNotificationsService/alerter/AlerterNotificationType;)V", 0),
    Function1<AlerterNotificationType, Any?> {
    public override fun invoke(type: AlerterNotificationType) {
        val trackerViewModel = receiver as TrackerViewModel
        trackerViewModel.onAlerterNotificationClicked(type)
    }
}
