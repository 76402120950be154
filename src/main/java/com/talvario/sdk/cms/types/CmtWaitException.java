/*
 * Reports a slow location-service call; for call "getLastLocation" and waitedMs 1500 the message
 * is "getLastLocation took 1500 ms".
 */
package com.talvario.sdk.cms.types;

/**
 * A location service call took too long.
 */
public class CmtWaitException extends RuntimeException {
    public CmtWaitException(String call, long waitedMs) {
        super(call + " took " + waitedMs + " ms");
    }
}
