package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

/**
 * Main entry point of the SDK. The SDK must be initialized with one of the
 * Sdk.init methods before other SDK calls are made.
 */
public class Sdk {
    /**
     * Read and written only under lock. It is set once and never cleared, not even by shutdown.
     */
    private static boolean initialized;
    private static boolean traceInit;

    private static final Object lock = new Object();

    /**
     * Initialize the SDK. Must be called before any other calls to the SDK.
     *
     * @param context - any context; its application context is used
     * @param uuid    - tag used when logging the initialization
     * @param trigger - text logged when init tracing is enabled, may be null
     */
    @MainThread
    public static void init(@NonNull Context context, @NonNull String uuid, String trigger) {
        initCore(context, uuid);
        if (traceInit) {
            CLog.i(uuid + "-INIT", trigger == null ? "null trigger" :  trigger);
        }
    }

    @MainThread
    public static void init(@NonNull Context context, @NonNull String uuid) {
        initCore(context, uuid);
        if (traceInit) {
            CLog.i(uuid + "-INIT", "null trigger");
        }
    }

    @MainThread
    public static void init(@NonNull Context context, @NonNull String uuid, Intent trigger) {
        initCore(context, uuid);
        if (traceInit) {
            CLog.i(uuid + "-INIT", trigger != null ? StringUtils.getString(trigger) : "null intent");
        }
    }

    private static void initCore(@NonNull Context context, @NonNull String uuid) {

        Context appContext = context.getApplicationContext();
        boolean firstInstall = false;

        synchronized ( lock ) {

            // Only the first call's context and uuid take effect. Later init calls return here but
            // still log their trigger when traceInit is set.
            if ( initialized ) {
                return;
            }

            // Set before the setup steps run. If a step throws, the flag stays true and a later
            // init does not retry the setup.
            initialized = true;

            // Logging is set up first because the steps below log.
            CLog.init(appContext);

            CoreEnv core = new DefaultCoreEnv(appContext);
            RemoteActionDispatcher.get(core);

            CLog.i(uuid, "init pid=" + android.os.Process.myPid());

            Fe.get(appContext);
            PassiveManager.getInstance(appContext);
            ContextInitializer.init(appContext);
            CmtLocationManager.get(core);

            EnvInitializer.init(core);

            // Defaults to true when the key is absent. It is written false below, so APP_INSTALLED
            // is recorded only while the persisted flag is unset.
            firstInstall = Sp.getPersisted(appContext).getBoolean("SDK_FIRST_INSTALL", true);

            if (firstInstall) {
                CLog.v("Sdk", "SDK_FIRST_INSTALL");
                core.getPersistedSp().edit().putBoolean("SDK_FIRST_INSTALL", false).apply();

                // APP_INSTALLED is always recorded before LIBRARY_INITIALIZED.
                core.getEventsManager().record(DeviceEvent.APP_INSTALLED);
            }
            core.getEventsManager().record(DeviceEvent.LIBRARY_INITIALIZED);
        }

        // firstInstall is captured inside the lock, so isInitialized callers never wait on this
        // step.
        if (firstInstall) {
            // runs outside the lock
            ServiceUtils.onFirstInstall("Sdk", appContext);
        }
    }

    /**
     * Marks the SDK as initialized for test environments, without the full
     * initialization, and enables verbose logcat output.
     */
    public static void initTestEnv(@NonNull Context context, @NonNull String uuid) {

        synchronized ( lock ) {

            if ( initialized ) {
                return;
            }

            // Once this runs, a later init returns at once and skips all component setup.
            initialized = true;
        }

        CLog.enableVerboseLogcat(true);
        CLog.i(uuid, "initTestEnv");
    }

    public static boolean isInitialized() {
        synchronized ( lock ) {
            return initialized;
        }
    }

    public static void shutdown() {
        CLog.close();
    }

    public static void throwIfNotInitialized() {
        if (!isInitialized()) {
            throw new RuntimeException("Missing call to Sdk.init()");
        }
    }
}
