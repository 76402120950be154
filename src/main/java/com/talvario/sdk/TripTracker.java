package com.talvario.sdk;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.internal.types.LocationSource;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.RawModeTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.util.Sp;

import java.util.TimeZone;

/**
 * Handles tasks related to recording drives.
 * Stores trips in the database.
 */
class TripTracker {
    /**
     * The drive being recorded, if any, is held only in memory here; its row in the pending_drives
     * table is kept in step by the methods below.
     */
    private final CoreEnv env;
    private final RecordingController eventWriter;
    private final DriveDb db;
    /**
     * Null whenever nothing is recording. It is set by a HIGH request and cleared by a stop.
     */
    private @Nullable
    RecordingDrive currentDrive;
    private final ConnectivityProbe interruptedTripManager;

    public TripTracker(CoreEnv coreEnv, RecordingController recordingController, DriveDb driveDb,
                       ConnectivityProbe connectivityProbe) {
        env = coreEnv;
        eventWriter = recordingController;
        db = driveDb;
        interruptedTripManager = connectivityProbe;
    }

    /**
     * Handles a start/resume/stop request.
     * @param tuple Our {@link StartStopTuple} data structure, containing data on the drive start
     *              request
     * @param tagMacAddress MAC address String of the tag, for which data will be recorded
     * @return The drive ID of the started or stopped drive (empty if there was no drive to stop)
     */
    public String changeRecordingLevel(StartStopTuple tuple, @Nullable String tagMacAddress) {
        String currentDriveId;

        // Every level other than HIGH is handled as a stop request.
        if (tuple.level == RecordingLevel.HIGH) {
            // start/resume recording
            // first, close the current, orphaned drive (if any)
            if (currentDrive != null) {
                // A HIGH request while a drive is still current closes that drive's row with the
                // current time as end_ts, before a restarted or new drive takes its place.
                CLog.e("DriveManager",
                       "changeRecordingLevel currentDrive=" + currentDrive);
                ContentValues cvs = new ContentValues();
                cvs.put("end_ts",
                        Clock.now()); // mark the orphaned drive with an end time
                getDb().update("pending_drives",
                               cvs,
                               "drive_id = ?",
                               new String[]{currentDrive.driveId});
            }

            // Checked before any restart or insert, so a TAG request without a MAC never reaches
            // the restart check or creates a new row.
            if (tuple.method == DriveStartStopMethod.TAG) {
                if (tagMacAddress == null) {
                    throw new IllegalStateException("changeRecordingLevel: tagMacAddress missing for " + tuple);
                }
            }

            currentDrive = null;

            // check for a restartable drive
            RecordingDrive restartable = db.getRestartableDrive();
            if (restartable != null) {
                // A stored drive resumes only if all of these hold: it is restartable, it was
                // started the same way, and for TAG starts it used the same tag. Otherwise it gets
                // an interrupted stop, is cleared, and its scheduled end is cancelled.
                if (restartable.isRestartable() &&
                        tuple.method == restartable.startMethod &&
                        (tuple.method != DriveStartStopMethod.TAG ||
                                (tagMacAddress != null && tagMacAddress.equals(restartable.tagMacAddress)))) {
                    currentDrive = restartable;
                    CLog.i("DriveManager", "restarting " + currentDrive, tuple);
                } else {
                    TupleWriter.write(env.getContext(),
                            StartStopTuple.getInterruptedStop(restartable.driveId));
                    db.setRestartableDrive(null);
                    interruptedTripManager.cancelEndTrip(env.getContext(), restartable.driveId);
                }
            }

            // A new drive uses its creation time as both start_ts and last_update_ts. TAG drives
            // start hidden, and onTagTripConnection unhides them once the matching tag reports.
            if (currentDrive == null) {
                ContentValues cvs = new ContentValues();
                currentDrive = new RecordingDrive(tuple, tagMacAddress);
                CLog.i("DriveManager", "starting " + currentDrive, tuple);

                cvs.put("drive_id", currentDrive.driveId);
                cvs.put("start_ts", currentDrive.lastUpdateTs);
                cvs.put("last_update_ts", currentDrive.lastUpdateTs);
                cvs.put("tz", TimeZone.getDefault().getID());
                cvs.put("is_manual_start", DriveStartStopMethod.getDriveStartStopMethodCode(tuple.method));
                cvs.put("tag_mac_address", tagMacAddress);
                boolean isTagHiddenDrive = tuple.method == DriveStartStopMethod.TAG;
                cvs.put("is_hidden", isTagHiddenDrive);
                getDb().insert("pending_drives", null, cvs);
            }
            currentDriveId = currentDrive.driveId;
        } else {
            // stop recording
            ContentValues cvs = new ContentValues();
            if (currentDrive != null) {
                eventWriter.publish(new DriveLocationUpdate(currentDrive.driveId, null));
                // updateCount holds the end time for this row. A value of 0 means no end time has
                // been set yet.
                if (currentDrive.updateCount == 0) {
                    // no end time recorded yet, use the stop time
                    currentDrive.updateCount = Clock.now();
                }
                cvs.put("end_ts", currentDrive.updateCount);
                // Phantom stops hide the drive. Other stops leave is_hidden as it was.
                if (tuple.isPhantom()) {
                    cvs.put("is_hidden", 1);
                }
                getDb().update("pending_drives",
                               cvs,
                               "drive_id = ?",
                               new String[]{currentDrive.driveId});
                currentDriveId = currentDrive.driveId;
                currentDrive = null;
                CLog.i("DriveManager", "stopping " + currentDriveId, tuple);
            } else {
                CLog.e("DriveManager",
                       "changeRecordingLevel: no active trip to stop, tuple=" + tuple);
                // There is no drive to stop. The empty id is returned, and cancelEndTrip below is
                // still called with it.
                currentDriveId = "";
            }
        }
        // Runs after starts, restarts and stops alike, so no scheduled end-of-trip work stays
        // pending for the drive just handled.
        interruptedTripManager.cancelEndTrip(env.getContext(), currentDriveId);
        return currentDriveId;
    }

