/*
 * Decodes one tag impact packet into TagImpactData by reading fixed little-endian fields after the
 * type byte; packets that are too short or of another type give null.
 */
package com.talvario.sdk.util;

import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.TagImpactData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the impact packets a tag sends (type byte 0x02), little-endian: impact count (uint16),
 * planar magnitude in 1/100 g (uint16), duration in ms (uint16), seconds ago (uint8) and the log
 * offset of the impact (uint32).
 */
public class ImpactUtil {
    /**
     * One type byte plus fields of 2 + 2 + 2 + 1 + 4 bytes makes 12; longer packets are accepted
     * and their extra bytes ignored.
     */
    private static final int LENGTH = 12;

    /** The impact, or null if the packet is too short or not an impact. */
    @Nullable
    public static TagImpactData parseImpact(@Nullable byte[] packet) {
        if (packet == null || packet.length < LENGTH || packet[0] != 0x02) {
            return null;
        }
        ByteBuffer b = ByteBuffer.wrap(packet).order(ByteOrder.LITTLE_ENDIAN);
        b.position(1);
        int count = b.getShort() & 0xffff;
        // Masking with 0xffff reads the field as unsigned; a raw 250 becomes 2.5 g.
        double magnitude = (b.getShort() & 0xffff) / 100.0;
        int durationMs = b.getShort() & 0xffff;
        int secondsAgo = b.get() & 0xff;
        int logOffset = b.getInt();
        return new TagImpactData(magnitude, durationMs, secondsAgo, logOffset, count);
    }
}
