/*
 * Turns a view model into a one-argument function over AppSpot that calls the model's
 * onNotificationClicked method.
 */
package com.pelderix.juno.features.groups.view

import com.pelderix.juno.features.groups.viewModel.GroupDetailsViewModel
import com.pelderix.juno.services.mapService.AppSpot

import kotlin.jvm.internal.FunctionReferenceImpl

internal class NotificationClickedReference(viewModel: Any?) :
    FunctionReferenceImpl(
        1,
        viewModel,
        GroupDetailsViewModel::class.java,
        "onNotificationClicked",
        "onNotificationClicked(Lcom/pelderix/juno/services/mapService/AppSpot;)V",
        0
    ),
    Function1<AppSpot, Any?>
{
    /**
     * The receiver is not checked until this cast, so a receiver that is not a
     * GroupDetailsViewModel fails on the first invoke.
     */
    override fun invoke(p1: AppSpot) {
        (this.receiver as GroupDetailsViewModel).onNotificationClicked(p1)
    }
}