    @Nullable
    public RecordingDrive getCurrentDrive() {
        return currentDrive;
    }

    /**
     * Only a drive whose tag MAC equals the reporting tag is updated. That update stores the tag's
     * counters and clears is_hidden.
     */
    public void onTagTripConnection(TagStatus tagStatus) {
        if (currentDrive == null) {
            CLog.e("DriveManager", "onTagTripConnection: no active trip");
        } else if (currentDrive.tagMacAddress != null &&
                currentDrive.tagMacAddress.equals(tagStatus.getTagMacAddress())) {
            ContentValues cvs = new ContentValues();
            cvs.put("tag_trip_number", tagStatus.getTripCount());
            cvs.put("tag_connection_count", tagStatus.getCountConnections());
            cvs.put("is_hidden", 0);
            getDb().update(
                    "pending_drives",
                    cvs,
                    "drive_id = ?",
                    new String[]{currentDrive.driveId});
        } else {
            CLog.e("DriveManager",
                   "onTagTripConnection: current drive is with tag " + currentDrive.tagMacAddress +
                           " but status was received from tag " + tagStatus.getTagMacAddress());
        }
    }

    private SQLiteDatabase getDb() {
        return db.getDb();
    }

    /**
     * Will determine if the given drive should be raw-mode based on filterengineRawModeTripPercentages setting.
     * @param driveId string representation of a UUID of the current drive
     * @return If the drive should be recorded in raw-mode or not.
     */
    @NonNull
    public RawModeTuple filterEngineRawMode(@NonNull String driveId) {
        // When the preference is missing, the value defaults to 0, so no drive is recorded in raw
        // mode.
        float filterengineRawModeTripPercentages = Sp.getPreferenceAsFloat(
                env.getSp(),
                0.0f,
                "filterengine_raw_mode_trip_percentage",
                "0");
        RawModeTuple tuple = computeRawModeTuple(filterengineRawModeTripPercentages, driveId);
        CLog.i("DriveManager",
               "filterEngineRawMode:" + tuple.rawMode +
                       ", filterengineRawModeTripPercentage:" + filterengineRawModeTripPercentages +
                       ", driveId:" + driveId);
        return tuple;
    }

