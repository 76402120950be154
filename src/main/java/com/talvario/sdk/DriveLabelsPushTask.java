/*
 * Posts the trip manager's dirty drive labels to the server as a JSON list and, when the response
 * reports success, hands that same list back to the trip manager to clear.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripLabelsResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Sends the labels the user changed; once the server has them they are no longer dirty.
 */
class DriveLabelsPushTask extends AppServerAsyncTask<List<TripLabel>, TripLabelsResponse> {
    DriveLabelsPushTask(@Nullable QueuedNetworkCallback<TripLabelsResponse> callback, @NonNull Model model) {
        // The body is read once, here, so labels edited after the task is built are not in it and
        // are not cleared by this task.
        super(HttpMethod.POST, "/mobile/v3/set_drive_labels", model.getTripManager().getDirtyLabels(),
                new TypeToken<List<TripLabel>>() {
                }.getType(), new TypeToken<TripLabelsResponse>() {
                }.getType(), callback, "DriveLabelsPushTask", model);
    }

    @Override
    public void doInBackgroundEndCallback(TripLabelsResponse response) {
        if (response.isSuccess) {
            model.getTripManager().clearChangedDriveLabels(body);
        }
    }
}
