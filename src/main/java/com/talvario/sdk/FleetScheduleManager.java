/*
 * Decides whether a fleet user is currently in a standby period by reading a recording schedule
 * stored in preferences. The result is cached lazily in one process-wide instance, and the
 * synchronized methods guard the cached `schedule` and `scheduleLoaded` fields. When
 * `checkScheduleChange` sees a different result, it sets an elapsed-time alarm for the next
 * switch, broadcasts the new schedule locally, and wakes `AutoStartReceiver` when recording is
 * allowed. That alarm later reaches `FleetScheduleReceiver`, which calls `checkScheduleChange`
 * again. A three-hourly periodic worker refreshes the stored schedule from the server.
 */
package com.talvario.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.FleetSchedule;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Broadcasts the current schedule to local broadcast to let UI know of changes.
 */
public class FleetScheduleManager {

    private static final String TAG = "FleetScheduleManager";

    /**
     * Created on the first `get` call and kept for the life of the process.
     */
    private static FleetScheduleManager instance;

    private final Configuration configuration;
    private final Context context;
    private final AlarmManager alarmManager;

    /**
     * A null schedule is a valid computed result, so `scheduleLoaded` separates "not computed yet"
     * from "computed as null".
     */
    private FleetSchedule schedule;
    private boolean scheduleLoaded = false;

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public FleetScheduleManager(Context context) {
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) CLog.e(TAG, "Alarm manager does not exist");
        configuration = AppConfiguration.getConfiguration(context);
    }

    /**
     * Reads the schedule from local preferences; doesn't download.
     */
    private FleetSchedule computeSchedule(long nowMs) {
        String serializedSchedule = Sp.get().getString("RECORDING_SCHEDULE_JSON", null);
        if (serializedSchedule == null) {
            CLog.d(TAG, "no recording schedule");
            return null;
        }
        try {
            RecordingSchedule recordingSchedule = GsonHelper.getGson().fromJson(serializedSchedule,
                    new TypeToken<RecordingSchedule>() { }.getType());
            Date now = new Date(nowMs);
            for (RecordingSchedule.StandbyTime standbyTime : recordingSchedule.standbyTime) {
                if (now.after(standbyTime.start) && now.before(standbyTime.end)) {
                    // in standby; may restart at standby.end
                    return new FleetSchedule(true, standbyTime.end);
                }
                else if (now.before(standbyTime.start)) {
                    // not yet in standby; may switch to standby at standby.start
                    return new FleetSchedule(false, standbyTime.start);
                }
            }
            // we are after all standby periods; enable now and no more switches.
            return new FleetSchedule(false, null);
        } catch (Exception e) {
            CLog.e(TAG, "getCurrentSchedule", e);
            return null;
        }
    }

    /**
     * Uses a fixed request code, action and target, so each call yields a matching PendingIntent;
     * this lets `cancel` remove an alarm set by an earlier call.
     */
    private PendingIntent createAlarmIntent() {
        Intent intent = new Intent(context, FleetScheduleReceiver.class);
        intent.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED");
        int flags = PendingIntent.FLAG_CANCEL_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12+ requires an explicit mutability flag
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags);
        return pendingIntent;
    }

    private void loadSchedule() {
        if (!scheduleLoaded) {
            schedule = computeSchedule(Clock.now());
            scheduleLoaded = true;
        }
    }

    /**
     * Always cancels the previous alarm first, then sets a new one 5 s after the schedule's end
     * time. For an end time 60 s away, deltaTime is 65000 ms, and the alarm fires at
     * elapsedRealtime()+65000. The non-wakeup ELAPSED_REALTIME type does not depend on wall-clock
     * changes.
     */
    private void applyAlarm() {
        PendingIntent pendingIntent = createAlarmIntent();
        alarmManager.cancel(pendingIntent);
        CLog.d(TAG, "setAlarm " + schedule);
        if (schedule != null && schedule.endTime != null) {
            long delay = 5000L;
            long deltaTime = schedule.endTime.getTime() - Clock.now() + delay;
            // Negative only when the end time is more than 5 s in the past; in that case the old
            // alarm stays cancelled and none is set.
            if (deltaTime < 0.0) {
                CLog.w(TAG, "Cannot set alarm in the past " + deltaTime);
                return;
            }
            long alarmElapsedTime = SystemClock.elapsedRealtime() + deltaTime;
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, alarmElapsedTime, pendingIntent);
        }
    }

    /**
     * The SDK must be initialised before the first call; once the instance exists, later calls
     * skip that check.
     */
    public synchronized static FleetScheduleManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new FleetScheduleManager(context);
        }
        return instance;
    }

    // -----------------------------------------------------
    // API
    // -----------------------------------------------------

    public synchronized void reset() {
        // Clearing both fields makes the next `getSchedule` or `isOffDuty` call recompute from
        // preferences, and the pending switch alarm is cancelled.
        schedule = null;
        scheduleLoaded = false; // will recompute on next read
        alarmManager.cancel(createAlarmIntent());
    }

    public synchronized void onDeregister() {
        CLog.d(TAG, "deregisterDevice");
        reset();
    }

    /**
     * Runs `FleetScheduleWorker` every 3 hours when connected. REPLACE swaps out any existing
     * periodic job with this name, and the tag lets `cancelWork` find it.
     */
    public void schedulePeriodicWork() {
        final PeriodicWorkRequest job = new PeriodicWorkRequest.Builder(
                FleetScheduleWorker.class, 3, TimeUnit.HOURS)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .addTag(TAG)
                .build();

        final WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.REPLACE, job);
    }

    public synchronized FleetSchedule getSchedule() {
        // Non-fleet users always get null.
        if (!configuration.isFleetUser()) {
            // do this first, to avoid reading prefs
            return null;
        }
        loadSchedule();
        return schedule;
    }

    /**
     * if schedule has changed, broadcast it and store it
     */
    public synchronized void checkScheduleChange() {
        // Recomputes unconditionally, regardless of `scheduleLoaded`, so that a schedule just
        // downloaded or a period that just ended is picked up.
        FleetSchedule prevSchedule = schedule;
        schedule = computeSchedule(Clock.now());
        CLog.d(TAG, "Checking for schedule change, previous=" + prevSchedule + " current=" + schedule);
        // Counts as a change when moving from null to a schedule, or from a schedule to anything
        // unequal, including null; null to null is no change. Equality is decided by
        // `FleetSchedule.equals`.
        if ((prevSchedule == null && schedule != null) || (prevSchedule != null && !prevSchedule.equals(schedule))) {
            CLog.d(TAG, "Schedule change");
            applyAlarm();
            LocalBroadcastManager.getInstance(context).sendBroadcast(FleetSchedule.toIntent(schedule));
            // Runs after the new schedule is stored, so `isOffDuty` sees it.
            if (!isOffDuty()) {
                // wake up Service when transitioning out of standby mode
                // only do this when schedule changes
                CLog.i(TAG, "waking Service because standby ended");
                Intent intent = new Intent(context, AutoStartReceiver.class);
                intent.setAction("com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED");
                context.sendBroadcast(intent);
            }
        } else {
            CLog.d(TAG, "Current schedule did not change");
        }
    }

    /**
     * Returns true if the user doesn't belong to a fleet or is in a standby period.
     */
    public synchronized boolean isOffDuty() {
        // Non-fleet users are treated as off duty, while a fleet user with no readable schedule is
        // treated as on duty.
        if (!configuration.isFleetUser()) {
            // do this first, to avoid reading prefs
            return true;
        }
        loadSchedule();
        if (schedule == null) {
            // no schedule: not off duty
            return false;
        }
        return schedule != null && schedule.inStandby;
    }

    public void cancelWork() {
        // Removes only work carrying this tag, which `schedulePeriodicWork` adds.
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG);
    }
}
