/*
 * Callback for a self-authentication attempt: plain success, or failure with an integer result
 * code.
 */
package com.talvario.sdk.types;

public interface SelfAuthCallback {
    void onSuccess();

    void onFailure(int resultCode);
}
