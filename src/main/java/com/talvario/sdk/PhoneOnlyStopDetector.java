/*
 * Decides when an automatically detected phone-only drive should end. notifyAutoStart broadcasts a
 * start and creates a PhoneOnlyTrip, onLocation and onUserActivity feed fixes and activity reports
 * into it, and each performInDriveChecks call runs a fixed sequence of checks. The first non-null
 * reason from those checks goes to notifyAutoStop, which tells the listener, broadcasts the stop
 * and drops the trip. The trip, the time of the last fix and the traffic-window start are shared
 * across calls; the callbacks and the periodic check do nothing while disabled or with no active
 * trip.
 */
package com.talvario.sdk;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

class PhoneOnlyStopDetector extends BaseTagController {

    /**
     * Longest gap allowed without an in-vehicle activity report on a Bluetooth-started trip;
     * detectDriveStop ends the trip once the gap is longer.
     */
    public static final long USER_ACTIVITY_TIMEOUT_MS = TimeUnit.MINUTES.toMillis(5L);
    private final ConnectionManager connectionManager;
    private final BatteryMonitor batteryMonitor;
    private final BtAutoManager btMacProvider;
    private final AirplaneModeChecker airplaneModeChecker;
    private final LocalBroadcastManager broadcastManager;
    private final DriveStopListener stopListener;
    /**
     * Time at which the activity score first reached the traffic threshold, or -1 when no traffic
     * window is open; every start or stop broadcast resets it.
     */
    private long trafficStartTs = -1L;

    @VisibleForTesting
    public PhoneOnlyTrip trip = null;
    /**
     * Time of the latest fix seen by onLocation; notifyAutoStart also sets it, so the no-location
     * timeout counts from the trip start.
     */
    private long lastLocationTs = -1L;
    private final DetectorConfig config;

    public PhoneOnlyStopDetector(DriveStopListener listener,
                                 BtAutoManager btMacProvider,
                                 BatteryMonitor batteryMonitor,
                                 ConnectionManager connectionManager,
                                 AirplaneModeChecker airplaneModeChecker,
                                 LocalBroadcastManager localBroadcastManager,
                                 DetectorConfig config) {
        this.stopListener = listener;
        this.btMacProvider = btMacProvider;
        this.batteryMonitor = batteryMonitor;
        this.airplaneModeChecker = airplaneModeChecker;
        this.connectionManager = connectionManager;
        this.broadcastManager = localBroadcastManager;
        this.config = config;
    }

    /**
     * Returns false only when stationaryTimeMs is positive and at least that long has passed since
     * lastLocationTs; e.g. with 300000 ms configured and 320000 ms elapsed, the drive stops with
     * NO_LOCATION. A value of zero or less turns this check off.
     */
    private boolean receivedRecentGps(long timeNow) {
        long timeout = this.config.stationaryTimeMs;
        if (timeout <= 0L) {
            return true;
        } else {
            long elapsed = timeNow - lastLocationTs;
            if (elapsed < timeout) {
                CLog.d("PhoneOnlyStopDetector", "receivedRecentGps: recently received location or drive recently started, elapsed="+elapsed);
                return true;
            } else {
                CLog.i("PhoneOnlyStopDetector", "receivedRecentGps: no location for "+(elapsed/1000)+"s so stopping drive");
                return false;
            }
        }
    }

    /**
     * Needs more than three fixes in the window and four speeds above 90 in a row; three fast
     * fixes followed by a slower one start the count again.
     */
    private boolean hasAirplaneSpeed() {
        if (this.trip.recentLocations.size() > 3) {
            int airplaneSpeedCount = 0;
            for (Location loc : trip.recentLocations) {
                if (loc.sp > 90) {
                    airplaneSpeedCount++;
                    if (airplaneSpeedCount > 3) {
                        CLog.i("PhoneOnlyStopDetector", "airplaneSpeedCount= "+airplaneSpeedCount+" - stopping");
                        return true;
                    }
                } else {
                    // only consecutive high-speed locations are counted
                    airplaneSpeedCount = 0;
                }
            }
        }
        return false;
    }

