/*
 * Keeps one shared instance that hashes the platform ANDROID_ID, or the configured device id when
 * that is null. The hash is stored under device_identity in the preferences that survive sign-out.
 * getIdentity reads the stored hash and computes it through refresh only when none is stored yet.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.StringUtils;

/**
 * A stable identity of the device for the server: the hash of the platform's Android id, kept so
 * a reinstall on the same device reports the same identity.
 */
class DeviceIdentity {
    private static DeviceIdentity instance;
    private final CoreEnv env;

    private DeviceIdentity(@NonNull CoreEnv env) {
        this.env = env;
    }

    /**
     * The singleton keeps the first environment it receives; later calls to get ignore theirs.
     */
    static synchronized DeviceIdentity get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new DeviceIdentity(env);
        }
        return instance;
    }

    /** Recomputes the identity and stores it if it changed. */
    @SuppressLint("HardwareIds")
    public synchronized void refresh(@NonNull String tag) {
        String androidId = Settings.Secure.getString(env.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String identity = StringUtils.hash(androidId == null ? env.getConfiguration().getDeviceID() : androidId);
        // Writes and logs only when the hash differs from the stored one, so repeated refreshes
        // cause no preference write.
        if (!identity.equals(env.getPersistedSp().getString("device_identity", null))) {
            CLog.i(tag, "device identity changed " + StringUtils.getShortenedString(identity));
            env.getPersistedSp().edit().putString("device_identity", identity).apply();
        }
    }

    @NonNull
    public synchronized String getIdentity() {
        String identity = env.getPersistedSp().getString("device_identity", null);
        if (identity == null) {
            refresh("DeviceIdentity");
            identity = env.getPersistedSp().getString("device_identity", "");
        }
        return identity;
    }
}
