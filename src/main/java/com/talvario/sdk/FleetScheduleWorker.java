/*
 * Runs as the periodic WorkManager job that downloads a fleet recording schedule and then has
 * `FleetScheduleManager` re-evaluate it. Each run checks SDK initialisation and authentication,
 * makes one request, and maps the outcome: success, failure for 4xx or no auth, and retry
 * otherwise.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.NetworkResultStatus;

public class FleetScheduleWorker extends Worker {

    /**
     * Shared by all instances and changed only under the class lock. The tag index runs 0..256:
     * when `c` is 256 the counter passes 256 and is reset to 0.
     */
    private static int instanceCounter = 0;
    private final String tag;

    public FleetScheduleWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        synchronized (FleetScheduleWorker.class) {
            int c = instanceCounter++;
            if (instanceCounter > 256) {
                instanceCounter = 0;
            }
            this.tag = "FleetScheduleWorker-" + c;
        }
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w("FleetScheduleWorker", "SDK is not initialized");
            return Result.failure();
        }
        CLog.v(tag, "doWork");

        if (!UserManager.get(getApplicationContext()).isAuthenticated()) {
            CLog.w(tag, "startWork NOAUTH. Canceling periodic fetch of fleet schedule.");
            return Result.failure();
        }

        final FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(getApplicationContext());

        AppServerRecordingScheduleTask task = new AppServerRecordingScheduleTask(getApplicationContext());
        // After a successful download the manager recomputes the schedule, which may set the alarm
        // and send broadcasts.
        if (task.makeRequest() == NetworkResultStatus.SUCCESS) {
            CLog.v(tag, "downloaded schedule OK");

            fleetScheduleManager.checkScheduleChange();
            return Result.success();
        }
        // A 4xx status returns failure; any other failure, including codes outside 400–499, asks
        // WorkManager to retry.
        if (task.getCode() >= 400 && task.getCode() < 500) {
            // stop trying if we really are in the wrong.
            CLog.w(tag, "server rejected get_drive_recording_schedule. " + "Canceling periodic fetch of fleet schedule.");
            return Result.failure();
        } else {
            CLog.v(tag, "download schedule failed code=" + task.getCode());
            return Result.retry();
        }
    }

    @Override
    public void onStopped() {
        CLog.w(tag, "onStopped");
    }
}
