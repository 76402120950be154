package com.talvario.sdk.internal.types;

/**
 * Outcome of one server request.
 */
public enum NetworkResultStatus {
    SUCCESS, CLIENT_ERROR, NETWORK_FAILURE, LOCAL_FAILURE, NO_NETWORK
}
