package com.talvario.sdk.tuple;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * One device event with its details.
 */
public class DeviceEventTuple extends Tuple {
    @NonNull public final DeviceEvent event;
    @Nullable public final Map<String, Object> data;

    public DeviceEventTuple(@NonNull DeviceEvent event) {
        this(event, (Map<String, Object>) null);
    }

    public DeviceEventTuple(@NonNull DeviceEvent event, @Nullable Map<String, Object> data) {
        this.event = event;
        this.data = data;
    }

    public DeviceEventTuple(@NonNull DeviceEvent event, @NonNull String key, @Nullable Object value) {
        this(event, new HashMap<>());
        data.put(key, value);
    }

    @Override
    public String toString() {
        return "DeviceEventTuple{event=" + event + ", data=" + data + ", ts=" + ts + "}";
    }
}
