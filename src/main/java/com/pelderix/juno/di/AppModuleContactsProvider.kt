package com.pelderix.juno.di

import android.content.Context

import com.pelderix.sdk.sos.emergencyContactsManager.EmergencyContactsManager
import com.pelderix.sdk.sos.utils.PermissionsService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers IContactsProvider built by getContactProvider */
val AppModuleContactsProvider = { scope: Scope, _: ParametersHolder ->
    getContactProvider(
        context = scope.get<Context>(),
        permissionService = scope.get<PermissionsService>(),
        contactsManager = scope.get<EmergencyContactsManager>()
    )
}
