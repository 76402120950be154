/*
 * Supplies Koin with a RemoteSOSDeviceFlow backed by DefaultRemoteSOSDeviceFlow.
 */
package com.pelderix.juno.di

import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow
import com.pelderix.juno.services.navigation.RemoteSOSDeviceFlow

import org.koin.core.definition.Definition

/**
 * Four container lookups fill navigator, flowRepository, bleService and remoteDeviceUtils, with
 * each type inferred from its parameter.
 */
internal val RemoteSOSDeviceFlowDefinition: Definition<RemoteSOSDeviceFlow> = {
    DefaultRemoteSOSDeviceFlow(
        navigator = get(),
        flowRepository = get(),
        bleService = get(),
        remoteDeviceUtils =get()
    )
}
