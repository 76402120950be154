package com.talvario.sdk.types;

/**
 * An analytics event could not be built.
 */
public class AppAnalyticsException extends Exception {
    public AppAnalyticsException(String message) {
        super(message);
    }
}
