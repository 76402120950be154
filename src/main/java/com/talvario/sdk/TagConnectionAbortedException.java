/*
 * Checked exception with a message, signalling that a tag connection was stopped.
 */
package com.talvario.sdk;

/**
 * The tag connection thread was told to stop.
 */
class TagConnectionAbortedException extends Exception {
    TagConnectionAbortedException(String message) {
        super(message);
    }
}
