/*
 * A single-method interface, so a lambda can receive the loaded value through done.
 */
package com.talvario.sdk.types;

/**
 * Receives the result of a local load.
 */
public interface Callback<T> {
    void done(T result);
}
