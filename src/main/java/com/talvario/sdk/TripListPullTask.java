/*
 * GET task that resumes from a stored processing sequence. The constructor sends the sequence; a
 * successful response that includes a drive list records the drives and stores the sequence the
 * server returned.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripListResponse;
import com.talvario.sdk.util.AppServerUtil;
import com.google.gson.reflect.TypeToken;

/**
 * Pulls the trips the server processed after the last pull and stores them.
 */
class TripListPullTask extends AppServerAsyncTask<Void, TripListResponse> {
    static final String SEQUENCE_KEY = "com.talvario.drivewell.DRIVE_LIST_SEQUENCE";

    TripListPullTask(@NonNull Delay delay, @Nullable QueuedNetworkCallback<TripListResponse> callback, @NonNull Model model) {
        super(HttpMethod.GET, "/mobile/v3/get_drive_list", null, null, new TypeToken<TripListResponse>() {
        }.getType(), callback, "TripListPullTask", model);
        // The sequence is read once, when the task is built, so a task built before another task
        // stores a newer sequence still asks from the old one.
        addParameter("processing_sequence", "" + AppServerUtil.getSequenceNumber(SEQUENCE_KEY));
        CLog.v("TripListPullTask", "delay=" + delay);
    }

    @Override
    public void doInBackgroundEndCallback(TripListResponse response) {
        // A success without a drives list leaves the stored sequence unchanged, so the next pull
        // asks for the same range again.
        if (response.isSuccess && response.drives != null) {
            model.getTripManager().recordDriveList(response.drives, response.processingSequence, "TripListPullTask");
            setSequenceNumber(SEQUENCE_KEY, response.processingSequence);
        }
    }
}
