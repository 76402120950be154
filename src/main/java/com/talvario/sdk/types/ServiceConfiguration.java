package com.talvario.sdk.types;

import android.content.ComponentName;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

/** Configuration of the SDK.
 */
public abstract class ServiceConfiguration {

    /**
     * Static and mutable, so a change applies to every configuration in the process. It is off
     * unless set.
     */
    public static boolean LOG_RAW_HTTP = false; // log HTTP requests and responses

    /** Override the API endpoint. */
    @NonNull
    public String getEndpoint() {
        return "https://mobile.sdk-service.example";
    }

    public abstract String getCmtApiKey();

    /** Return true to run in release mode */
    public boolean isReleaseMode() {
        return true;
    }

    /** Return a list of country codes in which the SDK must run.
     * Return null if the SDK can run anywhere.
     * Otherwise, return a list of one or more country codes such as US, CA, DE, IN, etc.
     */
    @Nullable
    public Set<String> getValidCountries() {
        return null;
    }

    /** Return a ComponentName used for the TripRecordingService subclass */
    @NonNull
    public abstract ComponentName getTripRecordingService();

    @NonNull
    public abstract ComponentName getAnomalyReceiver();

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ServiceConfiguration ");
        sb.append(" endpoint=").append(getEndpoint());
        sb.append(" isRelease=").append(isReleaseMode());
        sb.append(" countries=").append(getValidCountries());
        return sb.toString();
    }
}
