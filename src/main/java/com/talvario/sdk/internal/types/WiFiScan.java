/*
 * Holds one Wi-Fi scan result in a form ready for Gson, with BSSID and SSID passed through
 * StringUtils, plus signal level, frequency, age and a connection flag. isOptOutScan takes a raw
 * SSID string, separate from the stored one, and checks it for opt-out markers. toString shows
 * field values only when phone telematics logging is enabled.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.AppConfiguration;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class WiFiScan {

    /**
     * Serialised under lower-case keys while the Java names stay upper-case.
     */
    @SerializedName("bssid")
    public final String BSSID;
    @SerializedName("ssid")
    public final String SSID;

    public final int level;
    public final int frequency;
    public final long age;

    public final Boolean isConnected;

    // substrings in an SSID that mark the network as opted out
    private static final String OPT_OUT_STRING_1 = "_nomap";
    private static final String OPT_OUT_STRING_2 = "_optout";

    public WiFiScan(String BSSID, int level,
                    String SSID, int freq, long age, boolean inUse) {
        if (BSSID != null) {
            // Stores StringUtils.getShortenedString applied to StringUtils.hash of the input; a
            // null BSSID stays null, and the SSID below gets the same treatment.
            this.BSSID = StringUtils.getShortenedString(StringUtils.hash(BSSID));
        } else {
            this.BSSID = null;
        }
        this.level = level;
        if (SSID != null) {
            this.SSID = StringUtils.getShortenedString(StringUtils.hash(SSID));
        } else {
            this.SSID = null;
        }
        this.frequency = freq;
        this.age = age;
        // True when the network is in use and otherwise null, so a Gson instance that drops nulls,
        // as Gson does by default, omits the field for unconnected networks.
        this.isConnected = (inUse ? true : null);
    }

    /**
     * Check if the given SSID includes an opt out string, along the lines of "_nomap".<br/><br/>
     *
     * Will return false if there is no SSID.
     */
    public static boolean isOptOutScan(String SSID) {
        if (SSID == null) {
            return false;
        } else {
            // Lower-cased with Locale.US so matching ignores case, so "Home_NoMap" matches
            // "_nomap", and does not depend on the device locale.
            SSID = SSID.toLowerCase(Locale.US);
            if (SSID.contains(OPT_OUT_STRING_1) || SSID.contains(OPT_OUT_STRING_2)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public String toString() {
        // When logging is off, only a fixed placeholder is returned, so no identifiers or signal
        // values reach the logs.
        if (AppConfiguration.isPhoneTelematicsLoggingEnabled()) {
            return "[" +
                    "BSSID:" + BSSID +
                    ", SSID:" + SSID +
                    ", level:" + level +
                    ", freq:" + frequency +
                    ", age:" + age +
                    ", isConnected:" + isConnected +
                    ']';
        } else {
            return "[WiFiScan]";
        }
    }
}
