/*
 * Static holder: getConfiguration builds one Configuration on the first call and returns the same
 * one afterwards, and the fetch methods pass straight through to ConfigFetcher. The PREF_*_DEFAULT
 * constants are public values for other code; nothing here reads them.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Sp;

/**
 * Holds the SDK's Configuration and the defaults of its preferences.
 */
@SuppressLint("StaticFieldLeak")
public class AppConfiguration {
    public static final boolean PREF_RECORD_MAGNETOMETER_DEFAULT = false;
    public static final boolean PREF_RECORD_PRESSURE_DEFAULT = false;
    public static final boolean PREF_CRASH_DETECTOR_LOG_RESPONSE_BODY_DEFAULT = false;
    public static final boolean PREF_TAG_SEND_KEEPALIVE_DEFAULT = true;
    public static final boolean PREF_ENABLE_TAG_TELEMATICS_LOGGING_DEFAULT = true;
    public static final boolean PREF_TAG_TRIP_UAT_STOP_DEFAULT = false;
    public static final boolean PREF_ENABLE_KEYSTORE_DEFAULT = false;

    /** Key of the component that opens a push notification's activity. */
    public static final String pushNotificationActivityKey = "push_notification_activity";

    private static Configuration configuration;

    @NonNull
    public static synchronized Configuration getConfiguration(@NonNull Context context) {
        // Created lazily under the class lock; the context of the first call builds the
        // Configuration, and later contexts are ignored.
        if (configuration == null) {
            configuration = new Configuration(context);
        }
        return configuration;
    }

    /** Whether the engine records phone sensor data during drives ("enable_phone_telematics_logging"). */
    public static boolean isPhoneTelematicsLoggingEnabled() {
        // Reads through Sp.get() with no context; an unset key counts as enabled.
        return Sp.getBooleanPreference(Sp.get(), "enable_phone_telematics_logging", true);
    }

    /** Fetches the server config in the background. */
    public static void fetchConfig(@NonNull Context context, boolean clearCache, boolean tryStartPeriodicFetch) {
        // ConfigFetcher.fetch takes its flags in the reverse order of this method's parameters:
        // tryStartPeriodicFetch first, clearCache second.
        ConfigFetcher.get(context).fetch(tryStartPeriodicFetch, clearCache);
    }

    /** Fetches the server config again, ignoring when it was last fetched. */
    public static void refreshConfig(@NonNull Context context) {
        // clearCache is true and tryStartPeriodicFetch false, so no periodic fetch is started from
        // here.
        fetchConfig(context, true, false);
    }
}
