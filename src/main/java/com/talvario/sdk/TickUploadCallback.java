/*
 * A tick upload pass calls this once when it ends, passing one boolean result.
 */
package com.talvario.sdk;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Told when a tick upload pass has finished. Each callback has its own id for the log.
 */
abstract class TickUploadCallback {
    /**
     * Shared by all callbacks. The atomic increment gives each new callback a distinct id,
     * starting at 1, even when callbacks are made on several threads.
     */
    private static final AtomicInteger counter = new AtomicInteger();
    public final int id = counter.incrementAndGet();

    /**
     * @param result true if the files were uploaded (or, for a sync, whether it should be tried
     *               again)
     */
    public abstract void finished(boolean result);
}
