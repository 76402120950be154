/*
 * Requests the profile with no request body of its own. handleResult stores the parsed CoreProfile
 * through the environment's UserManager.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.NetworkException;

/**
 * Fetches the user's profile and stores it.
 */
class AppServerProfileTask extends AppServerTask<Void, CoreProfile> {
    private static final String TAG = "AppServerProfileTask";

    public AppServerProfileTask(@NonNull CoreEnv env) {
        // The request object and its class are both null because this request carries no body.
        super(env, null, null, CoreProfile.class, TAG);
    }

    @Override
    public NetworkResultStatus handleResult(CoreProfile profile) {
        // A reply that parsed to null is a LOCAL_FAILURE and leaves the stored profile untouched.
        if (profile == null) {
            return NetworkResultStatus.LOCAL_FAILURE;
        }
        env.getUserManager().set(profile);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "get_profile failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_profile";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
