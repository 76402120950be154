/*
 * Empty enqueued and skipped leave only post to implement.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

/**
 * A QueuedNetworkCallback that only wants the result; null means the request failed.
 */
public abstract class NetworkCallback<T> implements QueuedNetworkCallback<T> {
    @Override
    public void enqueued() {
    }

    @Override
    public void skipped() {
    }

    @Override
    public void deauthorized(T result) {
        // Routes a deauthorized result to post, so subclasses handle it like any other result.
        post(result);
    }

    @Override
    public abstract void post(@Nullable T result);
}
