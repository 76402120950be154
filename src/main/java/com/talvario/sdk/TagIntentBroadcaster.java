/*
 * Passes each intent unchanged to the AuthSession given at construction, which does the sending;
 * the broadcaster keeps no other state.
 */
package com.talvario.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;

/**
 * Delivers tag events (tag sensed, trip start/stop) to the telematics service, starting it if
 * needed.
 */
class TagIntentBroadcaster {
    private final AuthSession authSession;

    TagIntentBroadcaster(@NonNull AuthSession authSession) {
        this.authSession = authSession;
    }

    public void broadcast(@NonNull Intent intent) {
        authSession.sendBroadcast(intent);
    }
}
