/*
 * Gives each manager its model, the model's context and a per-class log tag. It also provides
 * guards that throw until the SDK is initialized and JSON persistence in the SDK preferences
 * through one shared Gson. Results go to callbacks on the main thread, and event-bus registration
 * is tied to onStart and onStop.
 */
package com.talvario.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;

import java.lang.reflect.Type;

/**
 * Base of the model's managers: they reach the server and the app through the model.
 */
public abstract class AbstractManager {
    /**
     * getClass() returns the concrete subclass, so each manager logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected final Model model;
    protected final Context context;
    /** Whether this manager's @Subscribe methods are on the bus (between onStart and onStop). */
    protected boolean busRegistered = false;

    public AbstractManager(@NonNull Model model) {
        this.model = model;
        this.context = model.getContext();
    }

    public Model getModel() {
        return model;
    }

    /** Throws unless the SDK has been initialized. */
    protected void checkInitialized() {
        Sdk.throwIfNotInitialized();
    }

    protected void checkState() {
        checkInitialized();
    }

    /** Requests made before onStart have no subscriber on the bus for their answer. */
    protected void checkRegistered() {
        checkInitialized();
        if (!busRegistered) {
            CLog.w(TAG, "used before onStart");
        }
    }

    protected void ensureReady() {
        checkInitialized();
    }

    /** Keeps a server response in the SDK preferences, as JSON. */
    protected void saveToJson(@NonNull String tag, @NonNull String key, @Nullable Object value, @NonNull Type type) {
        CLog.v(tag, "saveToJson " + key);
        // A null value stores null, which removes the key, so loadFromJson then returns null.
        // apply updates memory at once and writes to disk in the background.
        Sp.get(context).edit().putString(key, value == null ? null : GsonHelper.getGson().toJson(value, type)).apply();
    }

    /** A response kept by saveToJson, or null if none is kept or it cannot be read. */
    @Nullable
    protected Object loadFromJson(@NonNull String tag, @NonNull String key, @NonNull Type type) {
        String json = Sp.get(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GsonHelper.getGson().fromJson(json, type);
        } catch (RuntimeException e) {
            // A stored value that no longer parses as type is logged and treated as missing,
            // rather than the exception reaching the caller.
            CLog.e(tag, "loadFromJson " + key, e);
            return null;
        }
    }

    /** Hands a loaded result to the callback on the main thread. */
    protected <T> void invokeCallback(@Nullable Callback<T> callback, @Nullable T result) {
        if (callback != null) {
            // Posted even when already on the main thread, so the callback never runs inside the
            // caller's own call stack.
            model.getMainHandler().post(() -> callback.done(result));
        }
    }

    protected <T> void deliverResult(@Nullable Callback<T> callback, @Nullable T result) {
        invokeCallback(callback, result);
    }

    /** Puts the manager's @Subscribe methods on the bus. */
    public void onStart() {
        // The flag keeps start and stop paired: repeated onStart calls register only once, and
        // onStop without a start does not unregister.
        if (!busRegistered) {
            BusProvider.getInstance().register(this);
            busRegistered = true;
        }
    }

    public void onStop() {
        if (busRegistered) {
            BusProvider.getInstance().unregister(this);
            busRegistered = false;
        }
    }
}
