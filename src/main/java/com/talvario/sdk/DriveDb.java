/*
 * Owns the SQLite file drives.talvario.db at schema version 1. It holds one row per drive in
 * pending_drives, the drive's data files in datasets, and at most one serialised resumable drive
 * in restartable_drive. Reads build TripSummary objects whose state is derived from the rows, and
 * writes go straight to the writable database returned by getDb. get creates one helper per
 * process, lazily, on the application context.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The drives recorded on this phone ("pending_drives") and the data files written for them
 * ("datasets"), until the server has them. A drive that may be resumed after an interruption is
 * kept here too.
 */
class DriveDb extends SQLiteOpenHelper {
    private static DriveDb instance;

    private DriveDb(@NonNull Context context) {
        super(context, "drives.talvario.db", null, 1);
    }

    static synchronized DriveDb get(@NonNull Context context) {
        if (instance == null) {
            instance = new DriveDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A drive whose end_ts is NULL is still open, and the summary queries report it as
        // recording.
        db.execSQL("CREATE TABLE pending_drives (drive_id TEXT PRIMARY KEY, start_ts INTEGER, end_ts INTEGER, "
                + "last_update_ts INTEGER, tz TEXT, is_manual_start INTEGER, tag_mac_address TEXT, is_hidden INTEGER DEFAULT 0, "
                + "start_lat REAL DEFAULT 0, start_lon REAL DEFAULT 0, end_lat REAL DEFAULT 0, end_lon REAL DEFAULT 0, "
                + "trip_distance REAL DEFAULT 0, tag_trip_number INTEGER DEFAULT 0, tag_connection_count INTEGER DEFAULT 0)");
        // datasets has no key: each row ties a file to a drive_id, and is_sent 0 marks a file
        // still waiting for upload.
        db.execSQL("CREATE TABLE datasets (dataset TEXT, drive_id TEXT, is_sent INTEGER DEFAULT 0, ts INTEGER)");
        // Only ever holds the row with id 1, written by setRestartableDrive.
        db.execSQL("CREATE TABLE restartable_drive (id INTEGER PRIMARY KEY, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @NonNull
    public SQLiteDatabase getDb() {
        return getWritableDatabase();
    }

    /** The drive being recorded (the newest without an end), or null. */
    @Nullable
    public TripSummary getRecordingDriveSummary() {
        // With several open rows, only the one with the latest start_ts is returned.
        List<TripSummary> list = query("end_ts IS NULL", "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every drive the server does not have yet, newest first. */
    @NonNull
    public List<TripSummary> getPendingDriveSummaries() {
        return query(null, null);
    }

    private List<TripSummary> query(@Nullable String where, @Nullable String limit) {
        List<TripSummary> list = new ArrayList<>();
        // The last column counts the drive's unsent datasets and is read below as index 11.
        try (Cursor c = getDb().query("pending_drives", new String[]{"drive_id", "start_ts", "end_ts", "tz",
                        "is_hidden", "start_lat", "start_lon", "end_lat", "end_lon", "trip_distance", "tag_mac_address",
                        "(SELECT COUNT(*) FROM datasets d WHERE d.drive_id = pending_drives.drive_id AND d.is_sent = 0)"},
                where, null, null, null, "start_ts DESC", limit)) {
            while (c.moveToNext()) {
                boolean recording = c.isNull(2);
                // An open drive is RECORDING. A closed drive with unsent datasets is
                // WAITING_FOR_UPLOAD; for example, two files with one sent give a count of 1. A
                // closed drive with none left is WAITING_FOR_RESULTS.
                TripState state = recording ? TripState.RECORDING
                        : c.getInt(11) > 0 ? TripState.WAITING_FOR_UPLOAD : TripState.WAITING_FOR_RESULTS;
                // A missing tz gives a null TimeZone, and an open drive gets no end position.
                list.add(new TripSummary(c.getString(0), 0, c.getInt(4) == 1,
                        c.isNull(3) ? null : TimeZone.getTimeZone(c.getString(3)),
                        new DateTimePosition(new Date(c.getLong(1)), c.getFloat(5), c.getFloat(6), null, null, null),
                        recording ? null : new DateTimePosition(new Date(c.getLong(2)), c.getFloat(7), c.getFloat(8), null, null, null),
                        c.getFloat(9), state, c.getString(10)));
            }
        }
        return list;
    }

    /** The counters of the recording drive's tag trip. */
    public void recordTagConnection(@NonNull String tagMacAddress, int tripCount, int connectionCount) {
        ContentValues cv = new ContentValues();
        cv.put("tag_trip_number", tripCount);
        cv.put("tag_connection_count", connectionCount);
        // Updates only the open drive for that tag; with no match, nothing changes and no error is
        // raised.
        getDb().update("pending_drives", cv, "tag_mac_address = ? AND end_ts IS NULL", new String[]{tagMacAddress});
    }

    @Nullable
    public synchronized RecordingDrive getRestartableDrive() {
        try (Cursor c = getDb().query("restartable_drive", new String[]{"json"}, null, null, null, null, null)) {
            if (c.moveToFirst()) {
                return GsonHelper.getGson().fromJson(c.getString(0), RecordingDrive.class);
            }
        } catch (RuntimeException e) {
            // A row whose JSON cannot be parsed is logged and reported as null, the same as an
            // empty table.
            CLog.e("DriveDb", "getRestartableDrive", e);
        }
        return null;
    }

    /** Keeps the drive as resumable after an interruption; null clears it. */
    public synchronized void setRestartableDrive(@Nullable RecordingDrive drive) {
        // Deleting first keeps the table to a single row, so the first row getRestartableDrive
        // reads is always the latest drive.
        getDb().delete("restartable_drive", null, null);
        if (drive != null) {
            ContentValues cv = new ContentValues();
            cv.put("id", 1);
            cv.put("json", GsonHelper.getGson().toJson(drive));
            getDb().insert("restartable_drive", null, cv);
        }
    }

    /** Writes the database's journal into the database file. */
    public void flush() {
        try (Cursor c = getDb().rawQuery("PRAGMA wal_checkpoint", null)) {
            c.moveToFirst();
        }
    }

    public void delete(@NonNull String driveId) {
        getDb().delete("pending_drives", "drive_id = ?", new String[]{driveId});
        // The drive's datasets are removed with it; the restartable drive is left as it is.
        getDb().delete("datasets", "drive_id = ?", new String[]{driveId});
    }

    /** Forgets every drive, e.g. on sign-out. */
    public void clear() {
        getDb().delete("pending_drives", null, null);
        getDb().delete("datasets", null, null);
        // Unlike delete, this also empties restartable_drive.
        getDb().delete("restartable_drive", null, null);
    }
}
