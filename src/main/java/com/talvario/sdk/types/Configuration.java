/*
 * Keeps every SDK setting in shared preferences and reads it afresh on each getter call, so this
 * object caches nothing but the context. Two stores are used: the persisted store holds what
 * customizeService writes, the release mode and the device id, while the SDK store holds the
 * server and user switches. Getters fall back to fixed defaults when a key is absent, so they work
 * before customizeService runs; the two component getters return null then. The drive detection
 * setters skip unchanged values and broadcast only on a real change.
 */
package com.talvario.sdk.types;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK settings. What the app supplies through its ServiceConfiguration is stored, so a service
 * started later without the app's model sees the same endpoint, key and components. Settings the
 * server or the app change are kept in the SDK preferences; a change of drive detection is
 * broadcast as CONFIGURATION_CHANGED.
 */
public class Configuration {
    private static final String TAG = "Configuration";
    public static final String SDK_VERSION = "1.0";

    private final Context context;

    public Configuration(@NonNull Context context) {
        // Holds the application context when there is one, so a long-lived Configuration does not
        // keep an Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private SharedPreferences sp() {
        return Sp.get(context);
    }

    /** Values that survive sign-out (Sp.get is cleared then). */
    private SharedPreferences persisted() {
        return Sp.getPersisted(context);
    }

    /** Stores the app's service settings. */
    public void customizeService(@NonNull ServiceConfiguration serviceConfiguration) {
        CLog.i(TAG, "customizeService " + serviceConfiguration);
        Set<String> countries = serviceConfiguration.getValidCountries();
        // All values go in one edit, so they are stored together; apply writes to disk in the
        // background, but later reads in this process see the new values at once. Both components
        // must be non-null because flattenToString is called on them. A null country set removes
        // the key, so getValidCountries then returns null.
        persisted().edit()
                .putString("endpoint", serviceConfiguration.getEndpoint())
                .putString("api_key", serviceConfiguration.getCmtApiKey())
                .putBoolean("release_mode", serviceConfiguration.isReleaseMode())
                .putString("trip_recording_service", serviceConfiguration.getTripRecordingService().flattenToString())
                .putString("anomaly_receiver", serviceConfiguration.getAnomalyReceiver().flattenToString())
                .putStringSet("valid_countries", countries == null ? null : new HashSet<>(countries))
                .apply();
    }

    @NonNull
    public String getEndpoint() {
        // Falls back to the built-in endpoint until customizeService stores one.
        return persisted().getString("endpoint", "https://mobile.sdk-service.example");
    }

    @NonNull
    public String getApiKey() {
        return persisted().getString("api_key", "");
    }

    public boolean isReleaseMode() {
        // Defaults to true, so an unconfigured SDK counts as release mode, which also keeps
        // canShowToasts false.
        return persisted().getBoolean("release_mode", true);
    }

    /** The app's CmtService subclass, or null before the app configured the SDK. */
    @Nullable
    public ComponentName getTripRecordingService() {
        String name = persisted().getString("trip_recording_service", null);
        // unflattenFromString returns null for a string it cannot parse, so a malformed stored
        // name also yields null.
        return name == null ? null : ComponentName.unflattenFromString(name);
    }

    /** The app's ServiceNotificationReceiver subclass, or null before the app configured the SDK. */
    @Nullable
    public ComponentName getAnomalyReceiver() {
        String name = persisted().getString("anomaly_receiver", null);
        return name == null ? null : ComponentName.unflattenFromString(name);
    }

    /** Country codes the SDK may record in; null means anywhere. */
    @Nullable
    public Set<String> getValidCountries() {
        // The set comes straight from the preferences; callers must not change it.
        return persisted().getStringSet("valid_countries", null);
    }

