/*
 * Implements ForegroundServiceLauncher with methods that ignore their arguments and do nothing.
 */
package com.talvario.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;

class NoOpForegroundServiceLauncher implements ForegroundServiceLauncher {
    @Override
    public void startForegroundService(Intent intent) {
        // no-op
    }

    @Override
    public void unblockStartForegroundService(@NonNull String reason) {
        // no-op
    }
}
