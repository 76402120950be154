/*
 * Plain enum with no fields; callers pick one constant per queued task.
 */
package com.talvario.sdk.types;

/**
 * When a queued server task may run: NONE at once, OK unless it ran recently, FORCED even if one
 * is already running.
 */
public enum Delay {
    NONE, OK, FORCED
}
