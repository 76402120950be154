/*
 * Stand-in for the Kochava Tracker SDK's log level (com.kochava.tracker.log.LogLevel): the level the app sets.
 */
package com.kochava.tracker.log;

public enum LogLevel
{
    /**
     * Only INFO exists here, unlike Kochava's LogLevel, which has other levels as well.
     */
    INFO
}
