/*
 * Exposes, as getters, every SDK service a component needs, so code written against this interface
 * never reaches for the singletons itself. DefaultCoreEnv supplies the real services.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * The SDK services a component works with, so tests can hand in their own.
 */
public interface CoreEnv {
    @NonNull Context getContext();

    @NonNull Configuration getConfiguration();

    @NonNull InternalConfiguration getInternalConfiguration();

    @NonNull LocalBroadcastManager getLocalBroadcastManager();

    @NonNull DeviceEventsManager getEventsManager();

    /** User-specific preferences; cleared on sign-out. */
    @NonNull SharedPreferences getSp();

    /** Preferences that survive sign-out. */
    @NonNull SharedPreferences getPersistedSp();

    @NonNull FilterEngineIF getFilterEngine();

    /**
     * The wrapper class itself, as distinct from getFilterEngine's engine interface.
     */
    @NonNull Fe getFilterEngineWrapper();

    @NonNull UserManager getUserManager();

    @NonNull SecretsProvider getSecretsProvider();

    @NonNull ConnectionManager getConnectionManager();

    /**
     * Each getter is marked NonNull, so implementations must always return a service.
     */
    @NonNull CircuitBreaker getCircuitBreaker();

    @NonNull List<NonStartReasons> getNonStartReasons();
}
