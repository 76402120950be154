/*
 * Wraps a Koin lookup of AlerterNotificationsManager in a zero-argument function, so the lookup
 * waits until invoke is called and runs again on every call, with nothing cached here.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.inAppNotificationsService.alerter.AlerterNotificationsManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AlerterNotificationsManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Lambda<AlerterNotificationsManager>(0), Function0<AlerterNotificationsManager> {

    /**
     * Resolves from the scope tied to the callbacks object. A null qualifier asks for the
     * unqualified definition, and a null supplier passes no parameters.
     */
    override fun invoke(): AlerterNotificationsManager =
        callbacks.getKoinScope().get(qualifier, function)
}
