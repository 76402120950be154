/*
 * Immutable request that carries a single authCode string for a session refresh call.
 */
package com.talvario.sdk.types;

public class RefreshSessionRequest {
    public final String authCode;

    public RefreshSessionRequest(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public String toString() {
        return "RefreshSessionRequest{authCode=" + authCode + "}";
    }
}
