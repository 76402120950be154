/*
 * A lazily created singleton that re-reads the sticky battery intent before each answer instead of
 * listening for updates. It keeps the last level, charging state and verdict under the instance
 * lock. refresh compares the start-level verdict with the last one broadcast and sends the local
 * broadcast outside the lock. It also keeps one measuring point, set by refresh on the first
 * uncharged reading, from which getBatteryDrainRate works out the drain until discardBatteryPoint
 * clears it.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.util.Sp;

/**
 * Follows the battery: level, charging, and whether it is high enough to record. A drive may not
 * start below the start level (15 %) and is stopped below the stop level (10 %); a charging phone
 * is always fine. A change of that verdict is broadcast as action.ACTION_BATTERY_STATUS.
 */
@SuppressLint("StaticFieldLeak")
class BatteryMonitor {
    private static BatteryMonitor instance;

    private final Context context;
    /**
     * Percent from 0 to 100, or -1 when the system gave no usable level.
     */
    private int level = -1;
    private boolean charging = false;
    /**
     * Null until the first refresh, so the first refresh always broadcasts.
     */
    @Nullable private Boolean lastOk = null;
    /** Level and time at which the drain is measured from, or -1. */
    private int pointLevel = -1;
    private long pointTs = 0;

    private BatteryMonitor(@NonNull Context context) {
        // Keeping the application context, when there is one, stops the singleton from holding an
        // Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        read();
    }

    static synchronized BatteryMonitor get(@NonNull Context context) {
        if (instance == null) {
            instance = new BatteryMonitor(context);
        }
        return instance;
    }

    private synchronized void read() {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without subscribing; a null result leaves the previous values.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return;
        }
        int rawLevel = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer scaling: a raw level of 57 on a scale of 200 gives 5700 / 200 = 28. A missing
        // level or scale gives -1.
        level = rawLevel >= 0 && scale > 0 ? rawLevel * 100 / scale : -1;
        int plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        int state = status.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Being plugged in, or reported as charging or full, all count as charging.
        charging = plugged != 0 || state == BatteryManager.BATTERY_STATUS_CHARGING
                || state == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** Reads the battery and broadcasts the recording verdict if it changed. */
    public void update() {
        refresh(false);
    }

    /**
     * @param force broadcast the verdict even if it did not change
     */
    public void refresh(boolean force) {
        boolean ok;
        synchronized (this) {
            read();
            // The point is set once per discard and only from a known, uncharged level; for
            // example, a first refresh at 80 % unplugged sets pointLevel to 80.
            if (pointLevel < 0 && level >= 0 && !charging) {
                pointLevel = level;
                pointTs = Clock.now();
            }
            // The verdict uses the start level, so a phone at 12 % unplugged broadcasts false,
            // even though the stop level of 10 % would let a running drive go on.
            ok = isBatteryOk(false);
            if (!force && lastOk != null && lastOk == ok) {
                return;
            }
            lastOk = ok;
        }
        // The log and the broadcast happen after the lock is released.
        CLog.i("BatteryMonitor", "battery level=" + level + " charging=" + charging + " ok=" + ok);
        Intent intent = new Intent("action.ACTION_BATTERY_STATUS");
        intent.putExtra("extra.EXTRA_IS_RECORDING_ACTIVE", ok);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public synchronized void updateChargingStatus() {
        read();
    }

    public synchronized boolean isCharging() {
        return charging;
    }

    /**
     * @param inDrive use the stop level (for a drive in progress) instead of the start level
     */
    public synchronized boolean isBatteryLevelOk(boolean inDrive) {
        // Charging or an unknown level always passes.
        if (charging || level < 0) {
            return true;
        }
        // Thresholds come from the battery_stop_level and battery_start_level preferences, with 10
        // and 15 if unset. At 12 % unplugged, the result is true during a drive and false
        // otherwise.
        int min = inDrive
                ? Sp.getPreferenceAsInteger(Sp.get(context), 10, "battery_stop_level", "10")
                : Sp.getPreferenceAsInteger(Sp.get(context), 15, "battery_start_level", "15");
        return level >= min;
    }

    public boolean isBatteryOk(boolean inDrive) {
        return isBatteryLevelOk(inDrive);
    }

    /** Called when a drive is ended for low battery. */
    public void onLowBatteryStop() {
        CLog.i("BatteryMonitor", "drive stopped for low battery, level=" + level);
        // Forced, so the app hears the verdict even if it was already false.
        refresh(true);
    }

    @Nullable
    public synchronized BatteryTuple getBatteryTuple() {
        read();
        // Null when the level is unknown.
        return level < 0 ? null : new BatteryTuple(level, charging);
    }

    /**
     * Percent per hour lost since the last measuring point, or null without one (or while
     * charging).
     */
    @Nullable
    public synchronized Double getBatteryDrainRate() {
        read();
        // While charging no rate is returned, but the point is kept, so after unplugging the rate
        // counts from the old point again. For example, charging from 80 % to 90 % after the point
        // gives a negative rate.
        if (pointLevel < 0 || charging || level < 0) {
            return null;
        }
        // With a point at 80 % two hours ago, 7,200,000 / 3,600,000 = 2.0 hours, and a level now
        // of 70 % gives 10 / 2 = 5 % per hour.
        double hours = (Clock.now() - pointTs) / 3_600_000.0;
        // Guards against dividing by zero when no time has passed, and against a clock that went
        // back.
        if (hours <= 0) {
            return null;
        }
        return (pointLevel - level) / hours;
    }

    /** Starts the next drain measurement afresh. */
    public synchronized void discardBatteryPoint() {
        // The next refresh on an uncharged battery sets a new point.
        pointLevel = -1;
        pointTs = 0;
    }
}
