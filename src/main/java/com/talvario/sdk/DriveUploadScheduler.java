/*
 * Process-wide singleton: its trip-start hook cancels the pending tick upload with reason
 * "trip_start", and its trip-stop hook schedules a sync through Syncher.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * Keeps uploads out of the way of a drive: pending tick uploads are held while a drive records,
 * and a sync is queued when it ends.
 */
class DriveUploadScheduler {
    private static DriveUploadScheduler instance;
    private final CoreEnv env;

    private DriveUploadScheduler(@NonNull CoreEnv env) {
        this.env = env;
    }

    /**
     * The env of the first call is kept; later calls get the same instance whatever env they pass.
     */
    static synchronized DriveUploadScheduler get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new DriveUploadScheduler(env);
        }
        return instance;
    }

    public void onTripStart() {
        TickUploader.get(env.getContext()).cancelTickUpload("trip_start");
    }

    public void onTripStop() {
        Syncher.get(env.getContext()).scheduleSync(false);
    }
}
