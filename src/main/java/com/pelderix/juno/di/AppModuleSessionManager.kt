package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Registers SessionManager implemented with a ADT.getSessionManager() from the SDK
 */
val AppModuleSessionManager = { _: Scope, _: ParametersHolder -> ADT.getSessionManager() }
