/*
 * Single instance, bound to the first CoreEnv passed to get, that schedules a tick upload tagged
 * startup when start is called. It does so only when the user is authenticated and TickUploader
 * reports pending uploads; otherwise it does nothing.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

/**
 * When the service starts, queues the upload of tick files left from earlier drives.
 */
class StartupUploader {
    private static StartupUploader instance;
    private final CoreEnv env;

    private StartupUploader(@NonNull CoreEnv env) {
        this.env = env;
    }

    static synchronized StartupUploader get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new StartupUploader(env);
        }
        return instance;
    }

    public void start() {
        TickUploader uploader = TickUploader.get(env.getContext());
        if (env.getUserManager().isAuthenticated() && uploader.hasPendingUploads()) {
            CLog.i("StartupUploader", "pending uploads found");
            uploader.scheduleTickUpload("startup");
        }
    }
}
