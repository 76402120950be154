/*
 * Supplies a timer provider typed as ITimerProvider.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.timerProvider.ITimerProvider
import com.pelderix.juno.services.timerProvider.TimerProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses nothing from the scope, and each call of this lambda constructs a new TimerProvider.
 */
val AppModuleTimerProvider = { _: Scope, _: ParametersHolder -> TimerProvider() as ITimerProvider }
