/*
 * Three-step connection quality of a tag, from connected to disconnected.
 */
package com.talvario.sdk.types;

public enum TagConnectionStatus {
    CONNECTED, POOR_CONNECTION, DISCONNECTED
}
