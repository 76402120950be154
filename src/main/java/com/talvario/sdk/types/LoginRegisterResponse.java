/*
 * Generic over the profile type, so subclasses and callers get a typed profile without casts.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * What the server returns when a user signs in or registers: the long-term user secret (userID),
 * the session id and the profile.
 */
public class LoginRegisterResponse<T extends CoreProfile> extends AppServerResponse {
    @SerializedName("user_id")
    @Nullable public String userID;
    @Nullable public String sessionId;
    @Nullable public String email;
    @Nullable public T profile;

    @Override
    public String toString() {
        // Prints only the class name and profile; userID, sessionId and email stay out of the
        // text.
        return getClass().getSimpleName() + "{profile=" + profile + "}";
    }
}