    private boolean isTripStationary() {
        if (this.config.maxStationaryDistance <= 0) {
            return false;
        } else {
            return trip == null ? false : trip.isStationary(this.config);
        }
    }

    @Override
    public void onLocation(@NonNull Location loc) {
        if (!this.isEnabled()) {
            return;
        }
        if (!this.isTripActive()) {
            return;
        }
        // Stamped before the trip applies its own filters, so a fix the trip rejects for poor
        // accuracy still counts as recent for receivedRecentGps.
        lastLocationTs = Clock.now();
        CLog.v("PhoneOnlyStopDetector", "adding location " + loc);
        trip.addLocation(loc);
    }

    /**
     * Needs a non-null trip, which performInDriveChecks ensures. The checks run in a fixed order
     * and the first match wins, so low battery outranks every other reason; null means keep
     * recording.
     */
    public PhoneOnlyStopReason inDriveChecks() {
        long now = Clock.now();
        String connectedVehicle = btMacProvider.getConnectedVehicle();
        trip.setBtVehicle(connectedVehicle);
        // A vehicle counts as connected only when the trip's stored vehicle is still connected and
        // the trip has reached a max speed above 5.36; such trips skip the activity-based stop
        // below.
        boolean btIsConnectedVehicle = trip.isSameBtVehicle(connectedVehicle) && trip.maxSpeed > 5.36F;
        if (!batteryMonitor.isBatteryOk(true)) {
            // The battery monitor is told about the low-battery stop before the reason is
            // returned.
            batteryMonitor.onLowBatteryStop();
            CLog.i("PhoneOnlyStopDetector", "inDriveChecks", "stopping drive due low battery/power save");
            return PhoneOnlyStopReason.LOW_BATTERY;
        }
        // Trips started by Bluetooth skip this check and the stationary check, so only the
        // remaining checks can end them.
        if (!trip.btAutoStart && !receivedRecentGps(now)) {
            return PhoneOnlyStopReason.NO_LOCATION;
        }
        if (airplaneModeChecker.isAirplaneModeOn()) {
            CLog.i("PhoneOnlyStopDetector", "inDriveChecks", "stopping drive due to airplane mode");
            return PhoneOnlyStopReason.AIRPLANE_MODE;
        }
        if (hasAirplaneSpeed()) {
            return PhoneOnlyStopReason.TOO_FAST;
        }
        if (!trip.btAutoStart && isTripStationary()) {
            return PhoneOnlyStopReason.DISTANCE;
        }
        // detectDriveStop also updates trafficStartTs, so skipping it leaves the traffic window as
        // it was.
        if (!btIsConnectedVehicle) {
            PhoneOnlyStopReason d = detectDriveStop(now);
            if (d != null) {
                return d;
            }
        }
        CLog.di("PhoneOnlyStopDetector", "inDriveChecks", "recently received location or drive recently started. BtAuto="+btIsConnectedVehicle);
        return null;
    }

    public boolean isTripActive() {
        if (trip == null) {
            return false;
        }
        return trip.stopReason == null;
    }

    public void performInDriveChecks() {
        if (!this.isEnabled()) {
            return;
        }
        if (!isTripActive()) {
            return;
        }
        CLog.v("PhoneOnlyStopDetector", "performInDriveChecks");
        if (trip != null) {
            PhoneOnlyStopReason r = inDriveChecks();
            if (r != null) {
                notifyAutoStop(r);
            }
        } else {
            CLog.w("PhoneOnlyStopDetector", "performInDriveChecks: null trip");
        }
    }

    @Override
    public void onUserActivity(UserActivity activity) {
        if (!this.isEnabled()) {
            return;
        }
        if (!isTripActive()) {
            return;
        }
        // Null or empty activity lists never enter the history that detectDriveStop scores.
        if (activity != null && activity.activities != null && activity.activities.size() != 0) {
            trip.addUserActivity(activity);
            CLog.v("PhoneOnlyStopDetector", "adding user activity " + trip.activityHistory);
            // A confidence of 60 or more refreshes the timestamp that the five-minute
            // Bluetooth-trip timeout measures from.
            if (activity.inVehicleConfidence >= 60.0F) {
                trip.lastUserActivityDrivingTs = Clock.now();
            }
        } else {
            CLog.i("PhoneOnlyStopDetector", "No activites in tuple, ignoring");
        }
    }

