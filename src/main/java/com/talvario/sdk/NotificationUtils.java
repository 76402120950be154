/*
 * Moves a push message's identifying fields between three forms: the raw message data map, an
 * Intent's string extras, and a typed map inside a DeviceEventTuple. Three fields are read from a
 * JSON string stored under ump_data. The caller supplies the device id and short user id, which
 * complete the five-key message id. Both readers return null as soon as a required key is missing,
 * so callers get a complete id or none.
 */
package com.talvario.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.util.GsonHelper;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class NotificationUtils {

    /**
     * Both the intent writer and the intent reader walk these keys in this order.
     */
    public static final String[] MESSAGE_ID_KEYS = new String[] {
            "short_user_id",
            "sent_time_utc",
            "message_id",
            "message_type",
            "device_id"
    };

    /**
     * Only these keys come from the ump_data JSON. device_id and short_user_id are filled from
     * method arguments instead.
     */
    public static final String[] MESSAGE_DATA_KEYS = new String[] {
            "sent_time_utc",
            "message_id",
            "message_type"
    };


    public static void addMessageIdToIntent(@NonNull Intent i, @Nullable Map<String, String> p_messageId) {
        if (p_messageId == null) {
            return;
        }

        // Stops at the first missing key, so earlier keys stay on the intent and later ones are
        // never written. getMessageIdFromIntent then reads such an intent back as null.
        for (String key : MESSAGE_ID_KEYS) {
            String value = p_messageId.get(key);
            if (value != null) {
                i.putExtra(key, value);
            } else {
                return;
            }
        }
    }

    @Nullable
    public static DeviceEventTuple getDeviceEventTupleFromMessageData(@NonNull DeviceEvent deviceEvent, @Nullable Map<String, String> p_messageData, String deviceId, long shortUserId) {
        if (p_messageData == null || deviceId == null) {
            return null;
        }

        // A missing ump_data entry or a missing JSON field yields null here rather than a partial
        // tuple.
        Map<String, String> messageId = getMessageIdFromMessageData(p_messageData, deviceId, shortUserId);

        if (messageId == null) {
            return null;
        }

        return new DeviceEventTuple(deviceEvent, getObjectMapFromMessageId(messageId));
    }

    @Nullable
    public static Map<String, String> getMessageIdFromIntent(@NonNull Intent intent) {
        Map<String, String> messageId = new HashMap<>();

        for (String key : NotificationUtils.MESSAGE_ID_KEYS) {
            String value = intent.getStringExtra(key);
            if (value != null) {
                messageId.put(key, value);
            } else {
                return null;
            }
        }

        return messageId;
    }

    @Nullable
    public static Map<String, String> getMessageIdFromMessageData(@Nullable Map<String, String> p_messageData, String deviceId, long shortUserId) {
        if (p_messageData == null || !p_messageData.containsKey("ump_data") || deviceId == null) {
            return null;
        }

        String ump_data_str = p_messageData.get("ump_data");
        // The ump_data value is a JSON string nested inside the message data, so it is parsed on
        // its own into an object.
        JsonObject ump_data = GsonHelper.getGson().fromJson(ump_data_str, JsonObject.class);

        Map<String, String> messageId = new HashMap<>();

        for (String key : MESSAGE_DATA_KEYS) {
            if (ump_data.get(key) == null) {
                return null;
            }
            // getAsString returns a JSON number as text, so a numeric sent_time_utc of 1700 is
            // stored as "1700".
            messageId.put(key, ump_data.get(key).getAsString());
        }

        messageId.put("device_id", deviceId);
        // Example: a shortUserId of 42 is stored as "42" and is parsed back into a Long by
        // getObjectMapFromMessageId.
        messageId.put("short_user_id", String.valueOf(shortUserId));

        return messageId;
    }

    /**
     * Restores typed values: short_user_id and sent_time_utc become Long, message_id becomes
     * Integer, and the two text fields are copied. A missing or non-numeric value in a numeric
     * field makes the parse call throw NumberFormatException.
     */
    public static Map<String, Object> getObjectMapFromMessageId(Map<String, String> messageId) {
        Map<String, Object> objectMap = new HashMap<>();

        objectMap.put("short_user_id", Long.parseLong(messageId.get("short_user_id")));
        objectMap.put("sent_time_utc", Long.parseLong(messageId.get("sent_time_utc")));
        objectMap.put("message_id", Integer.parseInt(messageId.get("message_id")));
        objectMap.put("message_type", messageId.get("message_type"));
        objectMap.put("device_id", messageId.get("device_id"));

        return objectMap;
    }
}
