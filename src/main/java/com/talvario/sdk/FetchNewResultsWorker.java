/*
 * Runs as a one-shot WorkManager job that downloads the user's drive list, stores it through the
 * trip manager, reverse-geocodes stored trips and makes sure AWS tokens are cached. `enqueue`
 * schedules the job under one unique name, and `doWork` then runs through a chain of checks: SDK
 * initialised, user authenticated, drive list downloaded, tokens present. Each check either ends
 * the run or lets it continue. Client-side rejections end the work with failure, while other
 * request failures return retry, so WorkManager re-runs the whole sequence with backoff.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.TripListResponse;
import com.talvario.sdk.util.AppServerUtil;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.TimeUnit;

public class FetchNewResultsWorker extends Worker {

    /**
     * Serves as the unique work name, the log tag, and the tag passed to `GetDriveListTask`, so
     * one constant ties all three together.
     */
    private static final String WORK_TAG = "FetchNewResultsWorker";

    public FetchNewResultsWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Requires a network connection before running. Because the policy is REPLACE, enqueuing again
     * cancels any pending or running instance of this work and starts a new one. The returned
     * object pairs the new request id with the enqueue operation so callers can track both.
     */
    public static EnqueuedWorkRequest enqueue(Context context) {
        CLog.i(WORK_TAG, "schedule");
        final WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> builder = new OneTimeWorkRequest.Builder(FetchNewResultsWorker.class);
        // Exponential backoff starting at 30 s, so successive retries wait about 30 s, 60 s, 120 s
        // and so on.
        builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS);
        builder.setConstraints(new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build());

        final WorkManager workManager = WorkManager.getInstance(context);
        final OneTimeWorkRequest workRequest = builder.build();
        final Operation operation = workManager.enqueueUniqueWork(WORK_TAG, ExistingWorkPolicy.REPLACE, workRequest);

        return new EnqueuedWorkRequest(workRequest.getId(), operation);
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(WORK_TAG, "SDK is not initialized");
            return Result.failure();
        }

        CLog.i(WORK_TAG, "doWork with Worker: " + getId());

        FetchNewResultsModel model = new FetchNewResultsModel(getApplicationContext());

        // An unauthenticated user gets failure rather than retry, since retrying would not change
        // the outcome without a sign-in.
        if (!UserManager.get(getApplicationContext()).isAuthenticated()) {
            CLog.w(WORK_TAG, "onStartJob NOAUTH");
            return Result.failure();
        }

        GetDriveListTask getDriveListTask = new GetDriveListTask(getApplicationContext());
        final NetworkResultStatus driveListResultStatus = getDriveListTask.makeRequest();
        if (driveListResultStatus != NetworkResultStatus.SUCCESS) {
            // Any 4xx status ends this work for good; every other non-success result, including
            // codes outside 400–499, goes to retry.
            if (getDriveListTask.getCode() >= 400 && getDriveListTask.getCode() < 500) {
                // disable this job.
                CLog.w(WORK_TAG, "server rejected code=" + getDriveListTask.getCode() + " for Worker id: " + getId());
                return Result.failure();
            }
            CLog.w(WORK_TAG, "server error code=" + getDriveListTask.getCode() + " for Worker id: " + getId());
            return Result.retry();
        }

        // Only reached on success, so `getResponse()` holds the parsed list; the drives are stored
        // together with the processing sequence the server returned.
        model.getTripManager().recordDriveList(
                getDriveListTask.getResponse().drives
                , getDriveListTask.getResponse().processingSequence, WORK_TAG
        );

        // Geocoding runs after the new drives are stored so that their coordinates are included in
        // this pass.
        model.getTripManager().getGeocodeManager().geocodeTrips();

        DefaultCoreEnv env = new DefaultCoreEnv(getApplicationContext());

        AppServerAwsTokensTask awsTokensTask = new AppServerAwsTokensTask(env);
        // A token request is made only when no tokens are cached. If that request fails, the run
        // returns retry, and the retry downloads the drive list again as well.
        AwsTokens awsTokens = AwsTokens.get();
        if (awsTokens == null) {
            NetworkResultStatus requestStatus = awsTokensTask.makeRequest();
            if (requestStatus != NetworkResultStatus.SUCCESS) {
                CLog.w(WORK_TAG, "Failed to refresh AWS tokens");
                return Result.retry();
            }
        }

        CLog.i(WORK_TAG, "Downloaded new results response:");
        model.getTripManager().dumpDrivesTable();

        return Result.success();
    }

    @Override
    public void onStopped() {
        super.onStopped();

        CLog.i(WORK_TAG, "Work stopped for Worker: " + getId());
    }

    /**
     * Calls the drive-list endpoint with a `processing_sequence` query value taken from the stored
     * sequence counter. `handleResult` reports success without touching the result, so the worker
     * reads the response from the task afterwards.
     */
    public static class GetDriveListTask extends AppServerTask<Void, TripListResponse> {
        public GetDriveListTask(Context context) {
            super(context, null, null, new TypeToken<TripListResponse>() {
            }.getType(), WORK_TAG);
            addParameter("processing_sequence", "" + AppServerUtil.getSequenceNumber("com.talvario.drivewell.DRIVE_LIST_SEQUENCE"));
        }

        @Override
        public void handleNetworkError(NetworkException ex) {
            CLog.v(WORK_TAG, "handleNetworkError");
        }

        @Override
        public NetworkResultStatus handleResult(TripListResponse result) {
            CLog.v(WORK_TAG, "handleResult");
            return NetworkResultStatus.SUCCESS;
        }

        @Override
        public String getPath() {
            return "/mobile/v3/get_drive_list";
        }

        @Override
        public String getTag() {
            return WORK_TAG;
        }
    }
}
