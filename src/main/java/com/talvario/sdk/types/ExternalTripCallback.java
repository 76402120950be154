/*
 * Two outcome hooks; id is an implicit static final constant shared by all implementations.
 */
package com.talvario.sdk.types;

/**
 * Result of an app-driven trip start or stop.
 */
public interface ExternalTripCallback {
    /** Log tag suffix of the requests. */
    String id = "cb";

    void onSuccess();

    void onError(String errorMessage);
}
