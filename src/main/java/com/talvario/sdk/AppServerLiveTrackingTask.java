/*
 * Sends one LiveTracking snapshot through AppServerTask, and a completed request always counts as
 * SUCCESS. Unlike most tasks here, it is built from a CoreEnv rather than a Context.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.LiveTracking;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;

/**
 * Posts where the driver or a tag's vehicle is now.
 */
class AppServerLiveTrackingTask extends AppServerTask<LiveTracking, Void> {
    private static final String TAG = "AppServerLiveTrackingTask";

    public AppServerLiveTrackingTask(@NonNull CoreEnv env, @NonNull LiveTracking liveTracking) {
        // No response type is given, so handleResult receives a Void, which can only be null.
        super(env, liveTracking, LiveTracking.class, null, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(Void response) {
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "live tracking failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/live_tracking";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
