package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers LocationService implemented ADT.getLocationService() from the SDK
 */
val AppModuleLocationService = { _: Scope, _: ParametersHolder -> ADT.getLocationService() }
