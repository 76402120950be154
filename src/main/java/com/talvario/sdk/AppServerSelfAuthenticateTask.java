/*
 * Registers a new user by posting a CoreProfile. When the reply is complete, it writes the
 * returned user ID, short ID, session and profile into UserManager; an incomplete reply stores
 * nothing.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.NetworkException;
import com.talvario.sdk.types.RegisterResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Registers a user from a profile alone and signs the device in as that user.
 */
class AppServerSelfAuthenticateTask extends AppServerTask<CoreProfile, RegisterResponse<CoreProfile>> {
    private static final String TAG = "AppServerSelfAuthenticateTask";

    public AppServerSelfAuthenticateTask(@NonNull CoreEnv env, @NonNull CoreProfile profile) {
        // The anonymous TypeToken subclass keeps the generic type RegisterResponse<CoreProfile>,
        // which a plain class literal would lose to erasure, so the nested profile is parsed as a
        // CoreProfile.
        super(env, profile, CoreProfile.class, new TypeToken<RegisterResponse<CoreProfile>>() {
        }.getType(), TAG);
    }

    @Override
    public NetworkResultStatus handleResult(RegisterResponse<CoreProfile> response) {
        // Only userID and profile are checked; sessionId is passed on as it came, possibly null.
        if (response == null || response.userID == null || response.profile == null) {
            return NetworkResultStatus.LOCAL_FAILURE;
        }
        UserManager userManager = env.getUserManager();
        // The identity is stored before the profile, and both come from the same reply.
        userManager.setUserID(response.userID, response.profile.shortUserId, response.sessionId);
        userManager.set(response.profile);
        return NetworkResultStatus.SUCCESS;
    }

    @Override
    public void handleNetworkError(@NonNull NetworkException e) {
        CLog.w(TAG, "register failed code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/register";
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
