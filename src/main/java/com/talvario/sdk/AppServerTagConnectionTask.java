/*
 * Posts a TagConnectionRequest and parses the reply as a TagConnectionResponse through
 * AppServerTask. Unlike AppServerTagAuthorizeTask, handleResult makes no check and stores nothing.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.types.NetworkException;

/**
 * Reports a tag connection (status block and challenge); the server answers with instructions,
 * keys, firmware and the log stretches it lacks.
 */
class AppServerTagConnectionTask extends AppServerTask<TagConnectionRequest, TagConnectionResponse> {
    private static final String TAG = "AppServerTagConnectionTask";

    public AppServerTagConnectionTask(@NonNull CoreEnv env, @NonNull TagConnectionRequest request) {
        super(env, request, TagConnectionRequest.class, TagConnectionResponse.class, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(TagConnectionResponse response) {
        // Even a reply that parsed to null is reported as SUCCESS.
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        // The failure is only logged, with the inherited responseCode.
        CLog.w(TAG, "register_tag_connection failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/register_tag_connection";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
