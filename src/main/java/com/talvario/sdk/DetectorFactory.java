/*
 * Builds a DetectorConfig from the environment's user preferences and the profile's gyroscope
 * flag.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * Builds the phone-only detector's settings for this device.
 */
class DetectorFactory {
    @NonNull
    static DetectorConfig create(@NonNull CoreEnv env, @NonNull DeviceProfile deviceProfile) {
        return new DetectorConfig(env.getSp(), deviceProfile.getCapabilities().gyroscope);
    }
}
