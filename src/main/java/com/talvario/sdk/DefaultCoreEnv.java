/*
 * Implements CoreEnv by forwarding each getter to the SDK's process-wide singletons and preference
 * holders for the context it was built with. Nothing is cached in this object: every call asks the
 * singleton again. An instance is therefore cheap to create and always sees the current services.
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
import com.talvario.sdk.util.Sp;

import java.util.List;

/**
 * The SDK's process-wide services for a context.
 */
public class DefaultCoreEnv implements CoreEnv {
    private final Context context;

    public DefaultCoreEnv(@NonNull Context context) {
        // Stored as given, not converted; singletons such as ConnectionManager take the
        // application context from it themselves.
        this.context = context;
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @NonNull
    @Override
    public Configuration getConfiguration() {
        return AppConfiguration.getConfiguration(context);
    }

    @NonNull
    @Override
    public InternalConfiguration getInternalConfiguration() {
        return InternalConfiguration.get(context);
    }

    @NonNull
    @Override
    public LocalBroadcastManager getLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(context);
    }

    @NonNull
    @Override
    public DeviceEventsManager getEventsManager() {
        return DeviceEventsManager.get(context);
    }

    @NonNull
    @Override
    public SharedPreferences getSp() {
        return Sp.get(context);
    }

    @NonNull
    @Override
    public SharedPreferences getPersistedSp() {
        return Sp.getPersisted(context);
    }

    @NonNull
    @Override
    public FilterEngineIF getFilterEngine() {
        return Fe.get(context);
    }

    @NonNull
    @Override
    public Fe getFilterEngineWrapper() {
        return Fe.getWrapper(context);
    }

    @NonNull
    @Override
    public UserManager getUserManager() {
        return UserManager.get(context);
    }

    @NonNull
    @Override
    public SecretsProvider getSecretsProvider() {
        // Obtained from the user manager rather than from a singleton of its own.
        return getUserManager().getSecretsProvider();
    }

    @NonNull
    @Override
    public ConnectionManager getConnectionManager() {
        return ConnectionManager.get(context);
    }

    @NonNull
    @Override
    public CircuitBreaker getCircuitBreaker() {
        // The breaker is looked up from the internal configuration, not from the context.
        return CircuitBreaker.get(getInternalConfiguration());
    }

    @NonNull
    @Override
    public List<NonStartReasons> getNonStartReasons() {
        // Passes this environment itself, so the non-start manager reads its services through
        // these same getters.
        return NonStartManager.get(this).getNonStartReasons();
    }
}
