/*
 * Unchecked exception whose message is built from the status on each call, e.g. 404 gives "HTTP
 * 404".
 */
package com.talvario.sdk.types;

/**
 * A server request failed with this HTTP status.
 */
public class NetworkException extends RuntimeException {
    public int httpCode;

    public NetworkException(int httpCode) {
        this.httpCode = httpCode;
    }

    @Override
    public String getMessage() {
        return "HTTP " + httpCode;
    }
}
