/*
 * Converts each belief to an int for intents and back. valueOf(int) returns null for any int
 * outside 0 to 3, for example 4.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

/**
 * How sure a detector is that a drive is starting: DR driving, PB possibly, AM ambiguous, ND not
 * driving. The value travels in intents.
 */
enum DetectorBelief {
    ND(0), AM(1), PB(2), DR(3);

    private final int value;

    DetectorBelief(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Nullable
    public static DetectorBelief valueOf(int value) {
        for (DetectorBelief b : values()) {
            if (b.value == value) {
                return b;
            }
        }
        return null;
    }
}
