/*
 * Counts consecutive failed server requests in a process-wide singleton. Once the count reaches
 * the configured threshold, the circuit opens for the configured time. That time is measured on
 * elapsedRealtime, so wall-clock changes do not shorten or stretch it. isCircuitClosed turns true
 * again once the time has passed.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.NetworkResultStatus;

/**
 * Stops server requests for a while after several failures in a row (network failures or 5xx),
 * so a struggling server is not flooded. The circuit closes again after the pause, and any answer
 * that is not a failure resets the count.
 */
class CircuitBreaker {
    private static CircuitBreaker instance;

    private final InternalConfiguration configuration;
    private int consecutiveFailures = 0;
    /**
     * 0 means closed from the start, since elapsedRealtime is never below it.
     */
    private long openUntil = 0;

    private CircuitBreaker(@NonNull InternalConfiguration configuration) {
        this.configuration = configuration;
    }

    static synchronized CircuitBreaker get(@NonNull InternalConfiguration configuration) {
        if (instance == null) {
            instance = new CircuitBreaker(configuration);
        }
        return instance;
    }

    public synchronized boolean isCircuitClosed() {
        return Clock.elapsedRealtime() >= openUntil;
    }

    public void onServerRequestComplete(int httpCode) {
        // A code of 0 or less counts as a failure, as does any 5xx; a 4xx resets the count.
        onResult(httpCode >= 500 || httpCode <= 0);
    }

    public void onServerRequestComplete(@NonNull NetworkResultStatus status) {
        onResult(status == NetworkResultStatus.NETWORK_FAILURE);
    }

    private synchronized void onResult(boolean failed) {
        if (!failed) {
            consecutiveFailures = 0;
            return;
        }
        consecutiveFailures++;
        int threshold = configuration.getCircuitBreakerFailureThreshold();
        if (consecutiveFailures >= threshold) {
            long openMs = configuration.getCircuitBreakerOpenMs();
            CLog.w("CircuitBreaker", "opening circuit for " + openMs + " ms after " + consecutiveFailures + " failures");
            openUntil = Clock.elapsedRealtime() + openMs;
            // Example: with a threshold of 3, the third failure in a row opens the circuit and the
            // count restarts at 0, so after the pause three more failures are needed to reopen it.
            consecutiveFailures = 0;
        }
    }
}
