/*
 * Gives the SDK its two preference files and reads stored settings as typed values. The first call
 * to get(Context), getPersisted or init stores the application context in a static field, which
 * the context-free get() and the float and long put methods then use. Every typed getter goes
 * through getAsString, so a value stored as any type, or the default string when the key is
 * absent, is trimmed and parsed, and a parse failure returns the default value.
 */
package com.talvario.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.talvario.sdk.CLog;

/**
 * The SDK's shared preferences. "CMT_prefs" holds user-specific values and is cleared on sign-out;
 * the persisted file survives sign-out. Settings are often stored as strings (from a preference
 * screen or the server config), so the typed getters accept both forms.
 */
@SuppressLint("StaticFieldLeak")
public class Sp {
    private static final String PREF_FILE = "CMT_prefs";
    private static final String PERSISTED_FILE = "CMT_persisted_prefs";

    /**
     * Set once by the first call that passes a context, and never replaced after that.
     */
    private static Context appContext;

    @NonNull
    public static SharedPreferences get(@NonNull Context context) {
        if (appContext == null) {
            // Falls back to the given context when it has no application context, so an activity
            // is kept only when it offers no application context.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        // Reads through the caller's context rather than appContext; both open the same private
        // file.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Needs a prior get(Context) or ContextInitializer.init.
     */
    @NonNull
    public static SharedPreferences get() {
        if (appContext == null) {
            throw new IllegalStateException("Sp used before the SDK was initialized");
        }
        return appContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    @NonNull
    public static SharedPreferences getPersisted(@NonNull Context context) {
        get(context);
        return context.getSharedPreferences(PERSISTED_FILE, Context.MODE_PRIVATE);
    }

    public static void init(@NonNull Context context) {
        get(context);
    }

    /**
     * getAll returns values of every stored type, so an Integer, Long, Float, Boolean or String is
     * read back through toString; for example, a stored long 30 gives "30".
     */
    private static String getAsString(SharedPreferences sp, String key, String defaultString) {
        Object value = sp.getAll().get(key);
        return value == null ? defaultString : value.toString();
    }

    /**
     * Example: a stored " 12 " gives 12, but a stored float 2.5 gives "2.5", which fails to parse
     * and returns defaultValue. A missing key parses defaultString instead, so an unparseable
     * defaultString also ends in defaultValue.
     */
    public static int getPreferenceAsInteger(SharedPreferences sp, int defaultValue, String key, String defaultString) {
        try {
            return Integer.parseInt(getAsString(sp, key, defaultString).trim());
        } catch (NumberFormatException e) {
            CLog.w("Sp", "bad integer for " + key);
            return defaultValue;
        }
    }

    /** As getPreferenceAsInteger, but zero and negative values give the default. */
    public static int getPreferenceAsPositiveInteger(SharedPreferences sp, int defaultValue, String key, String defaultString) {
        int value = getPreferenceAsInteger(sp, defaultValue, key, defaultString);
        // defaultValue is returned as given, even if it is itself zero or negative.
        return value > 0 ? value : defaultValue;
    }

    public static long getPreferenceAsLong(SharedPreferences sp, long defaultValue, String key, String defaultString) {
        try {
            return Long.parseLong(getAsString(sp, key, defaultString).trim());
        } catch (NumberFormatException e) {
            CLog.w("Sp", "bad long for " + key);
            return defaultValue;
        }
    }

    public static float getPreferenceAsFloat(SharedPreferences sp, float defaultValue, String key, String defaultString) {
        try {
            return Float.parseFloat(getAsString(sp, key, defaultString).trim());
        } catch (NumberFormatException e) {
            CLog.w("Sp", "bad float for " + key);
            return defaultValue;
        }
    }

    public static boolean getBooleanPreference(SharedPreferences sp, String key, boolean defaultValue) {
        // parseBoolean is true only for "true" in any letter case, so a stored "yes" or "1" reads
        // as false even when defaultValue is true. A missing key reads back defaultValue.
        return Boolean.parseBoolean(getAsString(sp, key, String.valueOf(defaultValue)).trim());
    }

    public static void putSharedPreference(SharedPreferences sp, String key, String value, String tag) {
        CLog.v(tag, "put " + key);
        // apply updates the in-memory values at once and writes to disk in the background. Only
        // the key is logged, so this string value never reaches the log.
        sp.edit().putString(key, value).apply();
    }

    public static void putSharedPreference(String key, float value, String tag) {
        // get() throws IllegalStateException if no context has been seen yet, so this overload and
        // the long one need the SDK initialized first.
        CLog.v(tag, "put " + key + "=" + value);
        get().edit().putFloat(key, value).apply();
    }

    public static void putSharedPreference(String key, long value, String tag) {
        CLog.v(tag, "put " + key + "=" + value);
        get().edit().putLong(key, value).apply();
    }

    public static void deleteSharedPreference(SharedPreferences sp, String key, String tag) {
        CLog.v(tag, "delete " + key);
        sp.edit().remove(key).apply();
    }
}
