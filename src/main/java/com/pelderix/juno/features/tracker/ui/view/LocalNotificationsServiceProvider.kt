/*
 * Defers a Koin lookup of LocalNotificationsService behind a zero-argument function. Each invoke
 * repeats the resolution against the component's scope instead of storing the result.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.inAppNotificationsService.LocalNotificationsService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LocalNotificationsServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Lambda<LocalNotificationsService>(0), Function0<LocalNotificationsService> {

    /**
     * The qualifier and the parameter supplier are forwarded unchanged. Koin throws if no matching
     * definition is registered in the scope.
     */
    override fun invoke(): LocalNotificationsService =
        callbacks.getKoinScope().get(qualifier, function)
}
