/*
 * Looks up the IContactsProvider binding in the given component's Koin scope each time it is
 * invoked, and returns it as Any for the caller to cast.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package com.pelderix.juno.features.tracker.ui.view

import android.content.ComponentCallbacks
import com.pelderix.juno.services.emergencyContacts.IContactsProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactsProviderInject(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        callbacks.getKoinScope().get<Any>(IContactsProvider::class, qualifier, parameters)
}
