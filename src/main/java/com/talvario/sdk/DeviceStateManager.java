/*
 * On every app start, runs an immediate anomaly check through AnomalyChecker, tagged app_start.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * Checks the device state (location, permissions, Bluetooth) when the app starts, so warnings
 * appear or clear as soon as the user is back.
 */
public class DeviceStateManager extends AbstractManager {
    public DeviceStateManager(@NonNull Model model) {
        super(model);
    }

    @Override
    public void onStart() {
        AnomalyChecker.get(context).checkNow("app_start");
    }
}
