/*
 * Turns a Koin lookup of NotificationChannelsFactory into a zero-argument function, so resolution
 * happens only when invoke runs and again on each later call.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.inAppNotificationsService.NotificationChannelsFactory
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NotificationChannelsFactoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Lambda<NotificationChannelsFactory>(0), Function0<NotificationChannelsFactory> {

    /**
     * Looks up the factory in the scope bound to the callbacks object. A null qualifier or a null
     * supplier leaves that option unused.
     */
    override fun invoke(): NotificationChannelsFactory =
        callbacks.getKoinScope().get(qualifier, function)
}
