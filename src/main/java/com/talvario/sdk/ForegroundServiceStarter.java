package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Starts foreground services directly through the context.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
class ForegroundServiceStarter implements ForegroundServiceLauncher {
    private final Context context;

    public ForegroundServiceStarter(Context context) {
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startForegroundService(Intent intent) {
        // Context.startForegroundService exists only from API 26, which is why the class is marked
        // for O and above.
        context.startForegroundService(intent);
    }

    @Override
    public void unblockStartForegroundService(@NonNull String channel) {
        // nothing to unblock: services are started directly
    }
}
