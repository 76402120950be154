/*
 * Builds the SOSHelper from an ITimerProvider, looked up by explicit type, and a second inferred
 * dependency.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.sos.util.DefaultSOSHelper
import com.pelderix.juno.features.sos.util.SOSHelper
import com.pelderix.juno.services.timerProvider.ITimerProvider

import org.koin.core.definition.Definition

/**
 * The arguments are positional, so their order must match DefaultSOSHelper's constructor.
 */
internal val SOSHelperDefinition: Definition<SOSHelper> = {
    DefaultSOSHelper(get<ITimerProvider>(), get())
}
