/*
 * Immutable pair of counts set once in the constructor, with no checks on the values.
 */
package com.talvario.sdk.types;

/**
 * The current and the best run of good trips.
 */
public class MyStreaks {
    public final int current;
    public final int best;

    public MyStreaks(int current, int best) {
        this.current = current;
        this.best = best;
    }
}
