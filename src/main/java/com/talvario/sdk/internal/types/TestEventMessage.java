/*
 * An EventMessage that carries only an id, a counter and a last-message flag, serialised to JSON
 * with the shared Gson instance and routed through an adapter with a fixed path.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class TestEventMessage implements EventMessage {

    public final String id;
    public final int counter;
    public final boolean isLast;

    public TestEventMessage(String id, int counter, boolean isLast) {
        this.id = id;
        this.counter = counter;
        this.isLast = isLast;
    }

    @Override
    @NonNull
    public String getId() {
        return id;
    }

    @Override
    @NonNull
    public String toJson() {
        // The TypeToken names the concrete type, so Gson serialises the three fields of
        // TestEventMessage.
        return GsonHelper.getGson().toJson(this, new TypeToken<TestEventMessage>() {}.getType());
    }

    @Override
    public int getCounter() {
        return counter;
    }

    @Override
    public boolean isLast() {
        return isLast;
    }

    @Override
    @NonNull
    public EventMessageAdapter getAdapter() {
        // Returns a new adapter on each call; the adapter holds no state, so every instance
        // returns the same path.
        return new TestEventMessageAdapter();
    }

    public static class TestEventMessageAdapter implements EventMessageAdapter {
        @Override
        public String getPath() {
            return "/mobile/v3/foobar";
        }
    }
}
