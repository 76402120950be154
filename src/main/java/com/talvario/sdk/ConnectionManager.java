/*
 * Answers connectivity questions for the SDK from the platform's ConnectivityManager and
 * WifiManager, through one shared instance bound to the application context. Every check reads the
 * active network's capabilities again through activeCapabilities, so nothing is cached and each
 * answer reflects the moment of the call. Without a connectivity service or an active network,
 * each check answers false or null.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The state of the phone's network connections.
 */
@SuppressLint("StaticFieldLeak")
class ConnectionManager {
    private static ConnectionManager instance;
    private final Context context;

    private ConnectionManager(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized ConnectionManager get(@NonNull Context context) {
        if (instance == null) {
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    @Nullable
    private NetworkCapabilities activeCapabilities() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        Network network = cm.getActiveNetwork();
        // Null when the service, the active network or its capabilities are missing; callers treat
        // null as no connection.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /** An active network that reaches the internet. */
    public boolean isNetworkAvailable() {
        NetworkCapabilities caps = activeCapabilities();
        // Needs only the INTERNET capability of the active network, not a validated connection.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Any network at all, even one not yet validated. */
    public boolean isAnyNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.getActiveNetwork() != null;
    }

    public boolean isWiFiConnected() {
        NetworkCapabilities caps = activeCapabilities();
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public boolean isRoaming() {
        NetworkCapabilities caps = activeCapabilities();
        // Roaming means the NOT_ROAMING capability is absent; with no active network this reports
        // false.
        return caps != null && !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
    }

    /** The BSSID of the connected WiFi access point, or null without WiFi. */
    @Nullable
    public String getWiFiBssid() {
        // Checked first, so the WiFi service is queried only while WiFi is the active transport.
        if (!isWiFiConnected()) {
            return null;
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String bssid = info == null ? null : info.getBSSID();
        // That fixed address is reported as null, the same as a missing BSSID.
        return bssid == null || "02:00:00:00:00:00".equals(bssid) ? null : bssid;
    }
}
