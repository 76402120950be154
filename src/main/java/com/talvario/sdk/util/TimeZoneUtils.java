package com.talvario.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats used when talking to the server.
 */
public class TimeZoneUtils {
    /** ISO 8601 in UTC, e.g. 2024-01-02T03:04:05.006Z. */
    public static final SimpleDateFormat ISO_8610_DATEFORMAT;

    static {
        ISO_8610_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        ISO_8610_DATEFORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
