/*
 * Formats values for log lines and other text: shortening, SHA-256 hashing, hex, UUID bytes,
 * intent and collection listings, and UTC timestamps. Each method stands alone with no shared
 * state, and the methods that take a nullable argument return the text "null" for it instead of
 * throwing.
 */
package com.talvario.sdk.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * String helpers, mostly for log lines: secrets are shortened or hashed before they are logged.
 */
public class StringUtils {

    /** The first 8 characters followed by "...", or "null". */
    @NonNull
    public static String getShortenedString(@Nullable String s) {
        return getShortenedString(s, 8);
    }

    @NonNull
    public static String getShortenedString(@Nullable String s, int length) {
        if (s == null) {
            return "null";
        }
        // Example: "abcdefghij" with length 8 gives "abcdefgh...". A string of 8 or fewer
        // characters comes back unchanged, without the dots.
        return s.length() <= length ? s : s.substring(0, length) + "...";
    }

    /** Lower-case hex of the SHA-256 of the UTF-8 bytes. */
    @NonNull
    public static String hash(@Nullable String s) {
        if (s == null) {
            return "null";
        }
        try {
            // A new MessageDigest is made for each call, so concurrent callers never share digest
            // state.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The digest is 32 bytes, so the result is always 64 characters. getHex gives upper
            // case, which is lowered here.
            return getHex(digest.digest(s.getBytes(StandardCharsets.UTF_8))).toLowerCase(Locale.US);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    public static String getHex(@Nullable byte[] bytes) {
        return getHex(bytes, "");
    }

    /** Upper-case hex of each byte, joined by the separator. */
    @NonNull
    public static String getHex(@Nullable byte[] bytes, @NonNull String separator) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // For a Byte, %X formats a negative value as its unsigned byte, so -1 gives "FF". For
            // example, bytes {0x0A, -1} with ":" give "0A:FF", and an empty array gives "".
            sb.append(String.format(Locale.US, "%02X", bytes[i]));
        }
        return sb.toString();
    }

    /** The 16 bytes of a UUID, most significant first. */
    @NonNull
    public static byte[] getBytes(@NonNull UUID uuid) {
        ByteBuffer bb = ByteBuffer.allocate(16);
        // ByteBuffer is big-endian by default, so bytes 0 to 7 hold the most significant half.
        bb.putLong(uuid.getMostSignificantBits());
        bb.putLong(uuid.getLeastSignificantBits());
        return bb.array();
    }

    /** An intent's action and extras, for logging. */
    @NonNull
    public static String getString(@Nullable Intent intent) {
        if (intent == null) {
            return "null";
        }
        // String.valueOf turns a missing action into the text "null".
        StringBuilder sb = new StringBuilder(String.valueOf(intent.getAction()));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // Keys follow the Bundle's own keySet order, and each value appears through its
                // toString.
                sb.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return sb.toString();
    }

    @NonNull
    public static String getString(@Nullable Collection<?> items) {
        if (items == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            // A comma goes only between items, never at the start or the end.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /** ISO 8601 in UTC with milliseconds, e.g. 2024-01-02T03:04:05.006Z. */
    @NonNull
    public static String formatDateTimeUTC(long ts) {
        // SimpleDateFormat is not thread-safe, so each call builds its own. The 'Z' is literal
        // text and is correct only because the zone is set to UTC below; for example, 0 gives
        // 1970-01-01T00:00:00.000Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ts));
    }
}
