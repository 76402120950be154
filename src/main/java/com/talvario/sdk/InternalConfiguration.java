/*
 * Process-wide singleton over the SDK preferences: each getter reads one key through the Sp
 * helpers and passes its default along, numbers both typed and as a string. Enum policies parse
 * the stored name and fall back to a fixed constant when the name is unknown. Values change
 * whenever the stored strings change; nothing is cached here.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.util.Sp;

import java.util.concurrent.TimeUnit;

/**
 * Tuning values of the SDK. The server config (see ConfigFetcher) stores them as strings in the
 * SDK preferences under the keys below; each getter falls back to its default.
 */
@SuppressLint("StaticFieldLeak")
public class InternalConfiguration {
    private static InternalConfiguration instance;
    private final Context context;

    private InternalConfiguration(@NonNull Context context) {
        // The given context itself is kept only when getApplicationContext returns null, and it
        // then lives as long as the singleton.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @NonNull
    public static synchronized InternalConfiguration get(@NonNull Context context) {
        if (instance == null) {
            instance = new InternalConfiguration(context);
        }
        return instance;
    }

    private SharedPreferences sp() {
        return Sp.get(context);
    }

    private boolean bool(String key, boolean def) {
        return Sp.getBooleanPreference(sp(), key, def);
    }

    private long lng(String key, long def) {
        // The default goes in twice, as a long and as its string form, for example 30 and "30" for
        // the impact timer extension.
        return Sp.getPreferenceAsLong(sp(), def, key, String.valueOf(def));
    }

    private int integer(String key, int def) {
        return Sp.getPreferenceAsInteger(sp(), def, key, String.valueOf(def));
    }

    public boolean isFullHttpBodyLoggingEnabled() {
        return bool("log_full_http_body", false);
    }

    public boolean isFullHttpHeaderLoggingEnabled() {
        return bool("log_full_http_headers", false);
    }

    public boolean isStillnessDetectorEnabled() {
        return bool("stillness_detector_enabled", true);
    }

    public boolean isDeleteTripAfterUpload() {
        return bool("delete_trip_after_upload", true);
    }

    /** The component stored under key (a flattened ComponentName), or null. */
    @Nullable
    public ComponentName getComponentName(@NonNull String key) {
        // A stored string that is not a valid flattened name also gives null, since
        // unflattenFromString returns null for it.
        String name = sp().getString(key, null);
        return name == null ? null : ComponentName.unflattenFromString(name);
    }

    public long getTagActivationScanningTimeoutSec() {
        return lng("tag_activation_scanning_timeout_sec", 10);
    }

    // crash detection

    public boolean isImpactAlertEnabled() {
        return bool("impact_alert_enabled", true);
    }

    public boolean isPhoneImpactUploadEnabled() {
        return bool("phone_impact_upload_enabled", true);
    }

    @NonNull
    public CrashDetectorAppNotificationPolicy getCrashDetectorClientNotificationPolicy() {
        try {
            // valueOf throws IllegalArgumentException for a name that matches no constant, which
            // falls back to always; the stored name must match the constant's case exactly.
            return CrashDetectorAppNotificationPolicy.valueOf(sp().getString("crash_detector_app_notification_policy",
                    CrashDetectorAppNotificationPolicy.always.name()));
        } catch (IllegalArgumentException e) {
            return CrashDetectorAppNotificationPolicy.always;
        }
    }

    @NonNull
    public CrashDetectorSimultaneousCrashesPolicy getCrashDetectorSimultaneousCrashesPolicy() {
        try {
            // Parsed the same way as the notification policy; the fallback is that tag impacts
            // preempt phone impacts.
            return CrashDetectorSimultaneousCrashesPolicy.valueOf(sp().getString("crash_detector_simultaneous_crashes_policy",
                    CrashDetectorSimultaneousCrashesPolicy.tag_impacts_preempt_phone_impacts.name()));
        } catch (IllegalArgumentException e) {
            return CrashDetectorSimultaneousCrashesPolicy.tag_impacts_preempt_phone_impacts;
        }
    }

    /** How long an impact keeps posting alerts, in ms. */
    public long getImpactAlertLifespan() {
        // Two minutes, 120,000 ms, unless the config stores another value.
        return lng("impact_alert_lifespan_ms", TimeUnit.MINUTES.toMillis(2));
    }

    public long getImpactTimerExtensionSeconds() {
        // In seconds, not milliseconds like most values here; default 30.
        return lng("impact_timer_extension_seconds", 30);
    }

    public int getPhoneImpactBufferHistorySeconds() {
        // Both buffer histories default to 30 seconds and are read as ints, not longs.
        return integer("phone_impact_buffer_history_seconds", 30);
    }

    public int getTagImpactBufferHistorySeconds() {
        return integer("tag_impact_buffer_history_seconds", 30);
    }

    // drives and ticks

    public long getTickRepeatIntervalMs() {
        return lng("tick_repeat_interval_ms", 0);
    }

    public long getStartTickDelayMs() {
        return lng("start_tick_delay_ms", 0);
    }

    /** How long the service stays up after a possible drive start, in ms. */
    public long getPossibleDriveTtlMs() {
        // Three minutes, 180,000 ms, by default.
        return lng("possible_drive_ttl_ms", TimeUnit.MINUTES.toMillis(3));
    }

    public boolean isTagLiveTrackingEnabled() {
        return bool("tag_live_tracking_enabled", false);
    }

    public boolean isPhoneOnlyLiveTrackingEnabled() {
        return bool("phone_only_live_tracking_enabled", false);
    }

    public boolean areAutomaticLocationUpdatesEnabled() {
        return bool("automatic_location_updates_enabled", false);
    }

    public long getAutomaticLocationPostDelayPeriod() {
        // Ten seconds by default, given in ms although the method name has no unit.
        return lng("automatic_location_post_delay_ms", 10_000);
    }

    public boolean isStoringLocationLocallyEnabled() {
        return bool("store_location_locally", false);
    }

    // uploads

    public long getMaxTickUploadFileSize() {
        // 5 * 1024 * 1024 is 5,242,880 bytes, computed as an int and widened to long.
        return lng("max_tick_upload_file_size", 5 * 1024 * 1024);
    }

    @Nullable
    public String getAwsRegion() {
        // The upload region, token, endpoint and bucket have no defaults; callers get null until
        // the config stores them.
        return sp().getString("aws_region", null);
    }

    @Nullable
    public String getAwsToken() {
        return sp().getString("aws_token", null);
    }

    /** The S3 endpoint, or null for the region's default. */
    @Nullable
    public String getS3endpoint() {
        return sp().getString("s3_endpoint", null);
    }

    @Nullable
    public String getUploadsBucketName() {
        return sp().getString("uploads_bucket_name", null);
    }

    public boolean onlyUploadViaProxy() {
        // Defaults to true: uploads go only through the proxy unless the config stores false.
        return bool("only_upload_via_proxy", true);
    }

    // server requests

    /** Failures in a row that open the circuit breaker. */
    public int getCircuitBreakerFailureThreshold() {
        return integer("circuit_breaker_failures", 5);
    }

    /** How long the circuit breaker stays open, in ms. */
    public long getCircuitBreakerOpenMs() {
        return lng("circuit_breaker_open_ms", 60_000);
    }

    // tags

    public boolean isIgnoringLateGattDisconnect() {
        return bool("ignore_late_gatt_disconnect", true);
    }

    public long getTagKeepAlivePeriod() {
        return lng("tag_keepalive_period_ms", 30_000);
    }

    public long getMaxCloseDelayMs() {
        return lng("max_close_delay_ms", 5_000);
    }

    public long getTagConnectionDelayResetMillis() {
        // Ten minutes, 600,000 ms.
        return lng("tag_connection_delay_reset_ms", TimeUnit.MINUTES.toMillis(10));
    }

    /**
     * The connection delays default to 0 for the primary driver, 10 s for a secondary driver, and
     * 60 s when not on policy or with low battery or no location.
     */
    public long getTagConnectionDelayPrimaryDriver() {
        return lng("tag_connection_delay_primary_driver_ms", 0);
    }

    public long getTagConnectionDelaySecondaryDriver() {
        return lng("tag_connection_delay_secondary_driver_ms", 10_000);
    }

    public long getTagConnectionDelayNotOnPolicy() {
        return lng("tag_connection_delay_not_on_policy_ms", 60_000);
    }

    public long getTagConnectionDelayLowBatteryOrNoLocation() {
        return lng("tag_connection_delay_low_battery_or_no_location_ms", 60_000);
    }

    public int getTagBlacklistTimeGeneralFailureSeconds() {
        // Blacklist times are in seconds: 300 is five minutes after a general failure, 3600 is one
        // hour after a server rejection.
        return integer("tag_blacklist_time_general_failure_seconds", 300);
    }

    public int getTagBlacklistTimeServerRejectionSeconds() {
        return integer("tag_blacklist_time_server_rejection_seconds", 3600);
    }
}
