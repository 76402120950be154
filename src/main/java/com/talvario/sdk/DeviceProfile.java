/*
 * Probes the SensorManager once, in the constructor, for an accelerometer, a gyroscope and a
 * significant-motion sensor, and exposes the answers as fixed Capabilities. Without a
 * SensorManager every flag is false.
 */
package com.talvario.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.annotation.NonNull;

/**
 * The sensors this phone has, as the detectors need them.
 */
class DeviceProfile {
    /** Which sensors are present. */
    static class Capabilities {
        public final boolean accelerometer;
        public final boolean gyroscope;
        public final boolean significantMotion;

        Capabilities(boolean accelerometer, boolean gyroscope, boolean significantMotion) {
            this.accelerometer = accelerometer;
            this.gyroscope = gyroscope;
            this.significantMotion = significantMotion;
        }
    }

    /**
     * Fixed at construction; probing again requires a new DeviceProfile.
     */
    private final Capabilities capabilities;

    DeviceProfile(@NonNull Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // A sensor counts as present when the platform reports a default sensor of that type.
        capabilities = new Capabilities(
                sm != null && sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null,
                sm != null && sm.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null,
                sm != null && sm.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION) != null);
    }

    @NonNull
    public Capabilities getCapabilities() {
        return capabilities;
    }
}
