package com.talvario.sdk;

/**
 * Internal task with a sequential id that wraps around after 255
 *
 */
abstract class TrackedTask {
    private static int lastId = -1;

    public final int id;

    public TrackedTask() {
        id = nextId();
    }

    /**
     * Ids run from 0 to 255 and then restart at 0, so an id is unique only among 256 consecutive
     * tasks.
     */
    private static int nextId() {
        lastId++;
        if (lastId > 255) {
            lastId = 0;
        }
        return lastId;
    }

    public abstract void run();
}
