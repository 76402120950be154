/*
 * Holds the running state of one phone-only drive. addLocation keeps a five-minute window of
 * accurate fixes along with the trip's maximum speed and farthest distance from its first fix, and
 * addUserActivity keeps a two-minute activity history. isStationary reads the fix window to decide
 * whether the phone has stopped moving. Once stopReason is set the trip counts as finished:
 * additions are ignored and isStationary answers true.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.PhoneOnlyStopReason;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.util.StringUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

class PhoneOnlyTrip {

    public final long startTime;
    public long endTime;

    /**
     * transient keeps these windows, and the start and end fixes, out of default Java
     * serialization of the trip.
     */
    public final transient Deque<Location> recentLocations = new ArrayDeque();
    public final transient Deque<UserActivity> activityHistory = new ArrayDeque();

    public int gpsCount;
    private transient Location gpsStartPosition;
    public transient Location gpsEndPosition;

    public final PhoneOnlyStartReason startReason;
    public PhoneOnlyStopReason stopReason;
    public float maxSpeed;
    public float maxDistance;
    public String connectedWifiBssid;
    public final String wifiBssidHash;
    public String btAutoMac;
    public final boolean btAutoStart;
    /**
     * Counts speed rejections in isStationary so that only every fifth one is logged at info
     * level.
     */
    private int stationaryLogCount;
    public boolean phantom;

    /**
     * Starts at startTime, so a Bluetooth-started trip's five-minute activity timeout runs from
     * the start until an in-vehicle report arrives.
     */
    public long lastUserActivityDrivingTs;

    public PhoneOnlyTrip(PhoneOnlyStartReason reason, String connectedWifiBssid, String connectedVehicle, boolean btAutoStart) {
        stopReason = null;
        maxSpeed = 0.0F;
        maxDistance = 0.0F;
        this.connectedWifiBssid = null;
        btAutoMac = null;
        stationaryLogCount = 0;
        startTime = Clock.now();
        startReason = reason;
        // The BSSID passed in is kept only as a shortened hash in wifiBssidHash;
        // connectedWifiBssid stays null until setWiFiBssid is called.
        if (connectedWifiBssid != null) {
            this.wifiBssidHash = StringUtils.getShortenedString(StringUtils.hash(connectedWifiBssid));
        } else {
            this.wifiBssidHash = null;
        }
        btAutoMac = connectedVehicle;
        this.btAutoStart = btAutoStart;
        lastUserActivityDrivingTs = startTime;
    }

    public void addLocation(Location loc) {
        if (!isActive()) {
            return;
        }
        if (loc == null) {
            return;
        }
        float ACC_THRESHOLD = 100.0F;
        // Fixes with an accuracy value above 100 change no count, maximum or window.
        if (loc.acc > ACC_THRESHOLD) {
            return;
        }

        ++this.gpsCount;
        // The first accepted fix anchors maxDistance, which is the farthest any later fix has been
        // from it.
        if (this.gpsStartPosition == null) {
            this.gpsStartPosition = loc;
        } else {
            float distCur = this.gpsStartPosition.distanceTo(loc);
            if (distCur > this.maxDistance) {
                this.maxDistance = distCur;
            }
        }

        this.gpsEndPosition = loc;
        float spd = loc.sp;
        if (spd > this.maxSpeed) {
            this.maxSpeed = spd;
        }

        recentLocations.add(loc);

        long MS_IN_5_MINUTES = TimeUnit.MINUTES.toMillis(5L);
        // The cutoff is measured from the new fix's own ts rather than the clock, and pruning
        // stops at the first fix inside it, so the window relies on fixes arriving in time order;
        // with ts 1,000,000 the front entries before 700,000 are dropped.
        long oldThreshold = loc.ts - MS_IN_5_MINUTES;
        while (!recentLocations.isEmpty() && recentLocations.getFirst().ts < oldThreshold) {
            recentLocations.removeFirst();
        }

    }

    public boolean hasWifiEnv() {
        boolean IS_CONNECTED = this.connectedWifiBssid != null;
        CLog.v("PhoneOnlyTrip", "hasWiFiEnv: "+IS_CONNECTED);
        return IS_CONNECTED;
    }

    public void setBtVehicle(String connectedVehicle) {
        // The first non-null vehicle wins; a later, different vehicle does not replace it.
        if (connectedVehicle != null && this.btAutoMac == null) {
            CLog.i("PhoneOnlyTrip", "Setting btVehicle "+connectedVehicle);
            this.btAutoMac = connectedVehicle;
        }
    }

    public void setWiFiBssid(String connectedWifiBssid) {
        if (connectedWifiBssid != null) {
            // Stored hashed so isSameWiFiBssid can compare it with a new BSSID hashed the same
            // way.
            this.connectedWifiBssid = StringUtils.getShortenedString(StringUtils.hash(connectedWifiBssid));
            CLog.i("PhoneOnlyTrip", "setWiFiBssid: connected "+this.connectedWifiBssid);
        } else {
            this.connectedWifiBssid = null;
            CLog.i("PhoneOnlyTrip", "setWiFiBssid: not connected");
        }
    }

    public String toString() {
        return "PhoneOnlyTrip{startTime=" + startTime
                + ", endTime=" + endTime
                + ", lastUserActivityDetectedDrivingAtTs=" + lastUserActivityDrivingTs
                + ", gpsCount=" + gpsCount
                + ", gpsStartPosition=" + gpsStartPosition
                + ", gpsEndPosition=" + gpsEndPosition
                + ", startReason=" + startReason
                + ", stopReason=" + stopReason
                + ", maxSpeed=" + maxSpeed
                + ", phantom=" + phantom
                + ", bssid=" + connectedWifiBssid
                + ", gps=" + (recentLocations==null ? "null" : recentLocations.size())
                + ", btAutoMac=" + btAutoMac
                + '}';
    }

    public boolean isSameWiFiBssid(String bssid) {
        if (this.connectedWifiBssid == null) {
            CLog.di("PhoneOnlyTrip", "isSameWiFiBssid", "no prior info");
            return false;
        }
        if (this.connectedWifiBssid.equals(StringUtils.getShortenedString(StringUtils.hash(bssid)))) {
            CLog.di("PhoneOnlyTrip", "isSameWiFiBssid", "still connected to " + this.connectedWifiBssid);
            return true;
        } else {
            CLog.di("PhoneOnlyTrip", "isSameWiFiBssid", "not connected to " + this.connectedWifiBssid);
            return false;
        }
    }

    public boolean isActive() {
        return this.stopReason == null;
    }

    /**
     * Drops entries more than two minutes older than the new report, then lets a report within
     * 9500 ms of the newest replace it; e.g. a report at 105,000 replaces one at 100,000, keeping
     * about one entry per ten seconds in the stop score.
     */
    public void addUserActivity(@NonNull UserActivity ua) {
        if (!isActive()) return;
        long MS_IN_2_MINUTES = TimeUnit.MINUTES.toMillis(2L);
        long oldLocationLimit = ua.ts - MS_IN_2_MINUTES;
        while (!activityHistory.isEmpty() && activityHistory.getFirst().ts < oldLocationLimit) {
            activityHistory.removeFirst();
        }
        UserActivity mostRecentUa = activityHistory.peekLast();
        long MIN_S_BETWEEN_UA = 9500L;
        if ((mostRecentUa != null) && (ua.ts - mostRecentUa.ts) < MIN_S_BETWEEN_UA) {
            activityHistory.removeLast();
        }
        activityHistory.addLast(ua);
    }

    /**
     * Returns false with fewer than two fixes or a trip younger than stationaryTimeMs. Walking
     * back from the newest fix, any fix farther than maxStationaryDistance from it or faster than
     * 5.36 means moving, and the walk ends after checking the first fix more than stationaryTimeMs
     * older than the newest. Example: with 180,000 ms and a newest ts of 1,000,000, fixes back to
     * 820,000 plus the next older one are checked.
     */
    public boolean isStationary(DetectorConfig config) {
        if (!isActive()) {
            return true;
        }
        CLog.v("PhoneOnlyTrip", "gpsSize " + recentLocations.size());
        if (recentLocations.size() <= 1) {
            return false;
        }
        long min = config.stationaryTimeMs;
        CLog.v("PhoneOnlyTrip", "age " + getAgeMs() + " min=" + min);
        if (getAgeMs() < min) {
            return false;
        }
        Location last = recentLocations.getLast();
        // maxD only feeds the final log line.
        double maxD = 0.0f;
        // sliding window using the range of locations with age less than min
        for (Iterator<Location> i = recentLocations.descendingIterator(); i.hasNext(); ) {
            Location cur = i.next();
            double distance = cur.distanceTo(last);
            if (distance > config.maxStationaryDistance) {
                CLog.d("PhoneOnlyTrip", "isStationary: " + distance + " > " + config.maxStationaryDistance);
                return false;
            } else if (distance > maxD) {
                maxD = distance;
            }
            if (cur.sp > 5.36f) {
                String string = "isStationary: SP "+cur.sp +" > "+5.36f;
                if (++stationaryLogCount == 5) {
                    CLog.i("PhoneOnlyTrip", string);
                    stationaryLogCount = 0;
                } else {
                    CLog.d("PhoneOnlyTrip", string);
                }
                return false;
            }
            if (last.ts - cur.ts > min) {
                break; // no need to go farther back
            }
        }
        CLog.i("PhoneOnlyTrip", "isStationary: maxD=" + maxD);
        return true;
    }

    private long getAgeMs() {
        return Clock.now() - startTime;
    }

    /**
     * False when either side is null, so an unknown vehicle never matches.
     */
    public boolean isSameBtVehicle(String connectedVehicle) {
        return connectedVehicle != null && this.btAutoMac != null && this.btAutoMac.equals(connectedVehicle);
    }
}
