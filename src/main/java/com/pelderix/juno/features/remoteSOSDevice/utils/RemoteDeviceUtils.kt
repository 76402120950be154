/*
 * Describes how a remote device's raw battery level and rssi become drawable ids, text and detail
 * rows, plus a readiness check. DefaultRemoteDeviceUtils implements it.
 */
package com.pelderix.juno.features.remoteSOSDevice.utils

import com.pelderix.juno.features.remoteSOSDevice.adapter.RemoteDeviceDetailsAdapter

interface RemoteDeviceUtils {
    fun getSignalDrawable(rssi: Int): Int

    fun getBatteryDrawable(batteryLevel: Int): Int

    fun getRemoteDeviceDetails(
            batteryLevel: Int,
            rssi: Int
    ): List<RemoteDeviceDetailsAdapter.RemoteDeviceDetail>

    fun getBatteryDescription(batteryLevel: Int): String

    fun getSignalStrengthSecondaryDescription(rssi: Int): String

    /**
     * In DefaultRemoteDeviceUtils this check picks the out-of-range wording.
     */
    fun areRemoteDeviceRequirementsMet(): Boolean
}
