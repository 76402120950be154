/*
 * Holds one shared ISO 8601 formatter fixed to UTC. Its format and parse overrides are
 * synchronized, and the convenience calls format(Date) and parse(String) route through them, so
 * callers on different threads take turns on the single instance.
 */
package com.talvario.sdk.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats used when talking to the server.
 */
public class TimeZoneUtils {
    /** ISO 8601 in UTC, e.g. 2024-01-02T03:04:05.006Z. */
    public static final SimpleDateFormat ISO_8610_DATEFORMAT;

    static {
        ISO_8610_DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US) {
            @Override
            public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
                return super.format(date, toAppendTo, pos);
            }

            @Override
            public synchronized Date parse(String text, ParsePosition pos) {
                return super.parse(text, pos);
            }
        };
        // The pattern's 'Z' is literal, so the zone must stay UTC for the text to be true.
        ISO_8610_DATEFORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
}
