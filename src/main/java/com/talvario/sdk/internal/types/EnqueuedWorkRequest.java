/*
 * Keeps the id of a WorkManager request together with the Operation returned when it was enqueued.
 * Callers can then find the work later and also wait on the enqueue result.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;
import androidx.work.Operation;

import java.util.UUID;

/**
 * A work request handed to WorkManager, and the operation that enqueued it.
 */
public class EnqueuedWorkRequest {
    @NonNull public final UUID id;
    @NonNull public final Operation operation;

    public EnqueuedWorkRequest(@NonNull UUID id, @NonNull Operation operation) {
        this.id = id;
        this.operation = operation;
    }
}
