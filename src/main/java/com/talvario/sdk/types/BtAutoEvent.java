package com.talvario.sdk.types;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The phone connected to or disconnected from a car's Bluetooth (the vehicle is a hash of its
 * address).
 */
public class BtAutoEvent {
    private static final String EXTRA_CONNECTED = "com.talvario.extra.EXTRA_BT_AUTO_CONNECTED";
    private static final String EXTRA_VEHICLE = "com.talvario.extra.EXTRA_BT_AUTO_VEHICLE";

    public final boolean connected;
    public final String vehicle;

    public BtAutoEvent(boolean connected, @NonNull String vehicle) {
        this.connected = connected;
        this.vehicle = vehicle;
    }

    @NonNull
    public Intent toIntent(@NonNull String action) {
        return new Intent(action).putExtra(EXTRA_CONNECTED, connected).putExtra(EXTRA_VEHICLE, vehicle);
    }

    /** The event in the intent, or null if it carries none. */
    @Nullable
    public static BtAutoEvent fromIntent(@NonNull Intent intent) {
        String vehicle = intent.getStringExtra(EXTRA_VEHICLE);
        if (vehicle == null || !intent.hasExtra(EXTRA_CONNECTED)) {
            return null;
        }
        return new BtAutoEvent(intent.getBooleanExtra(EXTRA_CONNECTED, false), vehicle);
    }

    @Override
    public String toString() {
        return "BtAutoEvent{connected=" + connected + ", vehicle=" + vehicle + "}";
    }
}
