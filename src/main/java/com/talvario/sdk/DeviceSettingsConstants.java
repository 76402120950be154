/*
 * Holds one constant: the gyroscope setting's default, true.
 */
package com.talvario.sdk;

/**
 * Defaults of the device settings sent to the server.
 */
class DeviceSettingsConstants {
    public static final boolean PREF_HAS_GYROSCOPE_DEFAULT = true;
}
