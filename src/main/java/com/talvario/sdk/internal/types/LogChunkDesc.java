/*
 * Describes a stretch of a tag's log by its start and length, with a mutable currentOffset
 * tracking progress through it. For startOffset 4096 and length 512, the stretch covers bytes 4096
 * to 4607.
 */
package com.talvario.sdk.internal.types;

import androidx.annotation.NonNull;

/**
 * A stretch of a tag's log the server still lacks: it starts at startOffset and is length bytes
 * long; currentOffset is how far it has been re-sent.
 */
public class LogChunkDesc {
    public final long startOffset;
    public final int length;
    /**
     * The only field that can change after construction.
     */
    public long currentOffset;

    public LogChunkDesc(long startOffset, int length, long currentOffset) {
        this.startOffset = startOffset;
        this.length = length;
        this.currentOffset = currentOffset;
    }

    @NonNull
    @Override
    public String toString() {
        return "LogChunkDesc{start=" + startOffset + ", length=" + length + ", current=" + currentOffset + "}";
    }
}
