/*
 * Contract for one message of a counted server event stream: its id, JSON body, counter, whether
 * it ends the stream, and the adapter giving its route.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

/**
 * A message of a numbered event stream sent to the server; the adapter names the route.
 */
public interface EventMessage {
    @NonNull String getId();

    @NonNull String toJson();

    int getCounter();

    boolean isLast();

    @NonNull EventMessageAdapter getAdapter();
}
