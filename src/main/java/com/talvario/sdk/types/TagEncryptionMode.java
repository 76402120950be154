/*
 * Enum that selects the encryption policy for tag traffic; three values.
 */
package com.talvario.sdk.types;

/**
 * Whether tag traffic must, may or must not be encrypted.
 */
public enum TagEncryptionMode {
    ALWAYS, OPTIONAL, NEVER
}
