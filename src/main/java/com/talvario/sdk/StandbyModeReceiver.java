/*
 * Routes standby broadcasts to StandbyModeManager: the end-of-standby alarm ends standby, and an
 * auth change without a valid user id deregisters the device. Broadcasts arriving before the SDK
 * is initialized are dropped.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Ends standby mode when its alarm fires, and clears the alarm when the user signs out.
 */
public class StandbyModeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent addressed to another receiver is not for this one (Robolectric hands an
        // explicit broadcast to every receiver whose filter has its action).
        if (intent.getComponent() != null
                && !intent.getComponent().getClassName().equals(getClass().getName())) {
            return;
        }
        if (!Sdk.isInitialized()) {
            Log.w("StandbyModeReceiver", "SDK is not initialized");
            return;
        }
        String action = intent.getAction();
        if (action == null) return;
        StandbyModeManager manager = StandbyModeManager.get(context.getApplicationContext());
        switch (action) {
            case "com.talvario.action.ACTION_STANDBY_MODE_ENDED":
                manager.endStandby();
                break;
            case "com.talvario.action.ACTION_USER_AUTH_CHANGE":
                // A missing extra reads as -1, so a broadcast with no user id is handled like a
                // sign-out, as is an id of 0.
                if (intent.getLongExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", -1) <= 0) {
                    manager.deregisterDevice();
                }
                break;
            default:
                CLog.w("StandbyModeReceiver", "Unhandled action " + action);
        }
    }
}
