/*
 * Ranks log severity; the constants are declared lowest first, so a later ordinal means a more
 * severe entry.
 */
package com.talvario.sdk.clog;

/**
 * Severity of a log entry, lowest first.
 */
public enum CLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
