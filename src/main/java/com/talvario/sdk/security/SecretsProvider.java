package com.talvario.sdk.security;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Observer;

/**
 * Source of the signed-in user's credentials: the long-term user secret and the session id sent
 * with each request.
 */
public interface SecretsProvider {
    @Nullable
    String getSessionId();

    @Nullable
    String getUserSecret();

    /** The observer gets the short user id now and on every change; 0 means signed out. */
    void subscribe(@NonNull Observer<Long> observer);
}
