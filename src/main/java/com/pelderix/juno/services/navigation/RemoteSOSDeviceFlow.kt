/*
 * Declares the remote SOS device steps on top of Flow: listing, setup, requirements, details,
 * rename, test, delete and update. The update origin can be read from remoteDeviceUpdateOrigin or
 * passed to updateDevice and updateConfirmation, and finishUpdate takes the result as a Boolean.
 */
package com.pelderix.juno.services.navigation

import com.pelderix.juno.services.navigation.DefaultRemoteSOSDeviceFlow.RemoteDeviceUpdateOrigin

interface RemoteSOSDeviceFlow : Flow {

    val remoteDeviceUpdateOrigin : RemoteDeviceUpdateOrigin

    fun deviceIncompatible()

    fun deleteDevice()

    fun deleteSuccessful()

    fun remoteDeviceDetails(deviceId : String)

    fun setup(isAutomaticFlow : Boolean)


    // Add remote device
    fun remoteDevices(isAutomaticFlow : Boolean)

    fun requirements()

    // Update remote device
    fun updateDevice(updateOrigin: RemoteDeviceUpdateOrigin)

    fun updateAlmostDone()

    fun renameDevice()

    fun testDevice()


    fun updateConfirmation(origin: RemoteDeviceUpdateOrigin, isMandatory: Boolean)

    fun updateCompleted()

    fun updateError()

    fun finishUpdate(isUpdateSuccessful: Boolean)
}
