/*
 * Runs one queued live-tracking upload under WorkManager. It needs the SDK initialized and the
 * user authenticated, reads the target MAC from the input data, and calls
 * LiveTracker.uploadLiveTracking. A true result returns retry, so WorkManager runs it again with
 * the backoff set at enqueue time; otherwise it returns success.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class LiveTrackingUploadWorker extends Worker {

    /**
     * Shared by all instances under the class monitor; gives log suffixes 0 through 256, then
     * starts again at 0.
     */
    private static int instanceCounter;

    private final String logTag;

    public LiveTrackingUploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        int taskInstance;
        synchronized (LiveTrackingUploadWorker.class) {
            taskInstance = instanceCounter;
            instanceCounter++;
            if (instanceCounter > 256) {
                instanceCounter = 0;
            }
        }
        logTag = "LiveTrkUploadWorker" + '-' + taskInstance;
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w("LiveTrkUploadWorker", "SDK is not initialized");
            // Failure, not retry, so the work is dropped rather than rerun.
            return Result.failure();
        }

        final String tag = logTag;
        CLog.v(tag, "doWork");

        // LiveTracker.get keeps its first environment, so this one is used only if no instance
        // exists yet.
        CoreEnv env = new DefaultCoreEnv(getApplicationContext());
        LiveTracker liveTracker = LiveTracker.get(env);
        UserManager userManager = env.getUserManager();

        if (!userManager.isAuthenticated()) {
            CLog.w(tag, "startWork NOAUTH");
            return Result.failure();
        }

        // Must equal the key LiveTracker writes, or the MAC read here is null.
        final String WORK_TAG_MAC_ADDRESS_KEY = "LIVE_TRACKER_WORK_TAG_MAC_ADDRESS_KEY";
        String tagMacAddress = getInputData().getString(WORK_TAG_MAC_ADDRESS_KEY);

        boolean needReschedule = liveTracker.uploadLiveTracking(tagMacAddress);
        CLog.i(tag, "reliable upload: tagMacAddress=" + tagMacAddress + " needsReschedule=" + needReschedule);
        // A reschedule request ends this work as retry, so the scheduler runs it again later.
        if (needReschedule) {
            return Result.retry();
        }
        return Result.success();
    }

    @Override
    public void onStopped() {
        CLog.w(logTag, "onStopped");
    }
}
