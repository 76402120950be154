/*
 * Models failures as a closed set of value types; each exposes a message, a few add context such
 * as a uid, a throwable or a hardware string, and callers tell them apart by subtype.
 */
package com.pelderix.juno.services.bleService

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these classes, and sealing lets a when over
 * the subtypes be exhaustive without an else branch.
 */
@Keep
sealed class PanicButtonError {
    /**
     * Nullable here, but the subtypes with default messages override it as a non-null String, so
     * their message is never null.
     */
    abstract val message: String?

    @Keep
    data class GenericError(override val message: String?, val throwable: Throwable?) :
        PanicButtonError()

    @Keep
    data class RemoteNotFoundError(val uid: String, override val message: String?) :
        PanicButtonError()

    @Keep
    data class MaxDevicesEnrolledError(override val message: String?) :
        PanicButtonError()

    @Keep
    data class NoUpdateAvailableError(override val message: String?) :
        PanicButtonError()

    @Keep
    data class PermissionsNotGrantedError(override val message: String?) :
        PanicButtonError()

    @Keep
    data class UpdateRequiredError(override val message: String?) :
        PanicButtonError()

    @Keep
    data class WirelessUpgradeUnavailable(override val message: String?) :
    PanicButtonError()

    @Keep
    data class DeviceNotFound(override val message: String = "Device Not Found") :
        PanicButtonError()

    @Keep
    data class DeviceNotLinked(override val message: String = "no device has been linked") : PanicButtonError()

    @Keep
    data class DeviceNotConnected(override val message: String = "Device not connected") :
        PanicButtonError()

    /**
     * Here message is a var, so it can be reassigned after creation, and equals and hashCode
     * follow its current value.
     */
    @Keep
    data class DeviceUpdateFailed(override var message: String = "Update failed due to an unknown reason") :
        PanicButtonError()

    @Keep
    data class LinkedDeviceNotFound(override val message: String = "Linked device not found") :
    PanicButtonError()

    @Keep
    data class SDKNotRunning(override val message: String?) :
        PanicButtonError()

    @Keep
    data class BackgroundLocationPermissionsRequired(override val message: String?)
        : PanicButtonError()

    /**
     * Both fields are mutable and both count in data class equality.
     */
    @Keep
    data class InvalidHardware(override var message: String?,
                               var hw: String?
    ) : PanicButtonError()

    @Keep
    data class BadParams(override val message: String?) : PanicButtonError()
}
