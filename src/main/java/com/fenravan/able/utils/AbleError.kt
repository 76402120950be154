/*
 * Models the SDK's failures as a closed set of value types, so a `when` over `AbleError` can cover
 * every case exhaustively. Each subclass exposes a message, and all but GenericError provide
 * default text, some of it built from their own fields.
 */
package com.fenravan.able.utils

import androidx.annotation.Keep

@Keep
sealed class AbleError {
    /**
     * Nullable because GenericError passes its caller's message through unchanged, null included.
     */
    abstract val message: String?
    @Keep data class GenericError(
        override val message: String?,
        val throwable: Throwable? = null
    ) : AbleError()

    @Keep data class PermissionsNotGrantedError(override val message: String? =
        "Permissions not granted") : AbleError()

    @Keep data class MaxDevicesEnrolledError(override val message: String? =
        "Maximum number of devices already enrolled") : AbleError()

    /**
     * The default is built from uid when the object is constructed, so an explicit message
     * replaces it and leaves uid out of the text.
     */
    @Keep data class RemoteNotFoundError(val uid: String,
                        override val message: String? = "Remote <$uid> not found") : AbleError()

    @Keep data class UpdateRequiredError(override val message: String? =
        "Remote requires firmware update.  SDK Version is not compatible with Remote.") : AbleError()

    @Keep data class NoUpdateAvailableError(override val message: String? =
        "Remote software is up-to-date") : AbleError()

    @Keep data class NotCompatible(override val message: String? =
        "Remote does not support wireless updates; Please return to ExampleCorp for updating.") : AbleError()

    @Keep data class NotRunning(override val message: String? =
        "SDK has not been initialized.  Call 'start()' before using this API") : AbleError()

    @Keep data class NotConnected(override val message: String? =
        "Remote is not connected") : AbleError()

    @Keep data class BackgroundLocationPermissionsRequired(override val message: String? =
        "Background capabilities disabled") : AbleError()

    /**
     * A null hw appears in the default message as the literal text null.
     */
    @Keep data class InvalidHardware(val hw: String?,
        override val message: String? = "Hardware is not supported: $hw") : AbleError()

    @Keep data class UpgradeError(val eMessage: String,
        override val message: String? = "Error occurred during Remote upgrade process: $eMessage") : AbleError()

    @Keep data class NoManagedDevices(override val message: String? = "No managed remotes were found") : AbleError()

    @Keep data class BadParam(override val message: String? = "Invalid parameter passed in") : AbleError()
}
