/*
 * Single-constant enum used as a payload-free bus message.
 */
package com.talvario.sdk.types;

/**
 * Posted on the bus every 10 s while the app is in the foreground.
 */
public enum Heartbeat {
    FOREGROUND
}
