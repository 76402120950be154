package com.talvario.sdk.internal.types;

import android.util.Base64;

/**
 * Asks the server to answer a tag's challenge.
 */
public class TagAuthorizationRequest {
    public final String tagMacAddress;
    /** The challenge, base64. */
    public final String challenge;

    public TagAuthorizationRequest(String tagMacAddress, byte[] challenge) {
        this.tagMacAddress = tagMacAddress;
        this.challenge = Base64.encodeToString(challenge, Base64.NO_WRAP);
    }
}
