/*
 * Fetches AWS tokens from the app server and stores them through AwsTokens.set. The constructor
 * passes only a response type and the tag to the superclass, and handleResult reports SUCCESS or
 * LOCAL_FAILURE depending on whether storing and logging the tokens throws.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.AwsTokens;
import com.talvario.sdk.types.NetworkException;
import com.google.gson.reflect.TypeToken;

public class AppServerAwsTokensTask extends AppServerTask<Void, AwsTokens> {
    public AppServerAwsTokensTask(@NonNull CoreEnv env) {
        super(env, null, null, new TypeToken<AwsTokens>() {}.getType(), TAG);
    }

    /**
     * Static, so it is initialized before the constructor passes it to super, even though it is
     * declared after the constructor.
     */
    private static final String TAG = "AppServerAwsTokensTask";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public NetworkResultStatus handleResult(AwsTokens awsTokens) {
        try {
            AwsTokens.set(awsTokens);
            CLog.v(TAG, "refreshed AWS tokens OK expiration=" + awsTokens.expiration);
            return NetworkResultStatus.SUCCESS;
        } catch (Exception e) {
            CLog.e(TAG, "Json exception refreshing tokens", e);
            return NetworkResultStatus.LOCAL_FAILURE;
        }
    }

    @Override
    public void handleNetworkError(NetworkException exception) {
        CLog.i(TAG, "failed to refresh AWS tokens code=" + responseCode);
    }

    @Override
    public String getPath() {
        return "/mobile/v3/get_aws_tokens";
    }
}
