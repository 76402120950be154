/*
 * States a tag connection moves through, from disconnected to connected and out again via
 * disconnecting.
 */
package com.talvario.sdk;

/**
 * Steps of a tag connection, in order.
 */
enum TagConnectionState {
    DISCONNECTED, CONNECTING, DISCOVERING, INITIALIZING, CONNECTED, DISCONNECTING
}
