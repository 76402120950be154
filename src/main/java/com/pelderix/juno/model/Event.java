/*
 * Holds content behind a one-way handled flag: the first getContentIfNotHandled sets the flag for
 * good. When several observers share one Event, only the first receives the content and the rest
 * get null.
 */
package com.pelderix.juno.model;

/**
 * Wraps a value exposed through LiveData or a flow as a one-time event: getContentIfNotHandled
 * hands it out once, peekContent always.
 */
public class Event<T> {
    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    public boolean getHasBeenHandled() {
        return hasBeenHandled;
    }

    /** The content on the first call, null afterwards. */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
