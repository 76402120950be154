package com.talvario.sdk.clog;

import androidx.annotation.NonNull;

/**
 * Turns entries into text lines for the log file. fileIndex is the persisted index of the file
 * currently being written.
 */
interface LogLineFormatter {
    /**
     * Format an incoming log line to be written. This should end in a newline
     */
    @NonNull
    String format(@NonNull LogEntry entry, @NonNull DeviceInfo deviceInfo, long fileIndex);

    /**
     * Format a marker line which indicates that the log file was opened or closed.
     * This should end in a newline
     */
    @NonNull
    String formatMarker(@NonNull String tag, @NonNull LogEntry lastEntry, boolean open, @NonNull DeviceInfo deviceInfo, long fileIndex);
}
