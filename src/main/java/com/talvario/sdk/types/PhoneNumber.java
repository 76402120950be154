/*
 * Immutable wrapper around one phone number string.
 */
package com.talvario.sdk.types;

public class PhoneNumber {
    public final String number;

    public PhoneNumber(String number) {
        this.number = number;
    }
}