    /**
     * Averages only non-zero speeds; with fewer than minGpsWithSpeedToDrive such fixes the result
     * is ND. Example: speeds 0, 4, 6, 8 with a minimum of 3 average 6, which is DR when
     * minAvgSpeedToDrive is at most 6.
     */
    private DetectorBelief evaluateSpeedBelief() {
        float minAvgSpeedToDrive = this.config.minAvgSpeedToDrive;
        int minGpsWithSpeedToDrive = this.config.minGpsWithSpeedToDrive;
        int gpsSize = 0;
        float speedSum = 0.0F;

        for (Location l : trip.recentLocations) {
            float sp = l.sp;
            if (sp != 0.0F) {
                ++gpsSize;
                speedSum += sp;
            }
        }

        float nonZeroAvgSpeed = 0.0F;
        String text;
        DetectorBelief belief1;
        if (gpsSize < minGpsWithSpeedToDrive) {
            belief1 = DetectorBelief.ND;
            text = "nonz: " + gpsSize + "/" + trip.recentLocations.size();
        } else {
            nonZeroAvgSpeed = speedSum / (float) gpsSize;
            text = "nona: " + nonZeroAvgSpeed + " " + speedSum + " " + gpsSize + " " + trip.recentLocations.size();
            if (nonZeroAvgSpeed >= minAvgSpeedToDrive) {
                belief1 = DetectorBelief.DR;
            } else {
                belief1 = DetectorBelief.ND;
            }
        }

        if (DetectorBelief.DR != belief1) {
            CLog.i("PhoneOnlyStopDetector", text);
        } else {
            CLog.d("PhoneOnlyStopDetector", text);
        }

        return belief1;
    }

    /**
     * A trip that already has a stop reason is not reported to the listener again, yet a stop is
     * still broadcast and the trip is cleared; later locations and activities are ignored until
     * the next notifyAutoStart.
     */
    public void notifyAutoStop(PhoneOnlyStopReason reason) {
        if (trip == null) {
            CLog.e("PhoneOnlyStopDetector", "notifyAutoStop: no known trip");
            return;
        }
        if (trip.stopReason != null) {
            CLog.e("PhoneOnlyStopDetector", "notifyAutoStop: existing trip already stopped");
        } else {
            this.stopListener.onAutoStop(trip, reason);
        }
        this.broadcastStartStop(StartStopTuple.getAutomaticStop(trip.phantom, trip.btAutoStart, reason));
        trip = null;
    }

    /**
     * Any current trip object is replaced without a stop being reported, and the start broadcast
     * also closes any traffic window.
     */
    public void notifyAutoStart(PhoneOnlyStartReason reason, boolean auto) {
        if (!this.isEnabled()) {
            return;
        }
        broadcastStartStop(StartStopTuple.getAutomaticStart(auto, reason));
        CLog.v("PhoneOnlyStopDetector", "notifyAutoStart " + reason);
        lastLocationTs = Clock.now();
        trip = new PhoneOnlyTrip(reason,
                connectionManager.getWiFiBssid(),
                btMacProvider.getConnectedVehicle(),
                auto);
    }

