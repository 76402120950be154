/*
 * Requests the server configuration as a flat string map and sends the stored config version, the
 * device model and the OS release as query parameters. handleResult ignores the returned map and
 * reports SUCCESS, and getParameterString rebuilds the query each time it is called.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

class AppServerGetConfigTask extends AppServerTask<Void, HashMap<String, String>> {

    private static final String TAG = "AppServerGetConfigTask";

    public AppServerGetConfigTask(@NonNull Context context) {
        super(context, null, null, new TypeToken<HashMap<String, String>>() {
        }.getType(), TAG);
    }

    @Override
    public NetworkResultStatus handleResult(HashMap<String, String> result) {
        CLog.v(TAG, "handleResult");
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(NetworkException exception) {
        CLog.v(TAG, "handleNetworkError");
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_config";
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public String getParameterString() {
        SharedPreferences preferences =  Sp.get();

        // Falls back to version "1" when no config_version has been stored.
        String param = "?config_version=" + preferences.getString("config_version", "1");

        String model = null;
        try {
            // Values are URL-encoded, so a model name "Model X" becomes "Model+X" and the full
            // string reads "?config_version=1&hardware_model=Model+X&os_version=14"; Java always
            // supports UTF-8, so the catch, which would leave only the config_version part, is not
            // reached in practice.
            model = URLEncoder.encode(Build.MODEL, "utf-8");
            String version = URLEncoder.encode(Build.VERSION.RELEASE, "utf-8");
            String arg = "&hardware_model=" + model + "&os_version=" + version;

            param = param + arg;
        } catch (UnsupportedEncodingException e) {

            CLog.e(TAG, e.getMessage());

        }
        return param;
    }
}
