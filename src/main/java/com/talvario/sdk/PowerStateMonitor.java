/*
 * Reports whether the device is interactive, using the PowerManager system service looked up once
 * from the given Context.
 */
package com.talvario.sdk;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.NonNull;

class PowerStateMonitor {
    private final PowerManager powerManager;

    public PowerStateMonitor(@NonNull Context context) {
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public boolean isInteractive() {
        return powerManager.isInteractive();
    }

}
