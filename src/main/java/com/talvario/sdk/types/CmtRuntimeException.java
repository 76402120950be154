/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.talvario.sdk.types;

/**
 * The SDK was used in a way it does not allow.
 */
public class CmtRuntimeException extends RuntimeException {
    public CmtRuntimeException(String message) {
        super(message);
    }
}
