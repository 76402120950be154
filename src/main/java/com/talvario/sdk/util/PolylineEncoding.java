/*
 * Turns a list of waypoints into an encoded polyline string. encode scales each coordinate to a
 * whole number of 1e-5 degrees and passes the difference from the previous point to encodeValue,
 * which appends it as printable characters. The first point is measured from 0,0, and a null list
 * gives an empty string.
 */
package com.talvario.sdk.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.MapWaypoint;

import java.util.List;

/**
 * Encoded polyline format (5 decimal places, zig-zag, 5-bit chunks offset by 63), the usual way
 * to hand a route to a map.
 */
public class PolylineEncoding {

    @NonNull
    public static String encode(@Nullable List<MapWaypoint> points) {
        StringBuilder sb = new StringBuilder();
        if (points == null) {
            return "";
        }
        long lastLat = 0;
        long lastLon = 0;
        for (MapWaypoint point : points) {
            long lat = Math.round(point.lat * 1e5);
            long lon = Math.round(point.lon * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lon - lastLon, sb);
            lastLat = lat;
            lastLon = lon;
        }
        return sb.toString();
    }

    private static void encodeValue(long value, StringBuilder sb) {
        // Zig-zag keeps the sign in bit 0. For example, 100 becomes 200, which is sent as 'g'
        // (chunk 8 with the continuation bit, plus 63) and then 'E' (6 plus 63), while -1 becomes
        // 1, which is sent as '@'.
        value = value < 0 ? ~(value << 1) : (value << 1);
        while (value >= 0x20) {
            sb.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        sb.append((char) (value + 63));
    }
}
