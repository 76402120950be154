package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registers PermissionsService implemented ADT.getPermissionsService() from the SDK */
val AppModulePermissionsService = { _: Scope, _: ParametersHolder -> ADT.getPermissionsService() }
