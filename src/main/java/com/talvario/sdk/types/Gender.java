/*
 * Three gender choices with no data attached.
 */
package com.talvario.sdk.types;

public enum Gender {
    MALE, FEMALE, OTHER
}
