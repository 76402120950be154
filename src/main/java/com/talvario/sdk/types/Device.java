/*
 * Holds the state enums the SDK reports, plus one static check; there is no instance state, and
 * isFakeEnvironment reads only system build properties.
 */
package com.talvario.sdk.types;

import android.os.Build;

/**
 * Device states the SDK reports, and whether it runs on a real device.
 */
public class Device {
    public enum LocationPermissionState { ALWAYS, WHEN_IN_USE, PERMISSION_DENIED, SYSTEM_DISABLED }

    public enum ActivityRecognitionPermissionState { GRANTED, DENIED }

    public enum BluetoothPermissionState { GRANTED, DENIED }

    public enum BluetoothState { ON, OFF }

    public enum GPSProviderChange { ENABLED, DISABLED }

    public enum NetlocProviderChange { ENABLED, DISABLED }

    public enum NetworkState { CONNECTED, DISCONNECTED }

    public enum WiFiState { ON, OFF, UNKNOWN }

    public enum IgnoreBatteryOptimizationState { ON, OFF }

    /**
     * True on emulators and test hosts, where the native filter engine does not run.
     */
    public static boolean isFakeEnvironment() {
        // A null FINGERPRINT becomes an empty string, so the prefix and contains checks below do
        // not throw on it.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        // Any one match suffices and short-circuits the rest: a fingerprint starting "generic" or
        // hardware containing "ranchu" returns true.
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("robolectric") || "robolectric".equals(Build.DEVICE)
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
