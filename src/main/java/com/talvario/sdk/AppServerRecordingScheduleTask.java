/*
 * Fetches the recording schedule with no request body and stores the reply under the key
 * RECORDING_SCHEDULE_JSON in Sp's preferences.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.RecordingSchedule;
import com.talvario.sdk.util.Sp;

/**
 * Downloads a fleet user's recording schedule and stores it where FleetScheduleManager reads it.
 */
class AppServerRecordingScheduleTask extends AppServerTask<Void, RecordingSchedule> {
    private static final String TAG = "AppServerRecordingScheduleTask";

    public AppServerRecordingScheduleTask(@NonNull Context context) {
        super(context, null, null, RecordingSchedule.class, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(RecordingSchedule schedule) {
        // The raw response text is stored, not the parsed schedule argument, and even a reply that
        // parsed to null is stored and counts as SUCCESS. apply updates memory at once and writes
        // to disk in the background.
        Sp.get(env.getContext()).edit().putString("RECORDING_SCHEDULE_JSON", getResponseBody()).apply();
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "get_drive_recording_schedule failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_drive_recording_schedule";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
