/*
 * Singleton whose initialize may be called many times: the session and anomaly listener singletons
 * are created only on the first call, and the recurring sync is scheduled on the first call made
 * while a user is authenticated.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Starts the SDK parts that run for the whole process (the sign-in session and the device-state
 * listener) and, once a user is signed in, the recurring sync, whose pass uploads logs and ticks.
 */
class EnvInitializer {
    private static EnvInitializer instance;
    private final CoreEnv env;
    private boolean started = false;
    private boolean syncScheduled = false;

    private EnvInitializer(@NonNull CoreEnv env) {
        this.env = env;
    }

    static synchronized EnvInitializer get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new EnvInitializer(env);
        }
        return instance;
    }

    static void init(@NonNull CoreEnv env) {
        get(env).initialize(env.getContext());
    }

    public synchronized void initialize(@NonNull Context context) {
        if (!started) {
            started = true;
            AuthSession.get(env);
            AnomalyListener.get(env);
        }
        // Until a user is signed in, this check repeats on every call, so initialize has to run
        // again after sign-in for the sync to start.
        if (!syncScheduled && env.getUserManager().isAuthenticated()) {
            syncScheduled = true;
            Syncher.get(context).scheduleSync(true);
        }
    }
}
