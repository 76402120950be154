/*
 * Supplies Koin with a VoiceActivationFlow backed by DefaultVoiceActivationFlow.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultVoiceActivationFlow
import com.pelderix.juno.services.navigation.VoiceActivationFlow

import org.koin.core.definition.Definition

/**
 * Both arguments are positional get() calls, typed by the constructor's parameter order.
 */
internal val VoiceActivationFlowDefinition: Definition<VoiceActivationFlow> = {
    DefaultVoiceActivationFlow(
        get(),
        get()
    )
}
