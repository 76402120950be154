/*
 * Wraps an optional TrustKit certificate-pinning configurator in a process-wide singleton, so HTTP
 * clients apply pinning only when the TrustKit library is present. The first get(Context, boolean)
 * call builds the instance and get() returns it afterwards; TickUploader.ProxyUploader depends on
 * that order when building its client.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import okhttp3.OkHttpClient;

/**
 * Given a Context, dynamically load TrustKit, call it if available.
 */
public class TrustKitManager {
    /**
     * Null when TrustKit is disabled or its classes are missing; addSslSocketFactory checks it on
     * every call.
     */
    private final @Nullable TrustKitConfigurator trustKit;
    private static @Nullable TrustKitManager instance;

    /**
     * Construct TrustKitManager that attempts to load TrustKit unless disabled
     */
    @VisibleForTesting
    public TrustKitManager(Context context, boolean disableTrustKit) {
        TrustKitConfigurator t;
        if (disableTrustKit) {
            CLog.i(TrustKitManager.class.getSimpleName(), "TrustKit disabled for testing");
            t = null;
        }
        else {
            try {
                // A missing TrustKit library surfaces as ClassNotFoundException, caught below.
                t = new TrustKitConfigurator(context);
                CLog.i(TrustKitManager.class.getSimpleName(), "Using TrustKit");
            } catch (ClassNotFoundException e) {
                // do nothing, but do set a flag
                CLog.i(TrustKitManager.class.getSimpleName(), "Not using TrustKit");
                t = null;
            }
        }

        this.trustKit = t;
    }

    /**
     * Only the first call's arguments matter; later calls return the existing instance unchanged.
     */
    public static synchronized TrustKitManager get(Context context, boolean disableTrustKit) {
        if (instance == null) {
            instance = new TrustKitManager(context, disableTrustKit);
        }
        return instance;
    }

    /**
     * Apply TrustKit pinning if available/found
     */
    public OkHttpClient.Builder addSslSocketFactory(OkHttpClient.Builder builder) {
        // Without a configurator the builder is returned as is, so clients still build, just
        // without pinning.
        if (this.trustKit != null) {
            CLog.v(TrustKitManager.class.getSimpleName(), "addSslSocketFactory: applying");
            return this.trustKit.applyPinning(builder);
        }
        else {
            CLog.v(TrustKitManager.class.getSimpleName(), "addSslSocketFactory: skipped");
            return builder;
        }
    }

    public static synchronized TrustKitManager get() {
        if (instance == null) {
            // Throws instead of building an instance because no Context is available here.
            throw new IllegalArgumentException("TrustKitManager: must use get(Context) at least once before using this method");
        }
        return instance;
    }
}
