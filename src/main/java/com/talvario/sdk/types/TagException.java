/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package com.talvario.sdk.types;

/**
 * A command to a tag could not be carried out.
 */
public class TagException extends Exception {
    public TagException(String message) {
        super(message);
    }
}
