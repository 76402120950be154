package com.pelderix.juno.di

import com.pelderix.sdk.sos.adtsos.ADT

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves SOS with the ADT.getSos() SDK singleton from the SDK
 * */
val AppModuleSos = { _: Scope, _: ParametersHolder -> ADT.getSos() }
