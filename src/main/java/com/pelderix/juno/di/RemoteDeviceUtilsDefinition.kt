/*
 * Supplies Koin with a RemoteDeviceUtils backed by DefaultRemoteDeviceUtils.
 */
package com.pelderix.juno.di

import com.pelderix.juno.features.remoteSOSDevice.utils.DefaultRemoteDeviceUtils
import com.pelderix.juno.features.remoteSOSDevice.utils.RemoteDeviceUtils

import org.koin.core.definition.Definition

/**
 * It is built from two container lookups, passed as context and permissionsService.
 */
internal val RemoteDeviceUtilsDefinition: Definition<RemoteDeviceUtils> = {
    DefaultRemoteDeviceUtils(
        context = get(),
        permissionsService = get()
    )
}
