/*
 * Sends one SvrAlert and expects no reply body. Once the request completes the result is always
 * SUCCESS, and a network error is only logged with the response code.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.SvrAlert;
import com.talvario.sdk.types.NetworkException;

/**
 * Reports a stolen-vehicle-recovery beacon the phone heard.
 */
class AppServerSVRTask extends AppServerTask<SvrAlert, Void> {
    private static final String TAG = "AppServerSVRTask";

    public AppServerSVRTask(@NonNull Context context, @NonNull SvrAlert alert) {
        // No response type is given, so nothing in the reply is read.
        super(context, alert, SvrAlert.class, null, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(Void response) {
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "svr alert failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/svr_alert";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
