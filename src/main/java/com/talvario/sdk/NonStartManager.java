/*
 * Process-wide singleton that lists the reasons a drive cannot start now: airplane mode is checked
 * always, Bluetooth only for tag detectors, standby, power save and battery only for the other
 * detectors, and off duty only for fleet users. isTripRecordingEnabled combines that list with the
 * user's detection setting.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.BatteryOptimizationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Why a drive cannot start now. Phone-only detection pauses in standby, power save and low
 * battery; tag detection needs Bluetooth and keeps running through the others.
 */
class NonStartManager {
    private static NonStartManager instance;
    private final CoreEnv env;
    private final AirplaneModeChecker airplaneModeChecker;

    private NonStartManager(@NonNull CoreEnv env) {
        this.env = env;
        this.airplaneModeChecker = new AirplaneModeChecker(env.getContext());
    }

    static synchronized NonStartManager get(@NonNull CoreEnv env) {
        if (instance == null) {
            // The singleton builds its own DefaultCoreEnv from the application context instead of
            // keeping the env passed in.
            instance = new NonStartManager(new DefaultCoreEnv(env.getContext().getApplicationContext()));
        }
        return instance;
    }

    @NonNull
    public List<NonStartReasons> getNonStartReasons() {
        Context context = env.getContext();
        List<NonStartReasons> reasons = new ArrayList<>();
        DriveDetectorType detector = env.getConfiguration().getActiveDriveDetector();
        // TAG and EXTERNAL_WITH_TAG both count as tag mode; every other detector, a null one
        // included, gets the phone checks.
        boolean tagMode = detector == DriveDetectorType.TAG || detector == DriveDetectorType.EXTERNAL_WITH_TAG;
        if (airplaneModeChecker.isAirplaneModeOn()) {
            reasons.add(NonStartReasons.AIRPLANE_MODE);
        }
        if (tagMode) {
            BluetoothManager bm = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bm == null ? null : bm.getAdapter();
            // No BluetoothManager or no adapter counts as Bluetooth disabled.
            if (adapter == null || !adapter.isEnabled()) {
                reasons.add(NonStartReasons.BT_DISABLED);
            }
        } else {
            if (StandbyModeManager.get(context).isInStandby()) {
                reasons.add(NonStartReasons.STANDBY_ENABLED);
            }
            if (BatteryOptimizationUtils.isInPowerSave(context)) {
                reasons.add(NonStartReasons.POWER_SAVE);
            }
            if (!BatteryMonitor.get(context).isBatteryOk(false)) {
                reasons.add(NonStartReasons.LOW_BATTERY);
            }
        }
        // The fleet check runs in both modes, so a tag user can also get FLEET_OFF_DUTY.
        if (env.getConfiguration().isFleetUser() && FleetScheduleManager.get(context).isOffDuty()) {
            reasons.add(NonStartReasons.FLEET_OFF_DUTY);
        }
        // Reasons come in check order, each at most once; an empty list means none apply.
        return reasons;
    }

    /** Drive detection is on for the user and nothing stops a drive now. */
    public boolean isTripRecordingEnabled() {
        // The list is built fresh on every call, so the result follows the current device state;
        // when detection is off, the list is not built at all.
        return env.getUserManager().isDriveDetectionActive() && getNonStartReasons().isEmpty();
    }
}
