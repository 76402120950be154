/*
 * Implementations pair the calls: create registers the requests, cancel withdraws them.
 */
package com.talvario.sdk;

/**
 * Asks the platform for events that allow a blocked foreground-service start, and withdraws the
 * request once it is no longer needed.
 */
public interface ForegroundServiceUnblocker {
    void createUnblockRequests();

    void cancelUnblockRequests();
}
