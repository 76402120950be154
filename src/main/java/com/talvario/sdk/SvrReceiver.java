/*
 * Forwards received broadcasts to an SvrIntentHandler and drops them while the SDK is not
 * initialized. When the system creates the receiver through the no-argument constructor, the
 * handler is fetched with the application context on the first receive. It is then kept in the
 * field for later calls on the same instance.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public class SvrReceiver extends BroadcastReceiver {

    /**
     * Tests inject a handler here, so SvrIntentHandler.get is never called.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)

    public SvrReceiver(@NonNull SvrIntentHandler handler) {
        this.handler = handler;
    }

    public SvrReceiver() {
    }

    private SvrIntentHandler handler;


    @Override
    public void onReceive(Context receiverContext, Intent intent) {

        // Checked before any handler lookup, so an uninitialized SDK never creates a handler.
        if (! Sdk.isInitialized()) {
            Log.w("SvrReceiver", "SDK is not initialized");
            return;
        }

        Context context = receiverContext.getApplicationContext();

        if (handler == null) {
            handler  = SvrIntentHandler.get(context);
        }

        handler.handleIntent(intent);
    }

}
