package com.talvario.sdk;

import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.tuple.Location;

class LocationEstimator {
    private static String logTag = "LocationEstimator";

    /**
     * Static, so it is shared by all instances. Repeating the same low-accuracy message drops it
     * to verbose logging.
     */
    private static String lastLowAccuracyMessage;
    private Location currentLocation;

    /**
     * @return the current best location estimate.
     */
    public Location getCurrentLocation() {
        CLog.v(logTag, "getCurrentLocation " + currentLocation);
        return currentLocation;
    }

    /**
     * Uses the given location as the new estimate if it is better than the current one.
     */
    public Location updateCurrentLocation(Location candidate) {
        Location currentLoc = getCurrentLocation();

        // A null candidate never replaces the current estimate.
        if (candidate == null) return currentLoc;

        if (isBetterLocation(candidate, currentLoc)) {
            CLog.v(logTag, "updateCurrentLocation: replacing " + currentLoc + " with " + candidate);
            synchronized (LocationEstimator.this) {
                currentLocation = candidate;
            }
            return candidate;
        } else {
            CLog.v(logTag, "updateCurrentLocation: ignoring " + candidate + ", existing " + currentLoc);
            return currentLoc;
        }
    }

    /**
     * Determines if location passed in is better than another location passed in.
     * @param location Location that is to be tested if it is better or not
     * @param currentBestLocation The best location candidate to compare against
     * @return true if location passed in is better than other location
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true;
        }

        // Compared against epoch differences, so epoch is in milliseconds.
        final int TWO_MINUTES = 1000 * 60 * 2;

        // Check whether the new location fix is newer or older
        long timeDelta = location.epoch - currentBestLocation.epoch;
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;
        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;
        boolean isNewer = timeDelta > 0;

        // Check whether the new location fix is more or less accurate
        int accuracyDelta = (int) (location.acc - currentBestLocation.acc);
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = location.gps == currentBestLocation.gps;

        if (isSignificantlyNewer) {
            float dist = location.distanceTo(currentBestLocation);

            // A fix more than 2 minutes newer wins unless it is over 100 worse and lies within its
            // own accuracy radius. For example, acc 150 against 20 is rejected at 80 m and
            // accepted at 200 m.
            if (accuracyDelta > 100 && dist < location.acc) {
                // A much less accurate update close to the current location is not better

                String currentMsg = "ignoring low accuracy location new_acc=" +
                        location.acc + " curr_acc=" + currentBestLocation.acc + " dist=" + dist;
                if (currentMsg.equals(lastLowAccuracyMessage)) {
                    CLog.v(logTag, currentMsg);
                } else {
                    lastLowAccuracyMessage = currentMsg;
                    CLog.i(logTag, currentMsg);
                }
                return false;
            }

            return true;
        } else if (isSignificantlyOlder) {
            // A significantly older location is not better
            return false;
        }

        // Determine location quality using a combination of timeliness and accuracy
        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }
}
