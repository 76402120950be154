/*
 * A single read-only accessor for the last enqueued request, which may be null.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

/**
 * Something that hands work to WorkManager; the last request is kept for tests and logs.
 */
public interface WorkEnqueuer {
    @Nullable
    EnqueuedWorkRequest getLastWorkRequest();
}
