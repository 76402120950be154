/*
 * The app calls these from its lifecycle callbacks. Creation, start and each heartbeat refresh the
 * AuthSession for the model's context. Resume and pause send a local foreground broadcast carrying
 * true or false.
 */
package com.talvario.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The app's side of the telematics service: it keeps the service running while a user is
 * signed in and tells it when the app comes to the foreground or leaves it.
 */
public class TelematicsServiceManager {
    private final Model model;

    public TelematicsServiceManager(@NonNull Model model) {
        this.model = model;
    }

    public void onCreate() {
        AuthSession.get(model.getContext()).refresh();
    }

    public void onStart() {
        AuthSession.get(model.getContext()).refresh();
    }

    public void onStop() {
    }

    public void onResume() {
        sendForeground(true);
    }

    public void onPause() {
        sendForeground(false);
    }

    /** Every foreground heartbeat renews the service's start, which keeps it up meanwhile. */
    public void onHeartbeat() {
        AuthSession.get(model.getContext()).refresh();
    }

    public long getTime() {
        return Clock.now();
    }

    /**
     * LocalBroadcastManager delivers only inside this process, so only receivers registered here
     * for APP_FOREGROUND see the flag, which they read from the extra of the same name.
     */
    private void sendForeground(boolean foreground) {
        Intent intent = new Intent("com.talvario.action.APP_FOREGROUND");
        intent.putExtra("com.talvario.extra.APP_FOREGROUND", foreground);
        LocalBroadcastManager.getInstance(model.getContext()).sendBroadcast(intent);
    }
}
