/*
 * Choices for a tag user's phone impacts: allow them, suppress them, or let tag impacts take
 * precedence.
 */
package com.talvario.sdk.internal.types;

/**
 * What a tag user's phone-only impacts do while tag impacts may also arrive.
 */
public enum CrashDetectorSimultaneousCrashesPolicy {
    allow_phone_impacts, suppress_phone_impacts, tag_impacts_preempt_phone_impacts
}
