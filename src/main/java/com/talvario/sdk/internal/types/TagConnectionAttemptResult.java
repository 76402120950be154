package com.talvario.sdk.internal.types;

import androidx.annotation.Nullable;

import com.talvario.sdk.Clock;

/**
 * How far one tag connection attempt got and how long it took; pushed to the filter engine as
 * "tag_connection".
 */
public class TagConnectionAttemptResult {
    @Nullable public String tagMacAddress;
    public long startTs;
    public boolean servicesDiscovered;
    public boolean initialized;
    public boolean connected;
    public boolean failed;

    public void startConnection(String tagMacAddress) {
        this.tagMacAddress = tagMacAddress;
        startTs = Clock.now();
        servicesDiscovered = false;
        initialized = false;
        connected = false;
        failed = false;
    }

    public void onServicesDiscovered() {
        servicesDiscovered = true;
    }

    public void onInitialized() {
        initialized = true;
    }

    public void onConnected() {
        connected = true;
    }

    public void onFailure() {
        failed = true;
    }

    public boolean isSuccess() {
        return connected && !failed;
    }

    /** Milliseconds since the attempt started. */
    public long getConnectionDuration() {
        return startTs == 0 ? 0 : Clock.now() - startTs;
    }
}
