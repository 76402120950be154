package com.talvario.sdk.clog;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * FileLogWriter requires every call on its constructing thread, and its closeWriter also rotates.
 */
interface LogWriter {
    void write(@NonNull LogEntry entry);

    /**
     * This util also writes the close marker
     */
    void closeWriter() throws IOException;

    LogFormat getFormat();

    boolean needsRotation();

    void rotate();

    void flush() throws IOException;
}
