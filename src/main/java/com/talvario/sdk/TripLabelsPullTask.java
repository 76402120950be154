package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabelsResponse;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

/**
 * Pulls the trip labels changed on the server since the last pull and applies them.
 */
class TripLabelsPullTask extends AppServerAsyncTask<Void, TripLabelsResponse> {
    private static final String SINCE_KEY = "com.talvario.drivewell.DRIVE_LABELS_SINCE";
    /** Taken before the request is sent, so a label changed while it is in flight is pulled next time. */
    private final long requestTime = Clock.now();

    TripLabelsPullTask(@Nullable QueuedNetworkCallback<TripLabelsResponse> callback, @NonNull Model model) {
        super(HttpMethod.GET, "/mobile/v3/get_drive_labels", null, null, new TypeToken<TripLabelsResponse>() {
        }.getType(), callback, "TripLabelsPullTask", model);
        addParameter("since", "" + Sp.get(model.getContext()).getLong(SINCE_KEY, 0));
    }

    /** The next pull fetches every label again. */
    static void reset() {
        Sp.get().edit().remove(SINCE_KEY).apply();
    }

    @Override
    public void doInBackgroundEndCallback(TripLabelsResponse response) {
        if (response.isSuccess) {
            model.getTripManager().applyTripLabels(response.labels);
            setSequenceNumber(SINCE_KEY, requestTime);
        }
    }
}
