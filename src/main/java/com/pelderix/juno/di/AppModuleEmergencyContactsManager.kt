package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers EmergencyContactsManager implemented ADT.getEmergencyContactsManager() from the SDK
 */
val AppModuleEmergencyContactsManager = { _: Scope, _: ParametersHolder -> ADT.getEmergencyContactsManager() }
