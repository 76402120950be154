/*
 * Stand-in for the Kochava Tracker SDK's event sender (com.kochava.tracker.events.Events).
 */
package com.kochava.tracker.events;

import androidx.annotation.NonNull;

public final class Events
{
    private static final Events instance = new Events();

    private Events()
    {
    }

    public static @NonNull Events getInstance()
    {
        return instance;
    }

    /**
     * Sends an event with no values.
     */
    public void send(final @NonNull String eventName)
    {
        Event.buildWithEventName(eventName).send();
    }
}
