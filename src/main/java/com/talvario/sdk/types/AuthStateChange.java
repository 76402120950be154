package com.talvario.sdk.types;

/**
 * Posted on the bus when the user signs in or out.
 */
public enum AuthStateChange {
    AUTHENTICATED, REGISTERED, DEREGISTERED
}
