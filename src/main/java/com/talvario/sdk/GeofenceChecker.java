/*
 * Process-wide singleton that reads the allowed country codes from the configuration and the
 * current country from TelephonyManager; isValidCountry compares them without regard to case.
 */
package com.talvario.sdk;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Set;

/**
 * Whether the phone is in a country where the app may record. The country is the one of the
 * mobile network, falling back to the SIM's; with no country known, recording is allowed.
 */
class GeofenceChecker {
    private static GeofenceChecker instance;
    private final CoreEnv env;

    private GeofenceChecker(@NonNull CoreEnv env) {
        this.env = env;
    }

    static synchronized GeofenceChecker get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new GeofenceChecker(env);
        }
        return instance;
    }

    public boolean isValidCountry() {
        Set<String> countries = env.getConfiguration().getValidCountries();
        // A null set means no restriction; an empty set, by contrast, rejects every known country.
        if (countries == null) {
            return true;
        }
        TelephonyManager tm = (TelephonyManager) env.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getNetworkCountryIso();
        // A null or empty network country falls back to the SIM country.
        if (country == null || country.isEmpty()) {
            country = tm == null ? null : tm.getSimCountryIso();
        }
        if (country == null || country.isEmpty()) {
            return true;
        }
        for (String valid : countries) {
            // For example, a network country of "de" matches a configured "DE".
            if (valid.equalsIgnoreCase(country.toUpperCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
