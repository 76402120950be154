/*
 * Reads every threshold of the phone-only detector once, in the constructor, from the SDK
 * preferences where ConfigFetcher stores server settings. Each read passes the default both as a
 * typed value and as text. Because the fields are final, a config fetched later takes effect only
 * in a DetectorConfig built afterwards.
 */
package com.talvario.sdk;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.talvario.sdk.util.Sp;

/**
 * Thresholds of the phone-only drive detector. Each can be set by the server config under the
 * key in brackets.
 *
 * A drive stops when no GPS fix came for stationaryTimeMs, when it stayed within
 * maxStationaryDistance (m) for that long, or when the activity stop score (about 2 minutes of
 * samples) reaches stopScoreThreshold; between trafficScoreThreshold and that, the trip may be in
 * traffic for up to trafficMonitorMs, after which speed decides (minAvgSpeedToDrive m/s over at
 * least minGpsWithSpeedToDrive fixes). The weights scale each activity's confidence in the score.
 */
class DetectorConfig {
    /**
     * Default 300000 ms, which is five minutes.
     */
    public final long stationaryTimeMs;
    public final float maxStationaryDistance;
    public final float stillConfidenceThreshold;
    public final float stopScoreThreshold;
    public final float trafficScoreThreshold;
    /**
     * Default five minutes, the same length as stationaryTimeMs.
     */
    public final long trafficMonitorMs;
    /**
     * Metres per second; the default of 4.47 m/s is about 16 km/h.
     */
    public final float minAvgSpeedToDrive;
    public final int minGpsWithSpeedToDrive;
    public final float inVehicleOffset;
    public final float stillLowWeight;
    public final float stillHighWeight;
    public final float onFootWeight;
    public final float onBicycleWeight;
    public final float tiltingWeight;
    public final float unknownWeight;

    /**
     * hasGyroscope changes only the default of tiltingWeight; a detector_tilting_weight value set
     * by the server is used either way.
     */
    DetectorConfig(@NonNull SharedPreferences sp, boolean hasGyroscope) {
        stationaryTimeMs = Sp.getPreferenceAsLong(sp, 300_000L, "detector_stationary_time_ms", "300000");
        maxStationaryDistance = Sp.getPreferenceAsFloat(sp, 100f, "detector_max_stationary_distance", "100");
        stillConfidenceThreshold = Sp.getPreferenceAsFloat(sp, 80f, "detector_still_confidence_threshold", "80");
        stopScoreThreshold = Sp.getPreferenceAsFloat(sp, 600f, "detector_stop_score_threshold", "600");
        trafficScoreThreshold = Sp.getPreferenceAsFloat(sp, 300f, "detector_traffic_score_threshold", "300");
        trafficMonitorMs = Sp.getPreferenceAsLong(sp, 300_000L, "detector_traffic_monitor_ms", "300000");
        minAvgSpeedToDrive = Sp.getPreferenceAsFloat(sp, 4.47f, "detector_min_avg_speed_to_drive", "4.47");
        minGpsWithSpeedToDrive = Sp.getPreferenceAsInteger(sp, 3, "detector_min_gps_with_speed_to_drive", "3");
        inVehicleOffset = Sp.getPreferenceAsFloat(sp, 10f, "detector_in_vehicle_offset", "10");
        stillLowWeight = Sp.getPreferenceAsFloat(sp, 0.5f, "detector_still_low_weight", "0.5");
        stillHighWeight = Sp.getPreferenceAsFloat(sp, 1f, "detector_still_high_weight", "1");
        onFootWeight = Sp.getPreferenceAsFloat(sp, 1f, "detector_on_foot_weight", "1");
        onBicycleWeight = Sp.getPreferenceAsFloat(sp, 0.5f, "detector_on_bicycle_weight", "0.5");
        // Without a gyroscope the phone's tilting is less reliable and weighs less.
        tiltingWeight = Sp.getPreferenceAsFloat(sp, hasGyroscope ? 0.2f : 0.1f, "detector_tilting_weight", hasGyroscope ? "0.2" : "0.1");
        unknownWeight = Sp.getPreferenceAsFloat(sp, 0.2f, "detector_unknown_weight", "0.2");
    }
}