    /**
     * Every start and stop passes through here, so the traffic window never carries over between
     * trips; with no broadcast manager only that reset happens.
     */
    private void broadcastStartStop(StartStopTuple tuple) {
        trafficStartTs = -1L;
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);
        LocalBroadcastManager bm = this.broadcastManager;
        if (bm != null) {
            bm.sendBroadcast(intent);
        }
    }

    /**
     * Sums a stop score over the activity history: each report adds 100 minus its in-vehicle
     * confidence minus inVehicleOffset, plus a weighted term for its top type, while other types
     * add nothing. Example: in-vehicle 20, offset 10, STILL at 80 with threshold 60 and high
     * weight 0.5 gives 70 + 10 = 80.
     */
    public PhoneOnlyStopReason detectDriveStop(long ts) {
        float sstop = 0.0F;

        UserActivity userActivity;
        float score;
        for(Iterator activityIterator = trip.activityHistory.iterator(); activityIterator.hasNext(); sstop += score + 0.0F) {
            userActivity = (UserActivity)activityIterator.next();
            score = 100.0F - userActivity.inVehicleConfidence;
            score -= this.config.inVehicleOffset;
            DetectedActivityType maxType = userActivity.maxType;
            float maxConfidence = userActivity.maxConfidence;
            if (maxType == DetectedActivityType.STILL) {
                // STILL is scored by its distance from the threshold on either side, each side
                // with its own weight, so a weak STILL can also raise the score when
                // stillLowWeight is positive.
                if (!(maxConfidence >= this.config.stillConfidenceThreshold)) {
                    score += (this.config.stillConfidenceThreshold - maxConfidence) * this.config.stillLowWeight;
                } else {
                    score += (maxConfidence - this.config.stillConfidenceThreshold) * this.config.stillHighWeight;
                }
            } else if (maxType == DetectedActivityType.ON_FOOT) {
                score += maxConfidence * this.config.onFootWeight;
            } else if (maxType == DetectedActivityType.ON_BICYCLE) {
                score += maxConfidence * this.config.onBicycleWeight;
            } else if (maxType == DetectedActivityType.TILTING) {
                score += maxConfidence * this.config.tiltingWeight;
            } else if (maxType == DetectedActivityType.UNKNOWN) {
                score += maxConfidence * this.config.unknownWeight;
            }
        }

        CLog.d("PhoneOnlyStopDetector", "s_stop=" + sstop + " s_thr_e=" + this.config.stopScoreThreshold + " traffic_S_THR=" + this.config.trafficScoreThreshold);
        // Clamped only after logging, so the log can show a negative raw sum, while the
        // comparisons below treat it as zero.
        if (sstop < 0.0F) {
            sstop = 0.0F;
        }

        // At or above the stop threshold, a traffic window older than trafficMonitorMs hands the
        // decision to speed; otherwise recent movement can veto an activity-based stop.
        if (sstop >= this.config.stopScoreThreshold) {
            if (this.trafficStartTs != -1L && ts - this.trafficStartTs > this.config.trafficMonitorMs) {
                // ND ends the drive; DR is read as slow traffic, so the window closes and nothing
                // is returned this round.
                if (this.evaluateSpeedBelief() == DetectorBelief.ND) {
                    return PhoneOnlyStopReason.SPEED;
                }

                CLog.i("PhoneOnlyStopDetector", "detectDriveStop: in traffic");
                this.trafficStartTs = -1L;
            } else {
                if (this.trafficStartTs != -1L) {
                    CLog.v("PhoneOnlyStopDetector", "recent traffic monitor " + (ts - this.trafficStartTs) + " <= " + this.config.trafficMonitorMs);
                }

                float mph_5 = 5.36F;
                Iterator locationIterator = this.trip.recentLocations.iterator();

                while(locationIterator.hasNext()) {
                    Location l = (Location)locationIterator.next();
                    // Any fix faster than 5.36 whose epoch is under two minutes before ts vetoes
                    // the stop.
                    if (l.sp > mph_5 && ts - l.epoch < TimeUnit.MINUTES.toMillis(2L)) {
                        CLog.v("PhoneOnlyStopDetector", "detectDriveStop: recent high speed overriding user activity");
                        return null;
                    }
                }

                CLog.i("PhoneOnlyStopDetector", "detectDriveStop: fast s_stop ramp up in " + (ts - this.trafficStartTs) + " (ms)");
                return PhoneOnlyStopReason.USER_ACTIVITY;
            }
        } else if (this.trip.btAutoStart) {
            if (ts - this.trip.lastUserActivityDrivingTs > USER_ACTIVITY_TIMEOUT_MS) {
                return PhoneOnlyStopReason.USER_ACTIVITY;
            }
        } else if (sstop >= this.config.trafficScoreThreshold) {
            if (this.trafficStartTs == -1L) {
                this.trafficStartTs = ts;
            }
        } else {
            this.trafficStartTs = -1L;
        }

        CLog.v("PhoneOnlyStopDetector", "trafficMonitoringStartT=" + this.trafficStartTs);
        return null;
    }
}
