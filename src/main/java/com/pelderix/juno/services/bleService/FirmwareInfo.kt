/*
 * Holds a firmware version, an optional update value, and mandatory and upgradable flags.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

@Keep
data class FirmwareInfo(
    var firmwareVersion: String,
    var firmwareUpdate: String?,
    var isMandatory: Boolean,
    var isUpgradable: Boolean = true
)
