/*
 * WorkManager entry point that turns the callback-based TickUploader.sync into a blocking result.
 * It waits for the callback and maps the outcome to success, retry or failure.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uploads the waiting tick files when WorkManager runs it; asks for a retry if that did not
 * finish.
 */
public class TickUploadWorker extends Worker {
    private static final String TAG = "TickUploadWorker";

    public TickUploadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Without an initialized SDK the work fails outright instead of being retried.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return Result.failure();
        }
        // doWork runs on a background thread, so it may block here until finished is called once.
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicBoolean retry = new AtomicBoolean(true);
        TickUploader.get(getApplicationContext()).sync(new TickUploadCallback() {
            @Override
            public void finished(boolean needsRetry) {
                retry.set(needsRetry);
                latch.countDown();
            }
        });
        try {
            // If sync has not called back within 10 minutes, or the wait is interrupted,
            // WorkManager is asked to retry the work later.
            if (!latch.await(10, TimeUnit.MINUTES)) {
                return Result.retry();
            }
        } catch (InterruptedException e) {
            return Result.retry();
        }
        return retry.get() ? Result.retry() : Result.success();
    }
}
