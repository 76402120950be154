/*
 * Runs the log upload as a WorkManager job. Each run builds a fresh CLogUploader over a
 * DefaultCoreEnv made from the application context and uploads the waiting rotated files once.
 */
package com.talvario.sdk.clog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.CLog;
import com.talvario.sdk.DefaultCoreEnv;

/**
 * Uploads the rotated log files; asks WorkManager for a retry while files remain.
 */
public class UploadDeviceLogsWorker extends Worker {
    public UploadDeviceLogsWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        CLog.i("UploadDeviceLogsWorker", "doWork");
        boolean remaining = new CLogUploader(new DefaultCoreEnv(getApplicationContext())).uploadWaitingLogs();
        // true means files are still waiting, so Result.retry has WorkManager run the worker again
        // later; false ends the work with success.
        return remaining ? Result.retry() : Result.success();
    }
}
