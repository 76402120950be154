/*
 * Models button clicks, connection changes, battery, RSSI and version-incompatible signals as one
 * sealed hierarchy of data classes, each with a name that defaults to its own class name; only
 * ClickDouble carries a payload.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep
import com.pelderix.sdk.sos.model.ADTError
import com.pelderix.sdk.sos.utils.ADTResult

@Keep
sealed class BLEEvent{
    /**
     * Each subclass defaults this to its Java binary name, for example
     * "com.pelderix.juno.services.bleService.BLEEvent$ClickSingle".
     */
    abstract val name: String

    /**
     * With only a name property, two instances built with the default name compare equal.
     */
    @Keep
    data class ClickHoldRelease(
        override val name: String = ClickHoldRelease::class.java.name
    ): BLEEvent()

    @Keep
    data class ClickHold(
        override val name: String = ClickHold::class.java.name
    ): BLEEvent()

    @Keep
    data class ClickSingle(
        override val name: String = ClickSingle::class.java.name
    ): BLEEvent()

    /**
     * Result has no default, so every caller must supply it; testing is false unless set.
     */
    @Keep
    data class ClickDouble(
        override val name: String = ClickDouble::class.java.name,
        val result: ADTResult<String, ADTError>,
        val testing: Boolean = false,
    ): BLEEvent()

    @Keep
    data class Connected (
        override val name: String = Connected::class.java.name
    ) : BLEEvent()

    @Keep
    data class Disconnected (
        override val name: String = Disconnected::class.java.name
    ) : BLEEvent()

    @Keep
    data class Battery (
        override val name: String = Battery::class.java.name
    ) : BLEEvent()

    /**
     * Like Battery, this carries no reading, only its name.
     */
    @Keep
    data class RSSI (
        override val name: String = RSSI::class.java.name
    ) : BLEEvent()

    @Keep
    data class VersionIncompatible (
        override val name: String = VersionIncompatible::class.java.name
    ) : BLEEvent()
}
