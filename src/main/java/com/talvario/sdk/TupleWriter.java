/*
 * Every write goes through the synchronized push. push appends to a static FIFO queue and, when
 * Fe.getMaybeNull returns an engine, drains the whole queue into it in order. The context
 * overloads call Fe.get(context) first. write(Tuple) and flush do not, so while there is no engine
 * their entries stay queued.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.tuple.Tuple;
import com.talvario.sdk.tuple.UITuple;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes tuples into the drive data, as JSON list entries of the filter engine keyed by tuple
 * kind (e.g. "start_stop", "battery"). Tuples written before the engine exists are kept and
 * written by the next write or flush.
 */
class TupleWriter {
    private static final Deque<String[]> pending = new ArrayDeque<>();

    public static void write(@NonNull Context context, @NonNull StartStopTuple tuple) {
        Fe.get(context);
        write(tuple);
    }

    public static void write(@NonNull Tuple tuple) {
        push(key(tuple), GsonHelper.getGson().toJson(tuple));
    }

    /** A named point in time, e.g. the drive heartbeat. */
    public static void writeMarker(@NonNull Context context, @NonNull String name) {
        Fe.get(context);
        // Gson escapes the name, so writeMarker(ctx, "tracking") queues
        // {"name":"tracking","ts":...} with the current Clock time.
        push("marker", "{\"name\":" + GsonHelper.getGson().toJson(name) + ",\"ts\":" + Clock.now() + "}");
    }

    /** The app came to the foreground. */
    public static void onForeground(@NonNull Context context) {
        Fe.get(context);
        write(new UITuple(UITuple.UIEvent.FOREGROUND));
    }

    /** Writes tuples kept while the engine was not available. */
    public static void flush() {
        // A null key queues nothing; the call only drains what is already waiting.
        push(null, null);
    }

    private static synchronized void push(String key, String json) {
        if (key != null) {
            pending.addLast(new String[]{key, json});
        }
        @SuppressWarnings("deprecation")
        FilterEngineIF engine = Fe.getMaybeNull();
        if (engine == null) {
            return;
        }
        while (!pending.isEmpty()) {
            String[] entry = pending.peekFirst();
            engine.pushJSONListEntry(entry[0], entry[1]);
            // An entry is removed only after the engine has taken it. If pushJSONListEntry throws,
            // the entry stays first in the queue and is pushed again on the next call.
            pending.removeFirst();
        }
    }

    /** "StartStopTuple" gives "start_stop", "NetworkActivityTuple" "network_activity". */
    private static String key(Tuple tuple) {
        // UITuple gives "ui": once Tuple is removed, "UI" has no lower-upper pair to split.
        String name = tuple.getClass().getSimpleName().replace("Tuple", "");
        return name.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.US);
    }
}
