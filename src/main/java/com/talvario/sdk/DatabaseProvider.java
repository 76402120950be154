/*
 * Owns the SQLite file trips.talvario.db at schema version 1 and creates both of its tables the
 * first time the file is opened. Callers reach it only through getDatabase, which builds one
 * helper per process on the application context and returns its writable database.
 */
package com.talvario.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

/**
 * The database of the user's processed trips ("trips") and the labels given to them
 * ("drive_labels").
 */
class DatabaseProvider extends SQLiteOpenHelper {
    private static DatabaseProvider instance;

    private DatabaseProvider(@NonNull Context context) {
        super(context, "trips.talvario.db", null, 1);
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one helper. Building it on the
     * application context keeps the helper from holding a shorter-lived context.
     */
    @NonNull
    static synchronized SQLiteDatabase getDatabase(@NonNull Context context) {
        if (instance == null) {
            instance = new DatabaseProvider(context.getApplicationContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // drive_id is the primary key, so there is one row per trip. Rating and score columns
        // default to -1, and position, distance and flag columns default to 0, so a row inserted
        // with only drive_id still has every numeric column set.
        db.execSQL("CREATE TABLE trips (drive_id TEXT PRIMARY KEY, state INTEGER DEFAULT 0, "
                + "start_ts INTEGER, start_lat REAL DEFAULT 0, start_lon REAL DEFAULT 0, "
                + "end_ts INTEGER, end_lat REAL DEFAULT 0, end_lon REAL DEFAULT 0, "
                + "star_rating REAL DEFAULT -1, trip_distance REAL DEFAULT 0, tz TEXT, processing_sequence INTEGER DEFAULT 0, "
                + "star_rating_accel REAL DEFAULT -1, star_rating_brake REAL DEFAULT -1, star_rating_turn REAL DEFAULT -1, "
                + "star_rating_speeding REAL DEFAULT -1, star_rating_motion REAL DEFAULT -1, night INTEGER DEFAULT 0, "
                + "tag_mac_address TEXT, primary_driver INTEGER DEFAULT 0, passenger_star_rating REAL DEFAULT -1, "
                + "tag_only INTEGER DEFAULT 0, classification_label INTEGER DEFAULT -1, star_rating_night REAL DEFAULT -1, "
                + "star_rating_smoothness REAL DEFAULT -1, star_rating_awareness REAL DEFAULT -1, drive_score REAL DEFAULT -1, "
                + "passenger_score REAL DEFAULT -1, stop_reason INTEGER DEFAULT -1, star_rating_roads REAL DEFAULT -1, "
                + "hide INTEGER DEFAULT 0, "
                + "start_geo_status INTEGER DEFAULT 0, start_geo_locality TEXT, start_geo_admin_area TEXT, start_geo_country_code TEXT, "
                + "end_geo_status INTEGER DEFAULT 0, end_geo_locality TEXT, end_geo_admin_area TEXT, end_geo_country_code TEXT)");
        // drive_id is UNIQUE here, so each trip has at most one label row, and a second plain
        // insert for the same drive fails.
        db.execSQL("CREATE TABLE drive_labels (_id INTEGER PRIMARY KEY AUTOINCREMENT, drive_id TEXT UNIQUE, "
                + "mode INTEGER, is_dirty INTEGER DEFAULT 0, business_mode INTEGER, business_note TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
