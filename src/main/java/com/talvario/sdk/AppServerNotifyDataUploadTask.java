/*
 * Posts a fixed request with no fields and expects no reply body, so success depends only on the
 * request completing. Error handling is limited to a log line.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;

/**
 * Tells the server that drive data has been uploaded and is ready to be analyzed.
 */
class AppServerNotifyDataUploadTask extends AppServerTask<String, Void> {
    private static final String TAG = "AppServerNotifyDataUploadTask";

    public AppServerNotifyDataUploadTask(@NonNull Context context) {
        // The request is the literal text "{}" with String as its class, so no per-call data is
        // sent.
        super(context, "{}", String.class, null, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(Void response) {
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "notify failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/notify_data_upload";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
