/*
 * Unchecked, so callers are not forced to catch it; it carries only a message.
 */
package com.talvario.sdk.types;

/**
 * A drive id given by the app was refused.
 */
public class InvalidDriveIdException extends RuntimeException {
    public InvalidDriveIdException(String message) {
        super(message);
    }
}
