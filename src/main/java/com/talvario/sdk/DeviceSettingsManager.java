/*
 * When the app starts, asks the syncer to send the device settings for a signed-in user, and only
 * logs the outcome.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * Sends the device's settings (permissions, notification state, pending data) to the server when
 * the app starts, so the server sees changes the user made while the app was away.
 */
public class DeviceSettingsManager extends AbstractManager {
    public DeviceSettingsManager(@NonNull Model model) {
        super(model);
    }

    @Override
    public void onStart() {
        // Skipped until the user has signed in.
        if (!model.isAuthenticated()) {
            return;
        }
        Syncher.get(context).sendDeviceSettings(new SyncCallback() {
            @Override
            public void finished(boolean failed) {
                // The result is only logged; a failure is not retried here.
                CLog.v("DeviceSettingsManager", "device settings sent, failed=" + failed);
            }
        });
    }
}