    /**
     * Returns a tuple indicating if the given drive should be raw mode.
     * If filterEngineRawMode is 0, always return false.
     * If filterEngineRawMode is 100, always return true.
     * Otherwise, FilterEngine raw mode should be triggered for UUID in [0, (filterEngineRawMode/100.) * 2^32).
     * @param filterEngineRawMode The percentage of drives to record in raw mode
     * @param driveId The uuid of the current trip
     * @return The result of recording in raw mode or not and driveID/probability of raw mode
     */
    @NonNull
    @VisibleForTesting
    public RawModeTuple computeRawModeTuple(float filterEngineRawMode, @NonNull String driveId) {
        // The percentage is clamped to [0, 100]. Exactly 0 or 100 decides the result without
        // parsing the drive id.
        filterEngineRawMode = Math.min(Math.max(filterEngineRawMode, 0), 100);
        if (filterEngineRawMode == 0) {
            return new RawModeTuple(false, filterEngineRawMode, driveId, null, null);
        } else if (filterEngineRawMode == 100) {
            return new RawModeTuple(true, filterEngineRawMode, driveId, null, null);
        } else {
            if (driveId == null) {
                return new RawModeTuple(false, filterEngineRawMode, driveId, null, null);
            }
            try {
                // Uses the first 8 hex digits of the UUID, lowest byte first
                // Example 12345678-1234-1234-1234-123456789abc (36 characters)
                String hexDigits = driveId.replace("-", "");
                // Example: "12345678-..." gives bytes 12 34 56 78, read lowest first as 0x78563412
                // = 2018915346.
                long uuidMin8Digits = ((Long.valueOf(hexDigits.substring(6, 8), 16) << 24) +
                        (Long.valueOf(hexDigits.substring(4, 6), 16) << 16) +
                        (Long.valueOf(hexDigits.substring(2, 4), 16) << 8) +
                        (Long.valueOf(hexDigits.substring(0, 2), 16) << 0));
                double max_8_digits = Math.pow(2, 32);
                // At 50% the threshold is 2^31 = 2147483648, so the example id above records raw.
                // At 25% the threshold is 1073741824, and the same id does not.
                long driveIdProbability = (long) (max_8_digits * (filterEngineRawMode / 100.));
                boolean shouldBeEnabled = uuidMin8Digits < driveIdProbability;
                return new RawModeTuple(shouldBeEnabled,
                                        filterEngineRawMode,
                                        driveId,
                                        uuidMin8Digits,
                                        driveIdProbability);
            } catch (Exception e) {
                // UUID is not as expected, return false
                return new RawModeTuple(false, filterEngineRawMode, driveId, null, null);
            }
        }
    }

    /**
     * Called to update the currently recording trip with new location values.
     * @param location the new location sample
     */
    public void updateCurrentDriveLocation(@NonNull Location location) {
        final RecordingDrive drive = currentDrive;
        if (drive == null) {
            return;
        }

        // Only GPS fixes update the drive. All other sources are ignored.
        if (location.source != LocationSource.GPS) {
            return;
        }

        long now = Clock.now();

        // don't store the current location if received less than 10 seconds ago
        long locationAge = now - drive.lastUpdateTs;
        // The 10 s throttle applies only once a location is stored. The first GPS fix is always
        // taken, even if it arrives within 10 s of the drive's start.
        if ((locationAge < 10 * 1000L) && (drive.currentLocation != null)) {
            CLog.v("DriveManager",
                   "dropping location sample because we got one " + (locationAge / 1000L) +
                           "s ago");
            return;
        }
        // This is updated before the database write, so a failed write still throttles samples for
        // the next 10 s.
        drive.lastUpdateTs = now;
        CLog.v(
                "DriveManager",
                "set lastUpdateTS " + currentDrive.lastUpdateTs);

        try {
            SimpleLocation simpleLocation = Location.getSimpleLocation(location);
            ContentValues cvs = new ContentValues();

            // Coordinates are stored only when local location storage is enabled. The first stored
            // fix becomes the start, and every later one overwrites the end.
            if (env.getInternalConfiguration().isStoringLocationLocallyEnabled()) {
                eventWriter.publish(new DriveLocationUpdate(drive.driveId, simpleLocation));

                if (!drive.hasStartLocation) {
                    cvs.put("start_lat", simpleLocation.getLatitude());
                    cvs.put("start_lon", simpleLocation.getLongitude());
                    drive.hasStartLocation = true;
                } else {
                    cvs.put("end_lat", simpleLocation.getLatitude());
                    cvs.put("end_lon", simpleLocation.getLongitude());
                }
            }

            Location prevLocation = drive.currentLocation;

            if (prevLocation != null) {
                float dist = prevLocation.distanceTo(location);
                // distanceTo is treated as meters, so 250 m adds 0.25 to tripDistance. A zero
                // distance leaves trip_distance unwritten.
                dist /= 1000f; // to kilometers
                if (dist > 0) {
                    drive.tripDistance += dist;
                    cvs.put("trip_distance", drive.tripDistance);
                    CLog.d("DriveManager",
                           "connect-the-dots-gps tripDistance=" +
                                   drive.tripDistance);
                }
            }

            drive.currentLocation = location;

            // last_update_ts is written for every accepted fix, even when no other column changed.
            cvs.put("last_update_ts", now);
            getDb().update("pending_drives",
                           cvs,
                           "drive_id = ?",
                           new String[]{drive.driveId});
        } catch (Exception e) {
            // Errors are only logged. The in-memory lastUpdateTs has already advanced by this
            // point.
            CLog.e("DriveManager", "updateCurrentDriveLocation", e);
        }
    }
}
