/*
 * One instance per process subscribes to the secrets provider's short user ID, starting the
 * telematics service when the ID is positive and stopping it otherwise. Starting goes through
 * sendBroadcast, which addresses the intent to the configured trip recording service and hands it
 * to a launcher chosen by API level. Stopping sends a local broadcast that only a running service
 * acts on. refresh re-applies the same rule on demand, but from UserManager.isAuthenticated rather
 * than from the provider's value.
 */
package com.talvario.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps the telematics service in step with the signed-in state: signing in starts it, signing
 * out stops it. Intents for the service are delivered through here, which starts it when it is not
 * running (through the launcher that copes with Android 12 start limits).
 */
public class AuthSession {
    private static final String TAG = "AuthSession";
    private static AuthSession instance;

    private final CoreEnv env;
    private final ForegroundServiceLauncher launcher;

    private AuthSession(@NonNull CoreEnv env) {
        this.env = env;
        Context context = env.getContext();
        // API 31 and up use Android12ForegroundServiceLauncher, 26 to 30 use
        // ForegroundServiceStarter, and older versions use NoOpForegroundServiceLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            launcher = new Android12ForegroundServiceLauncher(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            launcher = new ForegroundServiceStarter(context);
        } else {
            launcher = new NoOpForegroundServiceLauncher();
        }
        // The subscription lasts as long as the singleton; a short user ID above 0 means signed
        // in, and 0 or below means signed out.
        env.getSecretsProvider().subscribe(new OnNextObserver<Long>() {
            @Override
            public void onNext(Long shortUserId) {
                CLog.i(TAG, "auth " + (shortUserId > 0));
                if (shortUserId > 0) {
                    // start checks isAuthenticated itself, so a positive ID while UserManager
                    // still reports signed out starts nothing.
                    start(null);
                } else {
                    stop();
                }
            }
        });
    }

    public static synchronized AuthSession get(@NonNull CoreEnv env) {
        if (instance == null) {
            // Only the given env's context is used: a new DefaultCoreEnv is built from its
            // application context, and the env of any later call is ignored.
            instance = new AuthSession(new DefaultCoreEnv(env.getContext().getApplicationContext()));
        }
        return instance;
    }

    public static AuthSession get(@NonNull Context context) {
        // Builds a DefaultCoreEnv on every call, even when the instance already exists.
        return get(new DefaultCoreEnv(context.getApplicationContext()));
    }

    public static AuthSession getInstance(@NonNull Context context) {
        return get(context);
    }

    static TagIntentBroadcaster getTagIntentBroadcaster(@NonNull CoreEnv env) {
        // A new TagIntentBroadcaster is made on each call, each wrapping the same AuthSession.
        return new TagIntentBroadcaster(get(env));
    }

    /**
     * Starts the service if the user is signed in. The service answers the start with its
     * current state.
     *
     * @param trigger what caused the start, for the log; may be null
     */
    public void start(@Nullable Intent trigger) {
        if (!env.getUserManager().isAuthenticated()) {
            CLog.i(TAG, "start: not authenticated " + trigger);
            return;
        }
        CLog.i(TAG, "start " + (trigger == null ? "" : trigger.getAction()));
        // ACTION_NOTIFY_LISTENER reaches the service as a start command through the launcher, not
        // as a broadcast.
        sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
    }

    /** Asks a running service to stop now. */
    public void stop() {
        // When the service isn't running nothing is sent, so no stop request waits for a later
        // start.
        if (CmtService.isRunning()) {
            CLog.i(TAG, "stop");
            Intent stop = new Intent("com.talvario.action.ACTION_STOP_SERVICE");
            stop.putExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY", 1);
            // Unlike start, this goes through the local broadcast manager, so only receivers
            // registered in this process get it.
            env.getLocalBroadcastManager().sendBroadcast(stop);
        }
    }

    /**
     * Starts or stops the service to match the signed-in state. A running service takes the start
     * as a new start command, which keeps it up a while longer.
     */
    public void refresh() {
        if (env.getUserManager().isAuthenticated()) {
            start(null);
        } else {
            stop();
        }
    }

    /**
     * Hands the intent to the service as a start command, which starts the service if it is not
     * running. Without a configured service nothing is sent.
     */
    public void sendBroadcast(@NonNull Intent intent) {
        ComponentName service = env.getConfiguration().getTripRecordingService();
        if (service == null) {
            CLog.w(TAG, "sendBroadcast: no service configured for " + intent.getAction());
            return;
        }
        // The caller's intent is changed in place: its component is overwritten with the trip
        // recording service.
        intent.setComponent(service);
        launcher.startForegroundService(intent);
    }

    public void unblockStartForegroundService(@NonNull String reason) {
        launcher.unblockStartForegroundService(reason);
    }
}
