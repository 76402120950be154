/*
 * Lazily resolves EmergencyContactsManager from a component's Koin scope. The qualifier and the
 * optional parameters factory go to the lookup unchanged, and the opt-in covers the internal
 * getKoinScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EmergencyContactsManagerInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(EmergencyContactsManager::class, qualifier, parameters)
}
