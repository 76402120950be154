/*
 * Implementers supply all four hooks; NetworkCallback gives empty defaults for the two scheduling
 * ones.
 */
package com.talvario.sdk.types;

/**
 * Follows a queued server task: whether it was queued or skipped, and its result.
 */
public interface QueuedNetworkCallback<T> {
    void enqueued();

    void skipped();

    /** The server said the user is not authorized; the user has been signed out. */
    void deauthorized(T result);

    void post(T result);
}