    /** A random id made on first use and kept for the life of the install. */
    @NonNull
    public synchronized String getDeviceID() {
        // synchronized on this instance, so two first calls through one Configuration cannot each
        // find no id and store different ones; apply updates the in-memory values at once, so the
        // next call reads the stored id.
        String id = persisted().getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            persisted().edit().putString("device_id", id).apply();
        }
        return id;
    }

    @NonNull
    public String getAppVersion() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName reports "unknown", the same as a failed lookup.
            return name == null ? "unknown" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "unknown";
        }
    }

    @NonNull
    public String getSdkVersion() {
        return SDK_VERSION;
    }

    @NonNull
    public DriveDetectorType getActiveDriveDetector() {
        // A stored name that is not a constant, e.g. "FOO", makes valueOf throw; that is caught
        // and mapped to PHONE_ONLY.
        String name = sp().getString("active_drive_detector", DriveDetectorType.PHONE_ONLY.name());
        try {
            return DriveDetectorType.valueOf(name);
        } catch (IllegalArgumentException e) {
            return DriveDetectorType.PHONE_ONLY;
        }
    }

    public void setActiveDriveDetector(@NonNull DriveDetectorType type) {
        // An unchanged value returns before writing, so listeners get CONFIGURATION_CHANGED only
        // on a real change.
        if (type == getActiveDriveDetector()) {
            return;
        }
        CLog.i(TAG, "setActiveDriveDetector " + type);
        sp().edit().putString("active_drive_detector", type.name()).apply();
        notifyChanged();
    }

    /** Set by the server config (drive_detection_allowed). */
    public boolean isDriveDetectionAllowedByServer() {
        return Sp.getBooleanPreference(sp(), "drive_detection_allowed", true);
    }

    public boolean isDriveDetectionAllowedByClient() {
        return sp().getBoolean("drive_detection_allowed_by_client", true);
    }

    /**
     * Lets the app switch drive detection off and on.
     *
     * @param reason logged with the change
     */
    public void setDriveDetectionAllowedByClient(boolean allowed, @NonNull String reason) {
        // As in setActiveDriveDetector, an unchanged value writes nothing and sends no broadcast.
        if (allowed == isDriveDetectionAllowedByClient()) {
            return;
        }
        CLog.i(TAG, "setDriveDetectionAllowedByClient " + allowed + " reason=" + reason);
        sp().edit().putBoolean("drive_detection_allowed_by_client", allowed).apply();
        notifyChanged();
    }

    private void notifyChanged() {
        // LocalBroadcastManager delivers only within this process, so only receivers registered in
        // the app's own process hear it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.talvario.action.CONFIGURATION_CHANGED"));
    }

    public boolean isFleetUser() {
        return Sp.getBooleanPreference(sp(), "enable_off_duty_schedule", false);
    }

    public boolean canShowToasts() {
        // Release mode wins: with release_mode true, the default, this is false whatever
        // show_toasts holds; release_mode false with show_toasts true gives true.
        return !isReleaseMode() && Sp.getBooleanPreference(sp(), "show_toasts", false);
    }

    public boolean isCustomDriveIdEnabled() {
        return Sp.getBooleanPreference(sp(), "custom_drive_id_enabled", false);
    }

    public boolean isRecordBicycleTrips() {
        return Sp.getBooleanPreference(sp(), "record_bicycle_trips", false);
    }

    /** "No location" mode: drives are detected and recorded without GPS. */
    public boolean isNoLoEnabled() {
        return Sp.getBooleanPreference(sp(), "nolo_enabled", false);
    }

    public boolean isUploadOnWifiOnly() {
        return Sp.getBooleanPreference(sp(), "upload_wifi_only", false);
    }

    /** The user's choice to keep the service in the foreground. */
    public boolean isUserPreferenceServiceForeground() {
        return Sp.getBooleanPreference(sp(), "service_foreground", false);
    }

    /** The service stays up between drives when the user or the server asks for it. */
    public boolean isRunningServiceInForegroundPreferred() {
        // Either flag suffices: a user preference of false with prefer_foreground_service true
        // still gives true.
        return isUserPreferenceServiceForeground() || Sp.getBooleanPreference(sp(), "prefer_foreground_service", false);
    }

    @NonNull
    public TagEncryptionMode getTagEncryptionMode() {
        try {
            return TagEncryptionMode.valueOf(sp().getString("tag_encryption_mode", TagEncryptionMode.OPTIONAL.name()));
        } catch (IllegalArgumentException e) {
            return TagEncryptionMode.OPTIONAL;
        }
    }

    /** Tag company ids from the server config ("tag_company_ids", comma separated), or null. */
    @Nullable
    public List<Short> getTagCompanyIds() {
        String ids = sp().getString("tag_company_ids", null);
        // An absent or blank value gives null, not an empty list.
        if (ids == null || ids.trim().isEmpty()) {
            return null;
        }
        List<Short> list = new ArrayList<>();
        // Each entry is trimmed and parsed alone: " 12, x ,70000,7" gives [12, 7], since "x" is
        // not a number and 70000 is beyond Short range, so both are logged and skipped. If every
        // entry fails, the result is an empty list rather than null.
        for (String id : ids.split(",")) {
            try {
                list.add(Short.parseShort(id.trim()));
            } catch (NumberFormatException e) {
                CLog.w(TAG, "bad tag company id " + id);
            }
        }
        return list;
    }

    /** A scan UUID that replaces the usual tag UUIDs (base64 in "override_tag_uuid"), or null. */
    @Nullable
    public byte[] getOverrideTagUuid() {
        String b64 = sp().getString("override_tag_uuid", null);
        // Base64.decode throws IllegalArgumentException on malformed input, and nothing here
        // catches it.
        return b64 == null ? null : Base64.decode(b64, Base64.DEFAULT);
    }
}
