/*
 * Selects the line format of the log file: plain text lines or one JSON object per line.
 */
package com.talvario.sdk.clog;

/**
 * Line format of the log file: plain text (RAW) or one JSON object per line.
 */
public enum LogFormat {
    RAW, JSON
}
