/*
 * Forwards each drive location update it is given to the shared event bus, from one lazily created
 * instance; get ignores the context it is passed.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.bus.BusProvider;

/**
 * Publishes what the recording drive does to the app, on the bus.
 */
class RecordingController {
    private static RecordingController instance;

    static synchronized RecordingController get(@NonNull Context context) {
        if (instance == null) {
            instance = new RecordingController();
        }
        return instance;
    }

    public void publish(@NonNull DriveLocationUpdate update) {
        BusProvider.getInstance().post(update);
    }
}
