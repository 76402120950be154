package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * The server's answer to a challenge: a session key for the tag and the instructions to install
 * it.
 */
public class TagAuthorizationResponse {
    @Nullable public TagSessionKey sessionKey;
    @Nullable public List<TagInstruction> instructions;

    @Nullable
    public TagSessionKey getSessionKey() {
        return sessionKey;
    }
}
