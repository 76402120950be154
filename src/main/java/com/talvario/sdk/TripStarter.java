/*
 * Each location and activity update goes first to PhoneOnlyStopDetector. Only while the detector
 * is enabled and no trip is active is the update tested against TripStartConfig. Every start,
 * whatever its source, passes through onTripStartDetected, which marks it, tells the detector and
 * notifies. The detector reports stops back through onAutoStop, because it is built with this
 * starter as its DriveStopListener.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.tuple.Location;

/**
 * The phone-only drive detector: it starts a drive when a trip start is detected (or, with no
 * trip, on a confident in-vehicle activity or sustained speed) and lets the stop detector end
 * it, checking on every heartbeat.
 */
class TripStarter implements DriveStopListener {
    private static final String TAG = "TripStarter";

    private final TripRecorder tripRecorder;
    private final PhoneOnlyStopDetector detector;
    private final StartNotifier startNotifier;
    private final TripStartConfig startConfig;
    private int fastFixes = 0;

    TripStarter(@NonNull TripRecorder tripRecorder, @NonNull DetectorConfig detectorConfig,
                @NonNull BatteryMonitor batteryMonitor, @NonNull ConnectionManager connectionManager,
                @NonNull StartNotifier startNotifier, @NonNull LocalBroadcastManager broadcastManager,
                @NonNull TripStartConfig startConfig) {
        this.tripRecorder = tripRecorder;
        this.startNotifier = startNotifier;
        this.startConfig = startConfig;
        // The detector and its helpers are built here from the recorder's context, so each starter
        // owns its own detector.
        CoreEnv env = new DefaultCoreEnv(tripRecorder.getContext());
        this.detector = new PhoneOnlyStopDetector(this,
                BtAutoManager.getInstance(env, new BluetoothAdapterHolder(env.getContext())),
                batteryMonitor, connectionManager, new AirplaneModeChecker(env.getContext()), broadcastManager,
                detectorConfig);
    }

    public void setEnabled(boolean enabled) {
        detector.setEnabled(enabled);
    }

    public void onHeartbeat() {
        detector.performInDriveChecks();
    }

    public void onLocation(@NonNull Location location) {
        // Every fix reaches the detector before any start test, so its checks see locations during
        // a trip too.
        detector.onLocation(location);
        if (!detector.isEnabled() || detector.isTripActive()) {
            return;
        }
        // With the defaults 6.7 and 3, speeds 7, 8, 5 give counts 1, 2, 0; then 7, 7, 7 give 1, 2,
        // 3 and start a drive.
        fastFixes = location.sp >= startConfig.minStartSpeed ? fastFixes + 1 : 0;
        if (fastFixes >= startConfig.minFastFixes) {
            // The count is cleared before the start, so a later trip needs a fresh run of fast
            // fixes.
            fastFixes = 0;
            onTripStartDetected(PhoneOnlyStartReason.SPEED, false);
        }
    }

    public void onUserActivity(UserActivity activity) {
        // A null activity still reaches the detector; only the start test skips it.
        detector.onUserActivity(activity);
        if (activity != null && detector.isEnabled() && !detector.isTripActive()
                && activity.inVehicleConfidence >= startConfig.minInVehicleConfidence) {
            onTripStartDetected(PhoneOnlyStartReason.USER_ACTIVITY, false);
        }
    }

    /**
     * @param noLo the drive is recorded without location
     */
    public void onTripStartDetected(@NonNull PhoneOnlyStartReason reason, boolean noLo) {
        // The same check is repeated here because this public method is also called directly, not
        // only from the tests above.
        if (!detector.isEnabled() || detector.isTripActive()) {
            CLog.d(TAG, "onTripStartDetected ignored " + reason);
            return;
        }
        tripRecorder.mark(TAG, "start " + reason);
        detector.notifyAutoStart(reason, noLo);
        startNotifier.notify("drive started: " + reason);
    }

    @Override
    public void onAutoStop(PhoneOnlyTrip trip, PhoneOnlyStopReason reason) {
        tripRecorder.mark(TAG, "stop " + reason);
        startNotifier.notify("drive stopped: " + reason);
    }
}
