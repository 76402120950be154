/*
 * Reacts to boot, package-replaced, fleet-schedule and power broadcasts by starting or restarting
 * AuthSession. On boot and upgrade the session starts only when the configuration prefers a
 * foreground service, or when the user is a fleet user who is on duty. The fleet
 * recording-schedule action starts it unconditionally, and reboot and shutdown are only logged. A
 * restart is a stop, a one-second pause on the receiving thread, and then a start.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvario.sdk.util.DebugUtils;

public class AutoStartReceiver extends BroadcastReceiver {
    private static final String TAG = "AutoStartReceiver";

    /**
     * The 1 s sleep separates stop and start; an interrupt only cuts the pause short before the
     * start.
     */
    private void restartService(Context ctx, Intent incomingIntent, String reason) {
        CLog.i(TAG, "restartService: stopping");

        AuthSession authSession = AuthSession.get(ctx);
        authSession.stop();

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Log.e(TAG, e.toString());
        }

        CLog.i(TAG, "restartService: starting");
        startService(ctx, incomingIntent, reason);
    }

    private void startService(Context ctx, Intent incomingIntent, String reason) {
        CLog.i(TAG, "startService: " + reason);
        AuthSession authSession = AuthSession.get(ctx);
        authSession.start(incomingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }

        Context ctx = context.getApplicationContext();

        AuthSession authSession = AuthSession.get(ctx);

        // A fresh DefaultCoreEnv is created for each broadcast and used only for configuration
        // reads.
        CoreEnv env = new DefaultCoreEnv(ctx);

        String action = intent.getAction();
        CLog.v(TAG, "onReceive " + action);

        // Runs on every upgrade, before and independent of the start condition below.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {

            CLog.i(TAG, "ACTION_MY_PACKAGE_REPLACED, new version=" + env.getConfiguration().getAppVersion());

            authSession.unblockStartForegroundService(action);

            ServiceUtils.onPackageReplaced(TAG, ctx);
        }

        // Evaluated once for all branches. For example, a fleet user who is on duty gives true
        // even with the foreground preference off, while an off-duty fleet user with the
        // preference off gives false.
        boolean restartOrStartIfNeeded =
                env.getConfiguration().isRunningServiceInForegroundPreferred() ||
                        (env.getConfiguration().isFleetUser() && !FleetScheduleManager.get(ctx).isOffDuty());

        if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            CLog.w(TAG, "Device boot completed");

            // Unblocking happens on every boot, but the start happens only when the condition
            // holds.
            authSession.unblockStartForegroundService(action);
            if (restartOrStartIfNeeded) {
                startService(ctx, intent, "boot");
            }
        }

        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            if (restartOrStartIfNeeded) {
                CLog.i(TAG, "My package replaced");
                // Repeats the unblock from the earlier upgrade block, then performs a full restart
                // instead of a plain start.
                authSession.unblockStartForegroundService(action);
                restartService(ctx, intent, "pkg_replaced");
                DebugUtils.toast(ctx, TAG, "Restarted driving monitor after upgrade", false);
            }
        }

        if ("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED".equals(action)) {
            // Starts without checking restartOrStartIfNeeded.
            startService(ctx, intent, "fleet_onduty");
        }

        // Reboot and shutdown are only logged, without touching the session.
        if (Intent.ACTION_REBOOT.equals(action)) {
            CLog.w(TAG, "Device reboot");
        }

        if (Intent.ACTION_SHUTDOWN.equals(action)) {
            CLog.w(TAG, "Device shutdown");
        }
    }

}
