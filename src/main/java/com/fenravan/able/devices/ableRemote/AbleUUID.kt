/*
 * Gives each GATT service, characteristic and descriptor of the remote a full 128-bit UUID, built
 * once when the enum class loads. Two private helpers widen a 16-bit short value. sig places it in
 * the standard Bluetooth base UUID. able places it in the vendor base, in the same character
 * position.
 */
package com.fenravan.able.devices.ableRemote

import java.util.UUID

/**
 * The GATT services, characteristics and descriptor that an ABLE remote exposes. Standard ones use
 * the Bluetooth base UUID; the ABLE service and its characteristics share one vendor base.
 */
enum class AbleUUID(val uuid: UUID) {
    // The reader reads the GAP characteristics below from this service.
    GENERIC_ATTRIBUTE_SERVICE(sig(0x1800)),
    DEVICE_INFORMATION_SERVICE(sig(0x180A)),
    BATTERY_SERVICE(sig(0x180F)),
    ABLE_SERVICE(able(0x0001)),

    GAP_DEVICE_NAME_CHARACTERISTIC(sig(0x2A00)),
    APPEARANCE_CHARACTERISTIC(sig(0x2A01)),
    PERIPHERAL_PREFERRED_CONNECTION_PARAMS_CHARACTERISTIC(sig(0x2A04)),
    CENTRAL_ADDRESS_RESOLUTION_CHARACTERISTIC(sig(0x2AA6)),
    BATTERY_LEVEL_CHARACTERISTIC(sig(0x2A19)),
    MODEL_NUM_CHARACTERISTIC(sig(0x2A24)),
    FIRMWARE_REVISION_CHARACTERISTIC(sig(0x2A26)),
    HARDWARE_REVISION_CHARACTERISTIC(sig(0x2A27)),
    SOFTWARE_REVISION_CHARACTERISTIC(sig(0x2A28)),
    MANUFACTURER_NAME_CHARACTERISTIC(sig(0x2A29)),

    BUTTON_CHARACTERISTIC(able(0x0002)),
    LED_CHARACTERISTIC(able(0x0003)),
    BUTTON_ACTION_CHARACTERISTIC(able(0x0004)),
    BUTTON_FEEDBACK_CHARACTERISTIC(able(0x0005)),
    ABLE_DEVICE_NAME_CHARACTERISTIC(able(0x0006)),

    CCC_DESCRIPTOR(sig(0x2902))
}

/**
 * Formats the value as four lowercase hex digits in characters 5 to 8, so 0x180F gives
 * 0000180f-0000-1000-8000-00805f9b34fb.
 */
private fun sig(short: Int): UUID = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", short))

/**
 * Uses the same four-digit slot as sig, so able(0x0002) gives a UUID starting a61e0002 followed by
 * the fixed vendor suffix.
 */
private fun able(short: Int): UUID = UUID.fromString(String.format("a61e%04x-5a1c-4b7e-9d2e-6b1e0a5ab1e0", short))
