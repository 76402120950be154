/*
 * Wraps a filter engine failure as an unchecked exception, keeping the original as its cause.
 */
package com.talvario.sdk.internal.types;

/**
 * A call into the filter engine failed.
 */
public class FilterEngineException extends RuntimeException {
    public FilterEngineException(Throwable cause) {
        super(cause);
    }
}
