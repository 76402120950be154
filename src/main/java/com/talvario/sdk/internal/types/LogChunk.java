/*
 * Holds one block of bytes read from a tag's log, with its transfer position and status flags, and
 * gives it value equality. equals compares every field, the bytes by content. hashCode mixes only
 * the bytes, xferOffset and xferRemainTotal; equal chunks still share a hash because those fields
 * are part of equality.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * Bytes read from a tag's log: where they start in the log, how much remains, whether the
 * transfer's CRC matched and whether they begin the log.
 */
public class LogChunk {
    /**
     * The constructor stores the caller's array and getData returns that same array, so writing
     * into either changes this chunk's equality and hash.
     */
    private final byte[] data;
    public final long xferOffset;
    public final int xferRemainTotal;
    public final boolean crcOk;
    public final boolean startOfLog;

    public LogChunk(@NonNull byte[] data, long xferOffset, int xferRemainTotal, boolean crcOk, boolean startOfLog) {
        this.data = data;
        this.xferOffset = xferOffset;
        this.xferRemainTotal = xferRemainTotal;
        this.crcOk = crcOk;
        this.startOfLog = startOfLog;
    }

    @NonNull
    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LogChunk)) return false;
        LogChunk that = (LogChunk) o;
        return xferOffset == that.xferOffset && xferRemainTotal == that.xferRemainTotal && crcOk == that.crcOk
                && startOfLog == that.startOfLog && Arrays.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        int result = Arrays.hashCode(data);
        // Long.hashCode folds the 64-bit offset into an int by XOR-ing its upper and lower halves.
        result = 31 * result + Long.hashCode(xferOffset);
        result = 31 * result + xferRemainTotal;
        return result;
    }
}
