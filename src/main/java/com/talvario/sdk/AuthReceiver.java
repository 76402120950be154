/*
 * Handles config-fetch and user-auth-change broadcasts once the SDK is initialized. A config fetch
 * is passed to ConfigFetcher with two flags from extras. An auth change first refreshes
 * configuration. A positive user id then schedules a sync and rebroadcasts the permission actions
 * whose permissions are held; otherwise it clears the drive database and rotates the log. Finally
 * the change is forwarded as explicit broadcasts to three receivers, marked with an extra so that
 * no receiver of this class acts on it again.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.util.PermissionUtils;

public class AuthReceiver extends BroadcastReceiver {
    private final static String TAG = "AuthReceiver";

    /**
     * Marks forwarded intents so the early return stops them from being handled and forwarded a
     * second time.
     */
    private static final String EXTRA_FORWARDED = "com.talvario.extra.EXTRA_AUTH_CHANGE_FORWARDED";

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent addressed to another receiver is not for this one (Robolectric hands an
        // explicit broadcast to every receiver whose filter has its action).
        if (intent.getComponent() != null
                && !intent.getComponent().getClassName().equals(getClass().getName())) {
            return;
        }
        // A change this receiver forwarded to the others is never handled (and forwarded) again.
        if (intent.getBooleanExtra(EXTRA_FORWARDED, false)) {
            return;
        }
        // Nothing is handled before SDK initialization, including config fetches.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }

        Context ctx = context.getApplicationContext();

        String action = intent.getAction();

        if (action != null) {
            if (action.equals("com.talvario.action.ACTION_FETCH_CONFIG")) {
                // Both flags default to false when the extras are absent.
                boolean clearCache = intent.getBooleanExtra("com.talvario.extra.EXTRA_CLEAR_CACHE_BEFORE_FETCH", false);
                boolean tryStartPeriodicFetch = intent.getBooleanExtra("com.talvario.extra.EXTRA_START_PERIODIC_FETCH", false);
                ConfigFetcher.get(ctx).fetch(tryStartPeriodicFetch, clearCache);
            } else if (action.equals("com.talvario.action.ACTION_USER_AUTH_CHANGE")) {
                // A missing id gives -1, and only ids above 0 count as logged in, so 0 is treated
                // as a logout.
                long userId = intent.getLongExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", -1);
                boolean isAuth = (userId > 0);
                CLog.v(TAG, "isAuth=" + isAuth);

                // Configuration is loaded and refetched for both login and logout, before the
                // branch.
                AppConfiguration.getConfiguration(ctx);
                AppConfiguration.fetchConfig(ctx, false, true);

                if (isAuth) {
                    Syncher.get(ctx).scheduleSync(true);
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ctx);
                    // Each action is sent only when its permission is held, and only through the
                    // in-process LocalBroadcastManager.
                    if (PermissionUtils.hasMinimalLocationPermission(ctx)) {
                        localBroadcastManager.sendBroadcast(new Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED"));
                        CLog.i(TAG, "broadcasting ACTION_LOCATION_PERMISSION_CHANGED");
                    }

                    if (PermissionUtils.hasUserActivityPermissions(ctx)) {
                        localBroadcastManager.sendBroadcast(new Intent("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED"));
                        CLog.i(TAG, "broadcasting ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                    }
                } else {
                    // On logout the drive database is cleared and the log is rotated.
                    DriveDb db = DriveDb.get(ctx);
                    db.clear();

                    CLog.rotate(true);
                }

                // forward the auth change to the other receivers
                Class<?>[] receiverClasses = {StandbyModeReceiver.class, FleetScheduleReceiver.class, BgTripReceiver.class};

                // Explicit intents carry the same user id plus the forwarded marker; they go
                // through Context.sendBroadcast, not the local manager.
                for (Class<?> receiverCls : receiverClasses) {
                    Intent i = new Intent(ctx, receiverCls);
                    i.setAction("com.talvario.action.ACTION_USER_AUTH_CHANGE");
                    i.putExtra("com.talvario.extra.EXTRA_SHORT_USER_ID", userId);
                    i.putExtra(EXTRA_FORWARDED, true);
                    ctx.sendBroadcast(i);
                }

            } else {
                // Only unknown non-null actions are logged; a null action is ignored silently.
                CLog.w(TAG, "Unhandled action " + intent.getAction());
            }
        }
    }
}
