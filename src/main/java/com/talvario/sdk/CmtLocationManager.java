/*
 * A process-wide singleton with its own HandlerThread; every call to the location provider is
 * posted there, so requests and removals reach it one at a time in call order. Each request reason
 * extends one shared deadline, requestUntil, and the provider is asked for one-second fixes for
 * the time still left. A local broadcast receiver registered at construction feeds each received
 * fix to the LocationEstimator, whose current location both getters read.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.DriveStartStopMethod;

/**
 * The SDK's location requests and its best current fix. Requests for fused locations are made
 * while driving, while searching for a drive start and during an impact; the fixes come back as
 * ACTION_LOCATION_RECEIVED broadcasts, from which the best one is kept.
 */
class CmtLocationManager {
    private static final String TAG = "CmtLocationManager";
    /**
     * How long startSearching keeps isSearching true and fixes requested.
     */
    private static final long SEARCH_MS = 60_000L;
    /** A fix older than this is not the "latest" location any more. */
    private static final long LATEST_MAX_AGE_MS = 2 * 60_000L;
    private static CmtLocationManager instance;

    private final CoreEnv env;
    private final CmsProvider cmsProvider;
    private final LocationEstimator estimator = new LocationEstimator();
    private final Handler handler;
    private long searchingUntil = 0;
    /**
     * Both deadlines are on elapsedRealtime, and 0 means none.
     */
    private long requestUntil = 0;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            android.location.Location location = intent.getParcelableExtra("location");
            if (location != null) {
                estimator.updateCurrentLocation(new Location(location));
            }
        }
    };

    private CmtLocationManager(@NonNull CoreEnv env) {
        this.env = env;
        this.cmsProvider = new CmsProvider(env.getContext());
        HandlerThread thread = new HandlerThread("CmtLocationManager");
        thread.start();
        handler = new Handler(thread.getLooper());
        env.getLocalBroadcastManager().registerReceiver(receiver,
                new IntentFilter("com.talvario.action.ACTION_LOCATION_RECEIVED"));
    }

    static synchronized CmtLocationManager get(@NonNull CoreEnv env) {
        if (instance == null) {
            // Only the passed env's context is used; the singleton builds its own env on the
            // application context so it does not hold an activity.
            instance = new CmtLocationManager(new DefaultCoreEnv(env.getContext().getApplicationContext()));
        }
        return instance;
    }

    /** The best fix of the last two minutes, or null. */
    @Nullable
    public Location getLatestLocation() {
        Location current = estimator.getCurrentLocation();
        // The age is the device wall clock minus the fix's ts. Example: a fix stamped 2 min 1 s
        // ago is over 120000 ms old and gives null.
        return current != null && Clock.now() - current.ts <= LATEST_MAX_AGE_MS ? current : null;
    }

    /** The best fix seen, however old, or the location service's last one. */
    @Nullable
    public Location getLastKnownLocation() {
        Location current = estimator.getCurrentLocation();
        if (current != null) {
            return current;
        }
        try {
            // Falls back to the provider's last location; any exception is logged and gives null.
            android.location.Location last = cmsProvider.getLastLocation();
            return last == null ? null : new Location(last);
        } catch (Exception e) {
            CLog.v(TAG, "getLastKnownLocation: " + e);
            return null;
        }
    }

    /** Requests fixes for a drive for the given time; the heartbeat renews it. */
    public void startDriveUpdates(int durationMs) {
        request(durationMs, "drive");
    }

    public void refreshLocationRequest(int durationMs) {
        request(durationMs, "refresh");
    }

    public void stopDriveUpdates(@Nullable DriveStartStopMethod method) {
        CLog.d(TAG, "stopDriveUpdates " + method);
        synchronized (this) {
            // Cleared so the next request starts from its own duration instead of extending the
            // old deadline.
            requestUntil = 0;
        }
        // The removal runs on the handler thread after any request already posted.
        handler.post(this::removeUpdates);
    }

    /** Looks for movement for a minute after a possible drive start. */
    public void startSearching() {
        synchronized (this) {
            searchingUntil = Clock.elapsedRealtime() + SEARCH_MS;
        }
        // The search shares the one deadline, so it never shortens a longer drive request.
        request(SEARCH_MS, "search");
    }

    public synchronized boolean isSearching() {
        return Clock.elapsedRealtime() < searchingUntil;
    }

    /** Keeps fixes coming while an impact is reported. */
    public void onStartOrExtendAlert(long durationMs) {
        request(durationMs, "impact");
    }

    public void shutdown() {
        synchronized (this) {
            searchingUntil = 0;
            requestUntil = 0;
        }
        handler.post(this::removeUpdates);
    }

    private void request(long durationMs, String why) {
        final long remainingMs;
        synchronized (this) {
            long now = Clock.elapsedRealtime();
            // Max keeps the later deadline. Example: a 300000 ms drive request at time 0, then a
            // 60000 ms search at 10000, leaves requestUntil at 300000 and asks for the remaining
            // 290000 ms.
            requestUntil = Math.max(requestUntil, now + durationMs);
            remainingMs = requestUntil - now;
        }
        CLog.d(TAG, "request " + why + " " + durationMs);
        handler.post(() -> {
            try {
                // The interval and fastest interval are both 1000 ms, with no minimum distance; a
                // failure is logged only.
                cmsProvider.requestLocationUpdates(1000L, 1000L, 0f, remainingMs);
            } catch (Exception e) {
                CLog.w(TAG, "requestLocationUpdates failed: " + e);
            }
        });
    }

    private void removeUpdates() {
        try {
            cmsProvider.removeLocationUpdates();
        } catch (Exception e) {
            CLog.w(TAG, "removeLocationUpdates failed: " + e);
        }
    }
}
