/*
 * Chooses whether the app is told of accepted impacts: always, never, or only for server-verified
 * ones.
 */
package com.talvario.sdk.internal.types;

/**
 * When the app is told of an impact the server accepted: always, never, or only when the server
 * marked it cmt_verified.
 */
public enum CrashDetectorAppNotificationPolicy {
    always, never, backend_verified_only
}
