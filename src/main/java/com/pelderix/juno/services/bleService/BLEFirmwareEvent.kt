/*
 * Models firmware upgrade stages as sealed subtypes, so a single nullable stream carries any of
 * them and a when over them can be exhaustive.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

@Keep
sealed class BLEFirmwareEvent {
    /**
     * Each default is the subclass's JVM name, so default instances compare equal and a StateFlow
     * skips repeating one.
     */
    abstract val name: String

    @Keep
    data class UpgradeStarted(
        override val name: String = UpgradeStarted::class.java.name
    ) : BLEFirmwareEvent()


    @Keep
    data class UpgradeInProgress(
        override val name: String = UpgradeInProgress::class.java.name
    ) : BLEFirmwareEvent()


    @Keep
    data class UpgradeFinished(
        override val name: String = UpgradeFinished::class.java.name
    ) : BLEFirmwareEvent()


    @Keep
    data class UpgradeError(
        override val name: String = UpgradeError::class.java.name
    ) : BLEFirmwareEvent()


    @Keep
    data class UpgradedDeviceConnected(
        override val name: String = UpgradedDeviceConnected::class.java.name
    ) : BLEFirmwareEvent()
}
