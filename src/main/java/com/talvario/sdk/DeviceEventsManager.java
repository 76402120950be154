/*
 * Queues device events as one JSON list under pending_device_events, in the preferences that
 * survive sign-out. record appends and trims, getPendingEvents parses the whole list on each call,
 * and removeEvents drops what an upload delivered. All three are synchronized on the one shared
 * instance, so their read-modify-write cycles never interleave.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the device events not yet sent to the server (the newest 200), across restarts and
 * sign-outs, until the upload that carried them succeeds.
 */
@SuppressLint("StaticFieldLeak")
class DeviceEventsManager {
    private static final String KEY = "pending_device_events";
    private static final int MAX_EVENTS = 200;
    private static DeviceEventsManager instance;

    private final SharedPreferences prefs;

    private DeviceEventsManager(@NonNull Context context) {
        prefs = Sp.getPersisted(context);
    }

    static synchronized DeviceEventsManager get(@NonNull Context context) {
        if (instance == null) {
            instance = new DeviceEventsManager(context);
        }
        return instance;
    }

    public void record(@NonNull DeviceEvent event) {
        // Wraps the event in a tuple and goes through the synchronized overload.
        record(new DeviceEventTuple(event));
    }

    public synchronized void record(@NonNull DeviceEventTuple event) {
        CLog.i("DeviceEventsManager", "record " + event);
        List<DeviceEventTuple> events = getPendingEvents();
        events.add(event);
        // Drops the oldest first: with 200 stored, one more makes 201, index 0 is removed, and 200
        // remain.
        while (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
        save(events);
    }

    @NonNull
    public synchronized List<DeviceEventTuple> getPendingEvents() {
        String json = prefs.getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<DeviceEventTuple> events = GsonHelper.getGson().fromJson(json, new TypeToken<List<DeviceEventTuple>>() {
            }.getType());
            // A stored JSON null parses to null, and any parse error gives an empty list. The
            // unreadable text stays stored until the next save overwrites it.
            return events == null ? new ArrayList<>() : events;
        } catch (RuntimeException e) {
            CLog.e("DeviceEventsManager", "dropping unreadable events", e);
            return new ArrayList<>();
        }
    }

    /** Removes the given events (as returned by getPendingEvents) from the pending ones. */
    public synchronized void removeEvents(List<DeviceEventTuple> sent) {
        if (sent == null || sent.isEmpty()) {
            return;
        }
        List<DeviceEventTuple> events = getPendingEvents();
        List<DeviceEventTuple> remaining = new ArrayList<>();
        for (DeviceEventTuple e : events) {
            boolean wasSent = false;
            for (DeviceEventTuple s : sent) {
                // Events match on ts and event only. Every pending event that shares both with a
                // sent one is removed, while other events recorded after the upload read the list
                // are kept.
                if (s.ts == e.ts && s.event == e.event) {
                    wasSent = true;
                    break;
                }
            }
            if (!wasSent) {
                remaining.add(e);
            }
        }
        save(remaining);
    }

    private void save(List<DeviceEventTuple> events) {
        // apply() writes to disk asynchronously, but later reads in this process already see the
        // new list.
        prefs.edit().putString(KEY, GsonHelper.getGson().toJson(events)).apply();
    }
}
