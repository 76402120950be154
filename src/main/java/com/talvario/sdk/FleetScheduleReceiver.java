package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FleetScheduleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent addressed to another receiver is not for this one (Robolectric hands an
        // explicit broadcast to every receiver whose filter has its action).
        if (intent.getComponent() != null
                && !intent.getComponent().getClassName().equals(getClass().getName())) {
            return;
        }
        // Returns before FleetScheduleManager.get(), which would throw if the SDK is not
        // initialized.
        if (!Sdk.isInitialized()) {
            Log.w("FleetScheduleReceiver", "SDK is not initialized");
            return;
        }
        context = context.getApplicationContext();
        String action = intent.getAction();
        if (action == null) return;
        // The manager is created for every action, including unhandled ones.
        FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(context);
        switch (action) {
            case "com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_START_STOP":
                if (intent.getBooleanExtra("com.talvario.fleet.extra.EXTRA_RECORDING_SCHEDULE_START_STOP", false)) {
                    // start or restart the background fetch of fleet schedules.
                    fleetScheduleManager.schedulePeriodicWork();
                }
                else {
                    // cancel the background fetch of fleet schedules.
                    fleetScheduleManager.cancelWork();
                    // clear any state related to standby mode.
                    fleetScheduleManager.reset();
                }
                break;
            case "com.talvario.action.ACTION_USER_AUTH_CHANGE":
                // A missing user-id extra defaults to -1 and is treated as deregistration.
                boolean isAuthenticated = intent.getLongExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", -1) > 0;
                if (!isAuthenticated) fleetScheduleManager.onDeregister();
                break;
            case "com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED":
                fleetScheduleManager.checkScheduleChange();
                break;
            default:
                CLog.w("FleetScheduleReceiver", "Unhandled action " + intent.getAction());
        }
    }
}
