/*
 * Holds an id, a renamable name, battery and signal integers, and optional FirmwareInfo.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

@Keep
data class LinkedDevice(
    val id: String,
    var name: String,
    val batteryLevel: Int,
    val signalStrength: Int,
    val firmwareInfo: FirmwareInfo? = null
)
