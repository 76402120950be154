/*
 * Runs a sync pass from WorkManager. A run first checks for anomalies and refreshes the device
 * identity, even when the user is not authenticated. It then fails without syncing if there is no
 * authenticated user. Otherwise it calls Syncher.process with a callback that sets a shared retry
 * flag. The worker reads that flag right after process returns, so only a callback finished by
 * then affects the result.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncWorker extends Worker {
    private static final String TAG = "SyncWorker";
    public SyncWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        if (! Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return ListenableWorker.Result.failure();
        }
        CoreEnv cenv = new DefaultCoreEnv(getApplicationContext());
        AnomalyChecker ac = AnomalyChecker.get(getApplicationContext());
        DeviceIdentity deviceIdentity = DeviceIdentity.get(cenv);
        Syncher syncher = Syncher.get(cenv.getContext());
        TickUploader uploader = TickUploader.get(cenv.getContext());
        // Missing input counts as a one-off run.
        boolean isRecurring = getInputData().getBoolean("IS_RECURRING", false);
        CLog.i(TAG, "doWork isRecurring=" + isRecurring);
        ac.checkNow(TAG);
        deviceIdentity.refresh(TAG);
        if (! cenv.getUserManager().isAuthenticated()) {
            CLog.v(TAG, "NOAUTH");
            return ListenableWorker.Result.failure();
        }

        // The flag defaults to false, so if the callback has not run when process returns, the
        // worker reports success.
        final AtomicBoolean retry = new AtomicBoolean(false);
        syncher.process(new SyncCallback() {
            @Override
            public void finished(boolean success) {
                CLog.v(TAG, "SyncCallback start");
                // Recurring runs never ask for retry. One-off runs take the success value passed
                // to finished as the retry flag.
                if (isRecurring) {
                    retry.set(false);
                } else {
                    retry.set(success);
                }
                CLog.v(TAG, "SyncCallback end");
            }
        });
        // Only recurring runs also schedule the log upload and the tick upload.
        if (isRecurring) {
            CLog.scheduleUpload();
            uploader.scheduleTickUpload(TAG);
        }
        if (retry.get()) {
            CLog.i(TAG, "Sync done: will retry. isRecurring=" + isRecurring);
            return ListenableWorker.Result.retry();
        } else {
            CLog.i(TAG, "Sync done: success. isRecurring=" + isRecurring);
            return ListenableWorker.Result.success();
        }

    }

}
