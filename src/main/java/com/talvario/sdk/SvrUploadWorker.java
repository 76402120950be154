/*
 * Uploads one SVR alert whose fields arrive in the work input data. It rebuilds the alert from the
 * MAC, timestamp, beacon type code and a JSON-encoded location, and sends it through
 * AppServerSVRTask within doWork. The network outcome is mapped to a WorkManager result, so only
 * non-4xx failures are retried.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.SvrAlert;
import com.talvario.sdk.internal.types.SvrBeaconType;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * Uploads a queued SVR alert to the backend.
 */
public class SvrUploadWorker extends Worker {

    public SvrUploadWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        // Failure rather than retry, so WorkManager does not run this job again.
        if (!Sdk.isInitialized()) {
            Log.w("SvrUploadWorker", "SDK is not initialized");
            return ListenableWorker.Result.failure();
        }
        Data d = getInputData();
        String mac = d.getString("mac");
        // Missing keys default to -1, and the alert is still built and sent with those values.
        long ts = d.getLong("ts", -1);
        int beaconType = d.getInt("beacon", -1);
        String locStr = d.getString("location");
        Location loc = null;
        // An absent or unparseable location leaves loc null, and the alert is sent without it.
        if (locStr != null) {
            try {
                loc = GsonHelper.getGson().fromJson(locStr, new TypeToken<Location>() {}.getType());
            } catch (JsonSyntaxException e) {
                CLog.e("SvrUploadWorker", "Failed to parse location " + locStr, e);
            }
        }

        SvrAlert alert = new SvrAlert(ts, mac, loc, SvrBeaconType.getBeaconType(beaconType));
        CLog.i("SvrUploadWorker", "doWork ts=" + ts
                + " mac=" + mac
                + " loc=" + loc
                + " beaconType=" + SvrBeaconType.getBeaconType(beaconType)
                + " sending " + alert
                + "."
                + "  Worker started with id: " + getId());
        AppServerTask task = new AppServerSVRTask(getApplicationContext(), alert);
        NetworkResultStatus status = task.makeRequest();
        int code = task.getCode();
        CLog.v("SvrUploadWorker", "status=" + status + " code=" + code);
        if (status == NetworkResultStatus.SUCCESS) {
            return ListenableWorker.Result.success();
        } else if (code >= 400 && code < 500) { // client error
            CLog.w("SvrUploadWorker", "sent " + alert + " rejected, code=" + code);
            return ListenableWorker.Result.failure();
        } else { // some sort of transient error, retry
            CLog.i("SvrUploadWorker", "send " + alert + " transient network error, code=" + code);
            return ListenableWorker.Result.retry();
        }
    }

    /**
     * Only logs the stop. Work already in progress is not interrupted here.
     */
    @Override
    public void onStopped() {
        super.onStopped();
        CLog.w("SvrUploadWorker", "Worker stopped with id: " + getId());
    }
}
