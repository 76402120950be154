/*
 * Keeps a manifest receiver switched on only when background drive detection should run, and
 * reacts to three broadcasts. bootstrap turns the component on or off through the package manager,
 * and runs again when the user's sign-in changes. poke sends an explicit broadcast to this class,
 * which becomes a trip-start broadcast only when no drive is in progress. Drive start and stop
 * changes are only logged.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.util.PermissionUtils;

/**
 * Background trip detection: hints that a drive may be starting (power plugged in or out, and the
 * like) wake the service to look for one. It is enabled only while a signed-in user has phone
 * detection active and is not in standby. It is also told of each drive start and stop.
 */
public class BgTripReceiver extends BroadcastReceiver {
    private static final String TAG = "BgTripReceiver";
    static final String ACTION_POKE = "com.talvario.bgtripdetector.action.ACTION_POKE";

    /** Enables or disables this receiver to match the user's state. */
    public static void bootstrap(@NonNull String tag, @NonNull Context context) {
        CoreEnv env = new DefaultCoreEnv(context.getApplicationContext());
        // All three must hold: detection active, not in standby, and at least minimal location
        // permission. Losing any one disables the receiver, so pokes and the other broadcasts stop
        // arriving until bootstrap runs again.
        boolean enable = env.getUserManager().isDriveDetectionActive()
                && !StandbyModeManager.get(env.getContext()).isInStandby()
                && PermissionUtils.hasMinimalLocationPermission(env.getContext());
        CLog.d(TAG, tag + " bootstrap enable=" + enable);
        // DONT_KILL_APP keeps the app's process alive while its component state changes.
        env.getContext().getPackageManager().setComponentEnabledSetting(
                new ComponentName(env.getContext(), BgTripReceiver.class),
                enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /** Tells the receiver that something happened which may mean a drive is starting. */
    public static void poke(@NonNull String tag, @NonNull Context context) {
        CLog.v(TAG, tag + " poke");
        // The intent names this class explicitly, so it reaches only this receiver, and only while
        // bootstrap has it enabled.
        context.sendBroadcast(new Intent(context, BgTripReceiver.class).setAction(ACTION_POKE));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent addressed to another receiver is not for this one (Robolectric hands an
        // explicit broadcast to every receiver whose filter has its action).
        if (intent.getComponent() != null
                && !intent.getComponent().getClassName().equals(getClass().getName())) {
            return;
        }
        // A broadcast that arrives before the SDK is set up is dropped with a warning instead of
        // being handled.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }
        Context ctx = context.getApplicationContext();
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.talvario.action.ACTION_USER_AUTH_CHANGE":
                bootstrap(TAG, ctx);
                break;
            case ACTION_POKE:
                // A poke during a drive is ignored, so a running drive never gets a second start
                // signal from here.
                if (!CmtService.isInDrive()) {
                    Intent start = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
                    start.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.PB.getValue());
                    AuthSession.get(ctx).sendBroadcast(start);
                }
                break;
            case "com.talvario.action.START_STOP_CHANGE":
                StartStopTuple tuple = intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE");
                CLog.i(TAG, "drive " + tuple);
                break;
            default:
                CLog.w(TAG, "Unhandled action " + action);
        }
    }
}
