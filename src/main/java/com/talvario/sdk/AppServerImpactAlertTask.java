/*
 * An upload task for one impact alert, built on AppServerTask with the alert as the request and a
 * JSONObject as the response. The two constructors take a phone alert or a tag alert and pass that
 * concrete class for serialization, while the task's request type stays the common ImpactAlert.
 * Any reply that can be parsed counts as success.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.ImpactAlert;
import com.talvario.sdk.internal.types.ImpactAlertPhone;
import com.talvario.sdk.internal.types.ImpactAlertTag;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.NetworkException;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts one impact alert. The server's answer (e.g. whether it verified the crash) is kept as
 * JSON and handed to the app unchanged.
 */
class AppServerImpactAlertTask extends AppServerTask<ImpactAlert, JSONObject> {
    private static final String TAG = "AppServerImpactAlertTask";

    public AppServerImpactAlertTask(@NonNull Context context, @NonNull ImpactAlertPhone alert) {
        super(context, alert, ImpactAlertPhone.class, JSONObject.class, TAG);
    }

    public AppServerImpactAlertTask(@NonNull Context context, @NonNull ImpactAlertTag alert) {
        super(context, alert, ImpactAlertTag.class, JSONObject.class, TAG);
    }

    @Override
    public JSONObject deserializeResponse(@NonNull String responseBody) {
        try {
            return new JSONObject(responseBody);
        } catch (JSONException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public NetworkResultStatus handleResult(JSONObject response) {
        // The JSON is not inspected, and even a null response is reported as SUCCESS.
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        // Only logged with the inherited responseCode; nothing is retried here.
        CLog.w(TAG, "impact alert failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/impact_alert";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
