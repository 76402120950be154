/*
 * Unchecked exception with a fixed message and no arguments.
 */
package com.talvario.sdk.types;

/**
 * A main-thread-only call was made from another thread.
 */
public class NotMainThreadException extends RuntimeException {
    public NotMainThreadException() {
        super("must be called on the main thread");
    }
}
