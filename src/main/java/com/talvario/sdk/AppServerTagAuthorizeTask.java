/*
 * Posts a TagAuthorizationRequest and parses the reply as a TagAuthorizationResponse. The result
 * status only says whether a response arrived; the response itself is not kept by this class.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;
import com.talvario.sdk.types.NetworkException;

/**
 * Asks the server for a session key that answers a tag's challenge.
 */
class AppServerTagAuthorizeTask extends AppServerTask<TagAuthorizationRequest, TagAuthorizationResponse> {
    private static final String TAG = "AppServerTagAuthorizeTask";

    public AppServerTagAuthorizeTask(@NonNull Context context, @NonNull TagAuthorizationRequest request) {
        super(context, request, TagAuthorizationRequest.class, TagAuthorizationResponse.class, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(TagAuthorizationResponse response) {
        // Only null is treated as a failure; the response's fields are not checked, so any parsed
        // object counts as SUCCESS.
        return response == null ? NetworkResultStatus.LOCAL_FAILURE : NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        // The failure is only logged, with the inherited responseCode.
        CLog.w(TAG, "authorize_tag failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/authorize_tag";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
