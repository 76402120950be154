package com.fenravan.able.scanning

import androidx.annotation.Keep

@Keep
enum class StatusType {
    /**
     * Bluetooth Low Energy is not supported by this device.
     */
    BLE_NOT_SUPPORTED,

    /**
     * The Bluetooth Adapter on this device is not enabled.
     */
    BLUETOOTH_DISABLED,

    /**
     * Location Services is off.
     */
    LOCATION_DISABLED,

    /**
     * Background location services are denied.
     */
    BACKGROUND_LOCATION_DISABLED,

    /**
     * Scanning for remotes has completed.
     */
    SCAN_COMPLETE,

    /**
     * The SDK is ready.
     */
    SDK_READY,

    /**
     * Association failed for the devices provided
     */
    ASSOCIATION_FAILED,

    DEBUG
}
