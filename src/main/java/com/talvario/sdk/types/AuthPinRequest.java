package com.talvario.sdk.types;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Signs a user in with an authorization code, optionally naming the account it belongs to.
 */
public class AuthPinRequest {
    public final String authCode;
    @Nullable public String accountId;

    public AuthPinRequest(String authCode) {
        this.authCode = authCode;
    }

    @NonNull
    public AuthPinRequest withAccountId(@Nullable String accountId) {
        this.accountId = accountId;
        return this;
    }

    @Override
    public String toString() {
        return "AuthPinRequest{accountId=" + accountId + "}";
    }
}
