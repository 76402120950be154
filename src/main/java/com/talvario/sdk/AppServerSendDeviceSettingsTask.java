/*
 * Posts a DeviceSettingsRequest and expects no reply body; any completed request is SUCCESS, and
 * network errors are only logged. Its log tag, which is also passed to the base class, is shorter
 * than the class name, so logs show "AppServerSendDeviceSettings".
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.DeviceSettingsRequest;
import com.talvario.sdk.types.NetworkException;

/**
 * Sends the device's settings and pending device events.
 */
class AppServerSendDeviceSettingsTask extends AppServerTask<DeviceSettingsRequest, Void> {
    private static final String TAG = "AppServerSendDeviceSettings";

    public AppServerSendDeviceSettingsTask(@NonNull CoreEnv env, @NonNull DeviceSettingsRequest request) {
        super(env, request, DeviceSettingsRequest.class, null, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(Void response) {
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "update_device_settings failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/update_device_settings";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
