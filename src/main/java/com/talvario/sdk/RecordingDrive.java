package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.util.Sp;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents a drive that is being recorded.
 */
class RecordingDrive {
    /**
     * ID of the drive.
     */
    public final String driveId;

    /**
     * Timestamp of the last update of the drive.
     */
    public long lastUpdateTs;

    /**
     * How the drive was started.
     */
    public DriveStartStopMethod startMethod;

    /**
     * Has at least one location been received yet for this drive?
     */
    public boolean hasStartLocation;

    /**
     * The last known location received for the drive.
     */
    @Nullable
    public Location currentLocation;

    /**
     * Distance traveled so far in this drive.
     */
    public float tripDistance;

    /**
     * Mac address of the tag associated with the drive, otherwise null.
     */
    @Nullable
    public final String tagMacAddress;

    public long updateCount = 0;


    public RecordingDrive(String driveId, long lastUpdateTs, DriveStartStopMethod startMethod, boolean hasStartLocation, Location currentLocation, float tripDistance, String tagMacAddress) {
        this.driveId = driveId;
        this.lastUpdateTs = lastUpdateTs;
        this.startMethod = startMethod;
        this.hasStartLocation = hasStartLocation;
        this.currentLocation = currentLocation;
        this.tripDistance = tripDistance;
        this.tagMacAddress = tagMacAddress;

    }

    /**
     * Restartable when the last update was between 0 and the configured number of minutes ago
     * (default 10). Minutes are truncated, so 9 min 59 s counts as 9. A future lastUpdateTs, or
     * any exception while reading the preference, gives false.
     */
    public boolean isRestartable() {
        try {
            long M_TIME_OUT_MINUTES = Sp.getPreferenceAsLong(Sp.get(), 10L, "is_restartable_max_minutes", "10");
            long earliestExitElapsedMinutes = (Clock.now() - this.lastUpdateTs) / 60000L;
            if (earliestExitElapsedMinutes >= 0L && earliestExitElapsedMinutes < M_TIME_OUT_MINUTES) {
                CLog.i("RecordingDrive", "drive is restartable driveId=" + this.driveId);
                return true;
            } else {
                CLog.i("RecordingDrive", "drive is not restartable driveId=" + this.driveId);
                return false;
            }

        } catch (Exception e) {
            CLog.e("RecordingDrive", "isRestartable", e);
            return false;
        }
    }

    @Override
    public String toString() {
        return "RecordingDrive [driveId=" + driveId + ", lastUpdateTS=" + lastUpdateTs + ", startMethod=" + startMethod + ", hasStartLocation=" + hasStartLocation + ", currentLocation=" + (currentLocation) + ", tripDistance=" + (tripDistance) + ", tagMacAddress=" + tagMacAddress + "]";
    }

    // valid characters in a driveID are alphanumerics and hyphens
    public static boolean isValidDriveId(@NonNull String driveId) {
        // The whole string must match, so an empty ID or one containing spaces or underscores is
        // rejected.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9-]+$");
        Matcher matcher = pattern.matcher(driveId);
        return matcher.matches();
    }

    public RecordingDrive(StartStopTuple tuple, @Nullable String tagMacAddress) {
        // A caller-supplied ID is reused only if it is non-null and valid. Otherwise a random
        // upper-case UUID is used, and it also passes isValidDriveId.
        if (tuple.driveId != null && RecordingDrive.isValidDriveId(tuple.driveId)) {// accept an inputted drive id only if it is valid
            CLog.i("RecordingDrive", "Using inputted driveId " + tuple.driveId);
            driveId = tuple.driveId;
        } else {
            // Locale.US keeps the upper-casing independent of the device locale.
            driveId = UUID.randomUUID().toString().toUpperCase(Locale.US);
        }
        lastUpdateTs = Clock.now();
        startMethod = tuple.method;
        hasStartLocation = false;
        currentLocation = null;
        tripDistance = 0;
        this.tagMacAddress = tagMacAddress;
    }
}
