package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * Temporary credentials for uploads to S3, shared by the process until they expire or are
 * invalidated.
 */
public class AwsTokens extends AppServerResponse {
    public String accessKey;
    public String secretKey;
    public String sessionToken;
    public Date expiration;

    private static AwsTokens current;

    /** The stored tokens, or null if none are stored or they have expired. */
    @Nullable
    public static synchronized AwsTokens get() {
        if (current != null && current.expiration != null && current.expiration.getTime() <= System.currentTimeMillis()) {
            current = null;
        }
        return current;
    }

    public static synchronized void set(AwsTokens tokens) {
        current = tokens;
    }

    public static synchronized void invalidate() {
        current = null;
    }

    @Override
    public String toString() {
        return "AwsTokens{expiration=" + expiration + "}";
    }
}
