package com.talvario.sdk;

/**
 * Basic callback
 */
abstract class SyncCallback {
    /**
     * Starts at -1 so the first id is 0. Ids run 0 through 255 and then wrap, so two callbacks can
     * share an id.
     */
    private static int _idCounter = -1;
    public final int id;

    private static int getCounter() {
        // ids wrap around after 255
        ++_idCounter;
        if (_idCounter > 255) _idCounter = 0;
        return _idCounter;
    }

    public SyncCallback() {
        id = getCounter();
    }

    /**
     * Called when a sync has finished.
     */
    public abstract void finished(boolean success);

    @Override
    public String toString() {
        return "SyncCallback{" +
                "id=" + id +
                '}';
    }
}
