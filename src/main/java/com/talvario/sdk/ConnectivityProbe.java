package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.util.concurrent.TimeUnit;

/**
 * A class for managing interrupted recording sessions.
 */
@SuppressLint("StaticFieldLeak")
class ConnectivityProbe {
    private final DeviceEventsManager deviceEvents;
    /**
     * A single instance per process, holding the application context.
     */
    private static ConnectivityProbe instance;
    private final Context context;
    private boolean checked = false;

    private ConnectivityProbe(@NonNull Context context) {
        this.context = context;
        deviceEvents = DeviceEventsManager.get(context);
    }

    public static synchronized ConnectivityProbe getInstance(Context context) {
        if (instance == null) {
            CLog.d("InterruptedTripManager", "get");
            instance = new ConnectivityProbe(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Checks once for an interrupted drive. A restartable drive gets its end scheduled,
     * any other drive is ended right away.
     */
    public void checkInterruptedTrip() {
        // Set before any work is done, so the check runs at most once per instance, even if it
        // fails partway.
        synchronized (this) {
            if (checked) {
                CLog.v("InterruptedTripManager", "already checked");
                return;
            }
            checked = true;
        }
        final DriveDb db = DriveDb.get(context);
        RecordingDrive driveEntity = db.getRestartableDrive();
        if (driveEntity != null) {
            if (driveEntity.isRestartable()) {
                // Defaults to 10 minutes when the preference is missing or not positive.
                int maxMinutes = Sp.getPreferenceAsPositiveInteger(
                        Sp.get(),
                        10,
                        "is_restartable_max_minutes",
                        "10");
                long lastUpdateMs = driveEntity.lastUpdateTs;
                long nowMs = Clock.now();
                long elapsedMs = nowMs - lastUpdateMs;
                // Example: 10 minutes with 4 minutes elapsed leaves 360000 ms, which becomes 375 s
                // after the 15 s buffer. With 11 minutes elapsed the result is -45 s. The product
                // is computed in int, so values above 35791 minutes overflow.
                long remainingWaitTime = maxMinutes * 60 * 1000 - elapsedMs;
                // Convert to seconds after adding a 15 second buffer.
                int schedulingSeconds = (int) ((remainingWaitTime + 15000L) / 1000L);
                CLog.d("InterruptedTripManager",
                       "Found restartable trip " + StringUtils.getShortenedString(driveEntity.driveId) +
                               " waiting " + maxMinutes + "m");
                CLog.d("InterruptedTripManager", "Time elapsed since last update=" + elapsedMs);
                db.setRestartableDrive(driveEntity);
                scheduleEndTrip(driveEntity.driveId, schedulingSeconds);
            } else {
                // A drive that cannot restart is ended immediately with an interrupted stop.
                deviceEvents.record(DeviceEvent.TRIP_INTERRUPTED);
                db.setRestartableDrive(null);
                TupleWriter.write(context,
                        StartStopTuple.getInterruptedStop(driveEntity.driveId));
            }
        } else {
            CLog.i("InterruptedTripManager", "No restartable trip found");
        }
    }

    /**
     * Schedules ending a trip after a requested time delay.
     * @param driveId String representation of the UUID of the trip to schedule.
     * @param delaySec Duration to wait (in seconds) before ending the trip.
     * @return The {@link EnqueuedWorkRequest} containing the details of what was scheduled.
     */
    public synchronized EnqueuedWorkRequest scheduleEndTrip(
            @NonNull String driveId, int delaySec) {
        CLog.i("InterruptedTripManager", "schedule " + driveId + " delay=" + delaySec);
        String workName = EndInterruptedTripWorker.getUniqueWorkName(driveId);
        WorkManager wm = WorkManager.getInstance(context);
        // don't allow duplicated work
        wm.cancelUniqueWork(workName);
        OneTimeWorkRequest.Builder b = new OneTimeWorkRequest.Builder(EndInterruptedTripWorker.class);
        b.setInitialDelay(delaySec, TimeUnit.SECONDS);
        // Failed runs are retried with exponential backoff starting at 30 s.
        b.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);
        Data endTripWorkerData = new Data.Builder()
                .putString("DRIVE_ID_DATA_KEY", driveId)
                .build();
        b.setInputData(endTripWorkerData);
        OneTimeWorkRequest req =  b.build();
        Operation op = wm.enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, req);
        return new EnqueuedWorkRequest(req.getId(), op);
    }

    /**
     * Cancels the scheduled ending of a trip.
     * @param context Android application system level details
     * @param driveId String representation of the UUID of the trip to cancel, must be precisely
     *                correct in order for work to cancel (no wildcards)
     */
    public synchronized void cancelEndTrip(Context context, String driveId) {
        // The work name is derived from the exact drive id, so only that drive's job is cancelled.
        WorkManager wm = WorkManager.getInstance(context);
        String uniqueWorkName = EndInterruptedTripWorker.getUniqueWorkName(driveId);
        wm.cancelUniqueWork(uniqueWorkName);
    }
}
