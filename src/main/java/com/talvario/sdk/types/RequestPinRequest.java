/*
 * A single immutable email field forms the whole request; it may be null, and toString shows it as
 * given or as "null".
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

/**
 * Asks the server to send a sign-in code to the user's email.
 */
public class RequestPinRequest {
    @Nullable public final String email;

    public RequestPinRequest(@Nullable String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "RequestPinRequest{email=" + email + "}";
    }
}
