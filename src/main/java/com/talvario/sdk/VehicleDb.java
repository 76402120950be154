/*
 * Keeps a local SQLite cache of vehicles in one vehicles table, and fronts the app-server calls
 * that read and change them through a PassThruRequester. Server fetches through getVehicles and
 * saves through putVehicle pass the response list to setVehicles. setVehicles inserts new rows,
 * updates changed ones and deletes rows whose ids are not in that list. Rows are read back by
 * readVehicle, which depends on the column order in CSV_VEHICLE_COLUMNS, and dates are stored as
 * epoch milliseconds with 0 meaning no date. The database methods are synchronized on the
 * instance, and get creates one shared instance lazily.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.talvario.sdk.internal.types.SetVehicleTagRequest;
import com.talvario.sdk.internal.types.SetVehicleTagResponse;
import com.talvario.sdk.types.AppServerResponseObserver;
import com.talvario.sdk.types.TagsLinkStateRequest;
import com.talvario.sdk.types.TagsLinkStateResponse;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleLocations;
import com.talvario.sdk.types.VehicleType;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.GsonHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VehicleDb extends SQLiteOpenHelper {
    private static final String TAG = "VehicleDb";

    /**
     * Only target version 1 has a case in onUpgrade; raising this without adding a matching case
     * makes onUpgrade throw.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * This order must match the positional indexes 0 to 19 in readVehicle and the CREATE TABLE in
     * onCreate, so adding a column means changing all three.
     */
    private static final String CSV_VEHICLE_COLUMNS = "short_vehicle_id,vehicle_id,registration,vin,make,model,nickname,power_ratio,vehicle_type,allow_all_drivers,primary_driver_short_user_id,icon_id,policy_number,group_id,tag_mac_address,tag_link_date,tag_is_active,effective_date,expiration_date,start_recording_date";

    // a single entry holding the whole comma-separated column list
    private static final String[] VEHICLE_COLUMNS = {CSV_VEHICLE_COLUMNS};

    /**
     * Splitting on a letter the name does not contain gives a one-element array holding just the
     * column name.
     */
    private static final String[] SHORT_ID_COLUMN = "short_vehicle_id".split("x");

    /**
     * Same construction: a one-element array naming the MAC column.
     */
    private static final String[] TAG_MAC_COLUMN = "tag_mac_address".split("x");

    /**
     * Created lazily by get and shared for the life of the process.
     */
    private static VehicleDb instance;

    private final PassThruRequester requester;

    public VehicleDb(Context context, PassThruRequester requester) {
        // Names the database file and version; the file is opened or created only when getDb first
        // asks for it.
        super(context, "vehicles.talvario.db", null, DATABASE_VERSION);
        this.requester = requester;
        CLog.d(TAG, "init");
    }

    /**
     * Checks SDK initialization only on the first call, and the context from that call is the one
     * kept; later callers get the same instance whatever context they pass.
     */
    public static synchronized VehicleDb get(Context context) {
        if (instance==null) {
            Sdk.throwIfNotInitialized();
            CLog.d(TAG, "get");
            instance = new VehicleDb(context, PassThruRequester.get(context));
        }
        return instance;
    }

    public synchronized void deleteAllVehicles() {
        // A null where clause deletes every row and returns how many were removed.
        int del = getDb().delete("vehicles", null, null);
        CLog.i(TAG, "Cleared " + del + " from vehicle database");
    }

    /**
     * Logs each cached vehicle with a running index, or a single line when the table is empty.
     */
    public void dump() {
        List<Vehicle> vehicles = getCachedVehicles();
        int idx=0;
        for (Vehicle v : vehicles) {
            CLog.i(TAG, idx++ + " " + v);
        }
        if (vehicles.size()==0) {
            CLog.i(TAG, "Database is empty");
        }
    }

    /**
     * Looks up one row by primary key and returns null when none exists; the cursor is closed on
     * every path, including an exception.
     */
    public synchronized Vehicle getVehicle(long shortVehicleId) {
        Cursor cursor = null;
        try {
            cursor = getDb().query("vehicles", VEHICLE_COLUMNS, "short_vehicle_id=?", new String[] {""+shortVehicleId}, null, null, null, "1");
            if (cursor.getCount()<=0) {
                return null;
            }
            Vehicle v;
            // Moves from before the first row onto the first row, which the count check guarantees
            // exists.
            cursor.moveToNext();
            v = readVehicle(cursor);
            return v;
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
    }

    /**
     * Reads every row into a new list on the calling thread; an empty table gives an empty list,
     * never null.
     */
    public synchronized List<Vehicle> getCachedVehicles() {
        List<Vehicle> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDb().query("vehicles", VEHICLE_COLUMNS, null, null, null, null, null);
            while (cursor.moveToNext()) {
                list.add(readVehicle(cursor));
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
        return list;
    }

    public void getVehicleLocations(@NonNull Observer<VehicleLocations> callback) {
        // Fetches locations from the server without touching the local cache.
        requester.get("/mobile/v3/get_tag_locations", VehicleLocations.class, callback, false);
    }

    public void getCachedVehicles(@NonNull final Observer<List<Vehicle>> callback) {
        // Runs emitVehicles on the IO scheduler and delivers the single list, then completion, on
        // the Android main thread.
        Observable
                .create(new ObservableOnSubscribe<List<Vehicle>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<Vehicle>> emitter) throws Exception {
                        emitVehicles(emitter);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Emits exactly one list of all cached rows, followed by onComplete. A query exception escapes
     * before onNext, so the Observable built in getCachedVehicles reports it through onError.
     */
    public synchronized void emitVehicles(@NonNull ObservableEmitter<List<Vehicle>> callback) {
        List<Vehicle> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDb().query("vehicles", VEHICLE_COLUMNS, null, null, null, null, null);
            while (cursor.moveToNext()) {
                list.add(readVehicle(cursor));
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
        callback.onNext(list);
        callback.onComplete();
    }

    /**
     * Builds a Vehicle from the current cursor row by position, so it relies on the query's column
     * order. Integer flags read as true only when exactly 1, and date columns go through toDate,
     * so 0 becomes null.
     */
    private Vehicle readVehicle(Cursor cursor) {
        return new Vehicle(
                cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getString(6),
                cursor.getFloat(7),
                VehicleType.getVehicleType(cursor.getInt(8)),
                cursor.getInt(9)==1 ? true : false,
                cursor.getLong(10),
                cursor.getInt(11),
                cursor.getString(12),
                cursor.getString(13),
                cursor.getString(14),
                toDate(cursor.getLong(15)),
                cursor.getInt(16)==1 ? true : false,
                toDate(cursor.getLong(17)),
                toDate(cursor.getLong(18)),
                toDate(cursor.getLong(19)));
    }

    /**
     * 0 is the stored marker for no date, so a date of exactly epoch zero reads back as null.
     */
    private Date toDate(long epochMillis) {
        if (epochMillis==0) {
            return null;
        }
        return new Date(epochMillis);
    }

    /**
     * Inverse of toDate: null is stored as 0.
     */
    private long toEpochMillis(Date date) {
        if (date==null) {
            return 0;
        }
        return date.getTime();
    }

    /**
     * Treats the list as the full server set, so cached vehicles missing from it are deleted.
     */
    public synchronized void setVehicles(List<Vehicle> vehicles) {
        setVehicles(vehicles, false);
    }

    /**
     * With ignoreDeletedVehicles true, the list only adds or updates rows and never deletes any.
     * For example, with cached ids 1, 2 and 3 and a list holding only id 2, all three rows stay
     * when the flag is true, but only row 2 remains when it is false.
     */
    public synchronized void setVehicles(List<Vehicle> vehicles, boolean ignoreDeletedVehicles) {
        // an empty list clears the cache unless deletions are ignored
        if (vehicles==null || vehicles.size()==0) {
            if (!ignoreDeletedVehicles) {
                deleteAllVehicles();
            }
            return;
        }
        // Ids cached before the loop: ids of incoming vehicles are taken off this list, and
        // whatever is left at the end is deleted.
        List<Long> deletedVehicleIds = getShortVehicleIds();
        // set new ones, and remove them from the old list
        for (Vehicle vehicle : vehicles) {
            deletedVehicleIds.remove(vehicle.shortVehicleId);
            // One primary-key lookup per vehicle; when equals reports that the cached row matches,
            // nothing is written.
            Vehicle cachedVehicle = getVehicle(vehicle.shortVehicleId);
            if (vehicle.equals(cachedVehicle)) {
                CLog.v(TAG, "unchanged " + vehicle);
                continue;
            }
            // Every column except the key is written, so an update replaces all stored fields of
            // the row.
            ContentValues values = new ContentValues();
            values.put("vehicle_id", vehicle.vehicleId);
            values.put("registration", vehicle.registration);
            values.put("vin", vehicle.vin);
            values.put("make", vehicle.make);
            values.put("model", vehicle.model);
            values.put("nickname", vehicle.nickname);
            values.put("power_ratio", vehicle.powerRatio);
            // The type is stored as its integer code, which readVehicle maps back with
            // getVehicleType.
            values.put("vehicle_type", VehicleType.getVehicleTypeCode(vehicle.vehicleType));
            values.put("allow_all_drivers", vehicle.allowAllDrivers ? 1 : 0);
            values.put("primary_driver_short_user_id", vehicle.primaryDriverShortUserId);
            values.put("icon_id", vehicle.iconId);
            values.put("policy_number", vehicle.policyNumber);
            values.put("group_id", vehicle.groupId);
            values.put("tag_mac_address", vehicle.tagMacAddress);
            // Dates go through toEpochMillis, so a null date is stored as 0.
            values.put("tag_link_date", toEpochMillis(vehicle.tagLinkDate));
            values.put("tag_is_active", vehicle.tagIsActive ? 1:0);
            values.put("effective_date", toEpochMillis(vehicle.effectiveDate));
            values.put("expiration_date", toEpochMillis(vehicle.expirationDate));
            values.put("start_recording_date", toEpochMillis(vehicle.startRecordingDate));
            if (cachedVehicle==null) {
                values.put("short_vehicle_id", vehicle.shortVehicleId); // note: this is a NOT NULL column
                getDb().insert("vehicles", null, values);
            } else {
                // The key stays in the where clause rather than in the values, so an update never
                // changes short_vehicle_id.
                getDb().update("vehicles", values, "short_vehicle_id = ?", new String[] {""+vehicle.shortVehicleId});
            }
        }
        // delete any that were left
        if (!ignoreDeletedVehicles) {
            // Each leftover id is removed with its own delete.
            for (Long vid : deletedVehicleIds) {
                getDb().delete("vehicles", "short_vehicle_id = ?", new String[] {""+vid});
            }
        }
    }

    /**
     * Called by SQLiteOpenHelper when the database file is first created; short_vehicle_id is the
     * primary key, so an insert with an id already present is rejected.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        CLog.d(TAG, "Creating database");
        db.execSQL("CREATE TABLE vehicles(short_vehicle_id INTEGER not null primary key,vehicle_id TEXT,registration TEXT,vin TEXT,make TEXT,model TEXT,nickname TEXT,power_ratio REAL,vehicle_type INTEGER,allow_all_drivers INTEGER,primary_driver_short_user_id INTEGER,icon_id INTEGER,policy_number TEXT,group_id TEXT,tag_mac_address TEXT,tag_link_date INTEGER,tag_is_active INTEGER,effective_date INTEGER,expiration_date INTEGER,start_recording_date INTEGER)");
    }

    /**
     * Switches on the target version only. Version 1 drops the table and recreates it empty,
     * losing the cached vehicles; any other target version throws SQLiteException.
     */
    @Override
    public void onUpgrade(SQLiteDatabase aDB, int oldVersion, int newVersion) {

        switch (newVersion) {
            case 1:
                CLog.i(TAG, "Upgrading database");

                // the table is dropped and recreated empty
                CLog.i(TAG, "Upgrading database by dropping tables and recreating.");

                aDB.execSQL("DROP TABLE IF EXISTS vehicles");
                onCreate(aDB);
                break;
            default:
                CLog.w(TAG, "someone updated the sqlite db version without updating OpenHelper");
                throw new SQLiteException("someone updated the sqlite db version without updating OpenHelper");
        }
    }

    /**
     * Fetches the full vehicle list and replaces the cache with it before passing the response on,
     * so an empty or null list clears every cached vehicle.
     */
    public void getVehicles(@NonNull final Observer<Vehicles> responseObserver) {
        requester.get("/mobile/v3/get_vehicles_v2", null, null, null, Vehicles.class,
                new AppServerResponseObserver<Vehicles>(responseObserver) {
                    @Override
                    public void onNext(Vehicles response) {
                        setVehicles(response.vehicles); // update cache
                        super.onNext(response);
                    }
                },
                null, false);
    }

    /**
     * Same endpoint with search parameters, but the response is only forwarded, so the cache keeps
     * its current contents.
     */
    public void searchVehicles(Map<String, String> params, @NonNull final Observer<Vehicles> responseObserver) {
        requester.get("/mobile/v3/get_vehicles_v2", params, null, null, Vehicles.class,
                new AppServerResponseObserver<Vehicles>(responseObserver) {
                    @Override
                    public void onNext(Vehicles response) {
                        super.onNext(response);
                    }
                },
                null, false);
    }

    /**
     * A shortVehicleId of 0 posts to the add endpoint and any other value to the update endpoint.
     * The returned list then goes through setVehicles, so cached vehicles absent from the response
     * are deleted.
     */
    public void putVehicle(@NonNull final Vehicle originalVehicle, @NonNull Observer<Vehicles> responseObserver) {
        String url;
        if (originalVehicle.shortVehicleId!=0) {
            url = "/mobile/v3/update_vehicle_v2";
        } else {
            url = "/mobile/v3/add_vehicle_v2";
        }
        requester.post(url, null, originalVehicle, Vehicle.class, null, null, Vehicles.class,
                new AppServerResponseObserver<Vehicles>(responseObserver) {
                    @Override
                    public void onNext(Vehicles response) {
                        setVehicles(response.vehicles); // update cache
                        super.onNext(response);
                    }
                },
                null);
    }

    public void linkVehicleToTag(@NonNull final SetVehicleTagRequest request, @NonNull final Observer<SetVehicleTagResponse> observer) {
        // Uses a Gson with serializeNulls, so null fields in the request are sent as JSON nulls
        // rather than left out.
        requester.post("/mobile/v3/set_vehicle_tag_v2", GsonHelper.getBuilder().serializeNulls().create(), request, SetVehicleTagRequest.class, null, null, SetVehicleTagResponse.class, new AppServerResponseObserver<SetVehicleTagResponse>(observer) {
            // Both outcomes are logged with the request and then passed unchanged to the wrapped
            // observer.
            @Override
            public void onNext(SetVehicleTagResponse response) {
                CLog.i(TAG, "Tag linking SUCCESS: " + request);
                super.onNext(response);
            }

            @Override
            public void onError(Throwable e) {
                CLog.i(TAG, "Tag linking FAILED: " + request + " " + e);
                super.onError(e);
            }
        }, null);
    }

    /**
     * Posts the request and hands the result straight to the observer, with no cache update.
     */
    public void getTagLinkState(@NonNull TagsLinkStateRequest request, @NonNull Observer<TagsLinkStateResponse> observer) {
        requester.post("/mobile/v3/get_tags_link_state", request, TagsLinkStateRequest.class, TagsLinkStateResponse.class, observer);
    }

    /**
     * Returns a mutable ArrayList of every cached key, which setVehicles removes entries from.
     */
    public synchronized List<Long> getShortVehicleIds() {
        Cursor cursor = null;
        try {
            cursor = getDb().query("vehicles", SHORT_ID_COLUMN, null, null, null, null, null);
            List<Long> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(cursor.getLong(0));
            }
            return result;
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the MAC of every row that has one; the where clause filters out rows with a null
     * MAC.
     */
    public synchronized List<String> getTagMacAddresses() {
        Cursor cursor = null;
        try {
            cursor = getDb().query("vehicles", TAG_MAC_COLUMN, "tag_mac_address is not null", null, null, null, null);
            List<String> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
    }

    /**
     * A null MAC returns null without running a query; otherwise the first matching row is
     * returned, even if several rows share that MAC.
     */
    public synchronized Vehicle getVehicle(String tagMacAddress) {
        if (tagMacAddress==null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = getDb().query("vehicles", VEHICLE_COLUMNS, "tag_mac_address=?", new String[] {tagMacAddress}, null, null, null, "1");
            if (cursor.getCount()<=0) {
                return null;
            }
            Vehicle v;
            cursor.moveToNext();
            v = readVehicle(cursor);
            return v;
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
    }

    /** Write-capable access to the underlying SQLite database, as a convenience. */
    public SQLiteDatabase getDb() {
        // Opens or creates the database when needed, running onCreate or onUpgrade as required;
        // the other methods here reach the database through this call.
        return getWritableDatabase();
    }
}
