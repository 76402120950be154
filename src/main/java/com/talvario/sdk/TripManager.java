/*
 * Keeps a local SQLite copy of the user's trips and per-trip labels and syncs them with the server
 * through scheduled pull and push tasks. Server trip lists come in through recordDriveList, which
 * upserts rows into the "trips" table. Label edits made on the device go into "drive_labels"
 * flagged dirty so pushDriveLabels sends them, while labels from the server are applied without
 * that flag. Readers such as TripListTask and MostRecentTripTask run on new threads, query visible
 * trips newer than a minimum start time, and post their results on the event bus and to optional
 * callbacks. Every query on these two tables runs while holding one lock object, which is also
 * handed to the geocode manager and the trip recorder. onStop only stops the recorder, pushes
 * labels and cleans expired trips after startSync has set the started flag.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.AppEvent;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.CompetitionMode;
import com.talvario.sdk.types.CustomerStatus;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapUnscoredTrip;
import com.talvario.sdk.types.MyStreaks;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripLabelsResponse;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripListChange;
import com.talvario.sdk.types.TripListResponse;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.types.UserSummaryResponse;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PolylineEncoding;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TimeZoneUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.otto.Subscribe;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class TripManager extends AbstractManager {
    private static final String TAG = "TripManager";

    /**
     * The column order is positional, because cursorToSummary and dumpDrivesTable read values by
     * index. Index 0 is the drive id aliased as _id, 2 is start_ts, 10 is tz, 18 is
     * tag_mac_address, 26 is drive_score and 30 to 35 are the geocoded place fields. Inserting,
     * removing or reordering a name here shifts every index those readers use.
     */
    private static final String[] tripColumns = new String[]{
            "drive_id as _id",
            "state",
            "start_ts",
            "start_lat",
            "start_lon",
            "end_ts",
            "end_lat",
            "end_lon",
            "star_rating",
            "trip_distance",
            "tz",
            "processing_sequence",
            "star_rating_accel",
            "star_rating_brake",
            "star_rating_turn",
            "star_rating_speeding",
            "star_rating_motion",
            "night",
            "tag_mac_address",
            "primary_driver",
            "passenger_star_rating",
            "tag_only",
            "classification_label",
            "star_rating_night",
            "star_rating_smoothness",
            "star_rating_awareness",
            "drive_score",
            "passenger_score",
            "stop_reason",
            "star_rating_roads",
            "start_geo_locality",
            "start_geo_admin_area",
            "start_geo_country_code",
            "end_geo_locality",
            "end_geo_admin_area",
            "end_geo_country_code"
    };

    /**
     * Projection used by updateFactoid. Index 0 is the drive id, used to look up the label, and
     * index 6 is star_rating_motion, the value the streak count compares with 5.
     */
    private static final String[] ratingColumns = new String[]{
            "drive_id as _id",
            "star_rating",
            "star_rating_accel",
            "star_rating_brake",
            "star_rating_turn",
            "star_rating_speeding",
            "star_rating_motion",
            "star_rating_night",
            "star_rating_smoothness",
            "star_rating_awareness",
            "drive_score"
    };

    /**
     * The order matters to cursorToTripLabel and the dump: 1 is drive_id, 2 is mode, 3 is
     * is_dirty, 4 is business_mode and 5 is business_note.
     */
    private static final String[] labelColumns = new String[]{
            "_id",
            "drive_id",
            "mode",
            "is_dirty",
            "business_mode",
            "business_note"
    };

    /**
     * Monitor around all SQL on trips and drive_labels. The same object is passed to
     * GeocodeManager and TripRecorder and returned by getLock, so their database work serializes
     * with this class. Java monitors are reentrant, which is what lets recordDriveList call
     * getTripState, and updateFactoid call getUserTransportationMode, while already holding it.
     */
    private final Object lock = new Object();
    private final VehicleDb vehicleDb;
    private TripRecorder tripRecorder;
    private VehicleTagsManager vehicleTagsManager;
    private GeocodeManager geocodeManager;
    private SharedPreferences polylinePrefs;
    /**
     * 7,776,000,000 ms is 90 days (90 × 86,400,000). getMinStartTime never lets the visible list
     * reach further back than now minus this span.
     */
    private long retentionMillis = 7776000000L;
    /**
     * True from the first startSync until onStop. It keeps the recorder from being started twice,
     * and it makes onStop do nothing when sync never started.
     */
    private boolean started = false;
    /**
     * Stays null until updateCompetitionMode first turns it on, so isCompetition reads false both
     * before any user summary arrives and after opting out.
     */
    private CompetitionMode competitionMode;
    private CustomerStatus customerStatus;
    /**
     * recordDriveList sets this to whether its last batch held any drive still
     * WAITING_FOR_RESULTS. onHeartbeat re-pulls the trip list only while it is true, and
     * clearAllData resets it.
     */
    private boolean pollDriveList = false;

    /**
     * Creates the helper managers and gives the shared lock to the geocode manager and the trip
     * recorder. The recorder is not started here; startSync starts it later.
     */
    public TripManager(Model model) {
        super(model);
        vehicleTagsManager = new VehicleTagsManager(model);
        geocodeManager = new GeocodeManager(model, lock);
        tripRecorder = new TripRecorder(model, lock);
        vehicleDb = VehicleDb.get(getModel().getContext());
    }

    /**
     * Debug dump that logs every drive_labels row with a running index, the drive id from column
     * 1, the parsed label and the dirty flag. Query errors propagate to the caller, but the cursor
     * is still closed.
     */
    public void dumpDriveLabelsTable() {
        CLog.i(TAG, "dumpDriveLabelsTable");
        synchronized (lock) {
            Cursor cursor = null;

            try {
                cursor = getDatabase().query("drive_labels", labelColumns, null, null, null, null, null, null);
                int i = 0;

                while (cursor.moveToNext()) {
                    CLog.i(TAG, i + " driveID=" + cursor.getString(1) + " label=[" + cursorToTripLabel(cursor) + "] is_dirty=" + cursor.getInt(3));
                    ++i;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

        }
    }

    /**
     * Debug dump of the non-hidden trips, newest first. The vis field shows whether start_ts is
     * after getMinStartTime, that is, whether the trip list would include the row. Exceptions are
     * logged rather than thrown.
     */
    public void dumpDrivesTable() {
        long minStartTime = this.getMinStartTime();
        CLog.i(TAG, "minStartTime=" + minStartTime);
        synchronized (lock) {
            Cursor cursor = null;

            try {
                cursor = getDatabase().query("trips", tripColumns, "hide=0", (String[]) null, (String) null, (String) null, "start_ts desc", (String) null);

                while (cursor.moveToNext()) {
                    CLog.i(TAG, "drive_id=" + cursor.getString(0)
                            + " vis=" + (cursor.getLong(2) > minStartTime)
                            + " state=" + TripState.getDriveState(cursor.getInt(1))
                            + " start_ts=" + cursor.getLong(2)
                            + " start_lat=" + cursor.getFloat(3)
                            + " start_lon=" + cursor.getFloat(4)
                            + " end_ts=" + cursor.getLong(5)
                            + " end_lat=" + cursor.getFloat(6)
                            + " end_lon=" + cursor.getFloat(7)
                            + " star_rating=" + cursor.getFloat(8)
                            + " trip_distance=" + cursor.getFloat(9)
                            + " tz=" + cursor.getString(10)
                            + " seq=" + cursor.getLong(11)
                            + " night=" + cursor.getInt(17)
                            + " mac=" + cursor.getString(18)
                            + " is_primary_driver=" + cursor.getInt(19)
                            + " passenger_star_rating=" + cursor.getFloat(20)
                            + " tag_only=" + cursor.getInt(21)
                            + " classification_label=" + cursor.getInt(22)
                            + " star_rating_accel=" + cursor.getFloat(12)
                            + " star_rating_brake=" + cursor.getFloat(13)
                            + " star_rating_turn=" + cursor.getFloat(14)
                            + " star_rating_speeding=" + cursor.getFloat(15)
                            + " star_rating_motion=" + cursor.getFloat(16)
                            + " star_rating_night=" + cursor.getFloat(23)
                            + " star_rating_smoothness=" + cursor.getFloat(24)
                            + " star_rating_awareness=" + cursor.getFloat(25)
                            + " star_rating_roads=" + cursor.getFloat(28)
                            + " drive_score=" + cursor.getFloat(26)
                            + " stop_reason=" + cursor.getInt(27)
                    );
                }
            } catch (Exception e) {
                CLog.e(TAG, "dumpDrivesTable " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

        }
    }

    /**
     * Does nothing until authenticated. When pollDriveList is set, it posts a pull to the main
     * handler, and the handler re-checks busRegistered when it runs, so no pull starts if the
     * manager has left the bus in the meantime.
     */
    public void onHeartbeat() {
        if (!getModel().isAuthenticated()) {
            CLog.v(TAG, "heartbeat: no auth");
        } else {
            boolean fetchDrives;
            synchronized (lock) {
                // Read under the lock because recordDriveList writes it inside the same
                // synchronized block.
                fetchDrives = pollDriveList;
            }

            if (fetchDrives) {
                CLog.v(TAG, "heartbeat polling drive list");
                getModel().getMainHandler().post(new Runnable() {
                    public void run() {
                        if (busRegistered) {
                            pullTripList(Delay.OK, null);
                        }

                    }
                });
            }
        }
    }

    /**
     * Applies the current default locale to geocoding on every resume. Only when authenticated
     * does it start a sync with Delay.OK and run OnStartTask on a new thread, which hides stale
     * pending drives and pushes unsent labels.
     */
    public void onResume() {
        CLog.v(TAG, "onResume");
        geocodeManager.setLocale(Locale.getDefault());
        if (getModel().isAuthenticated()) {
            startSync(Delay.OK);
            (new Thread(new OnStartTask())).start();
        }

    }

    /**
     * AUTHENTICATED starts sync with Delay.NONE. DEREGISTERED wipes local trips, labels and cached
     * polylines. Any other value matches no case and is ignored.
     */
    @Subscribe
    public void onAuthStateChange(AuthStateChange authStateChange) {
        CLog.v(TAG, "onAuthStateChange " + authStateChange);
        switch (authStateChange) {
            case AUTHENTICATED:
                startSync(Delay.NONE);
                break;
            case DEREGISTERED:
                clearAllData();
        }

    }

    /**
     * Pulls the trip list on every call, but starts the trip recorder only on the first call after
     * construction or after onStop has cleared started.
     */
    private void startSync(Delay delay) {
        pullTripList(delay, null);
        if (!started) {
            geocodeManager.setLocale(Locale.getDefault());
            tripRecorder.start();
            started = true;
        }

    }

    /**
     * Wraps the callback in a labels pull task and hands it to the model's task scheduler with the
     * given delay. The callback goes both to the task and to the scheduler.
     */
    public void pullTripLabels(Delay delay, QueuedNetworkCallback<TripLabelsResponse> queuedNetworkCallback) {
        checkRegistered();
        TripLabelsPullTask tripLabelsPullTask = new TripLabelsPullTask(queuedNetworkCallback, getModel());
        getModel().getTaskScheduler().runTask(tripLabelsPullTask, delay, queuedNetworkCallback);
    }

    /**
     * Every trip-list refresh comes through here: onHeartbeat, startSync and callers of the public
     * API. The task gets the same delay that the scheduler uses.
     */
    public void pullTripList(Delay delay, QueuedNetworkCallback<TripListResponse> queuedNetworkCallback) {
        checkRegistered();
        TripListPullTask tripListPullTask = new TripListPullTask(delay, queuedNetworkCallback, getModel());
        getModel().getTaskScheduler().runTask(tripListPullTask, delay, queuedNetworkCallback);
    }

    /**
     * Queued through runUniqueTask with no delay and, unlike the two pulls, with no
     * checkRegistered call. Internal callers pass null because nothing waits for the result.
     */
    public void pushDriveLabels(QueuedNetworkCallback<TripLabelsResponse> queuedNetworkCallback) {
        DriveLabelsPushTask driveLabelsPushTask = new DriveLabelsPushTask(queuedNetworkCallback, getModel());
        getModel().getTaskScheduler().runUniqueTask(driveLabelsPushTask, queuedNetworkCallback);
    }

    /**
     * Refuses and returns false while any label row is dirty, so edits that were never pushed are
     * not deleted. Otherwise it clears drive_labels and resets the labels pull task. A failed
     * delete is only logged, and the method still returns true.
     */
    @Deprecated
    public boolean resetDriveLabels() {
        List dirtyLabels = getDirtyLabels();
        if (!dirtyLabels.isEmpty()) {
            return false;
        } else {
            synchronized (lock) {
                try {
                    getDatabase().delete("drive_labels", (String) null, (String[]) null);
                } catch (Exception e) {
                    CLog.w(TAG, e.getMessage());
                }
            }
            TripLabelsPullTask.reset();
            return true;
        }
    }

    public VehicleTagsManager getVehicleTagsManager() {
        return vehicleTagsManager;
    }

    public boolean isCompetition() {
        return competitionMode == CompetitionMode.ACTIVE;
    }

    /**
     * A null or empty id throws IllegalStateException before anything is written. The label is
     * saved as dirty, streaks are recomputed because the label decides whether a drive counts as
     * DRIVER, and then a push is queued.
     */
    public void setUserTransportationMode(String driveId, UserTransportationMode mode) {
        if (driveId == null || driveId.length() == 0) {
            throw new IllegalStateException("driveId cannot be null or empty");
        } else {
            saveUserTransportationMode(driveId, mode, true );
            updateFactoid();
            pushDriveLabels(null);
        }
    }

    /**
     * Each id in the set is saved as dirty, but the streak refresh and the push happen once for
     * the whole set rather than once per id. A null or empty set throws IllegalStateException.
     */
    public void setUserTransportationMode(Set<String> driveIds, UserTransportationMode mode) {
        if (driveIds == null || driveIds.size() == 0) {
            throw new IllegalStateException("driveIds cannot be null or empty");
        } else {
            Iterator iterator = driveIds.iterator();

            while (iterator.hasNext()) {
                String driveId = (String) iterator.next();
                saveUserTransportationMode(driveId, mode, true);
            }

            updateFactoid();
            pushDriveLabels(null);
        }
    }

    /**
     * Saves the business or private choice as dirty. Unlike the transportation-mode setters, it
     * neither refreshes streaks nor queues a push, so the change goes out with the next
     * pushDriveLabels call.
     */
    public void setBusinessPrivateMode(@NonNull String driveId, boolean isBusiness, String businessNote) {
        saveBusinessPrivateMode(driveId, isBusiness, businessNote, true);
    }

    /**
     * Returns 0 until recordDriveList has saved a positive end time.
     */
    public long getLatestMMEndTime() {
        return Sp.get().getLong("com.talvario.drivewell.LATEST_MM_END_TIME", 0L);
    }

    /**
     * Collects every row with is_dirty=1 while holding the lock. An empty list means no edits are
     * waiting for a push; OnStartTask and resetDriveLabels rely on that.
     */
    public List<TripLabel> getDirtyLabels() {
        ArrayList labels = new ArrayList();
        synchronized (lock) {
            Cursor cursor = null;

            try {
                cursor = getDatabase().query("drive_labels", labelColumns, "is_dirty=1", (String[]) null, (String) null, (String) null, (String) null, (String) null);

                while (cursor.moveToNext()) {
                    labels.add(cursorToTripLabel(cursor));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return labels;
        }
    }

    public GeocodeManager getGeocodeManager() {
        return geocodeManager;
    }

    /**
     * Serves the encoded polyline from the "poly_encodings" preferences when the drive id is
     * already cached there. Otherwise it builds the polyline, and buildPolyline caches it.
     */
    public String getPolyline(String s, MapDataReader mapDataReader, boolean withScore) {
        return getPolylinePrefs().contains(s) ? getPolylinePrefs().getString(s, "") : this.buildPolyline(s, mapDataReader, withScore);
    }

    public SQLiteDatabase getDatabase() {
        return DatabaseProvider.getDatabase(getModel().getContext());
    }

    public TripRecorder getTripRecorder() {
        return tripRecorder;
    }

    /**
     * Returns null both when no row matches and when the query throws; the error is logged. The
     * lock is reentrant, so recordDriveList can call this inside its own synchronized loop.
     */
    public TripState getTripState(String driveId) {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("trips", new String[]{"state"}, "drive_id=?", new String[]{"" + driveId}, null, null, null, "1");
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    return TripState.getDriveState(cursor.getInt(0));
                } else {
                    return null;
                }
            } catch (Exception e) {
                CLog.e(TAG, "getTripState " + e.getMessage());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Returns null when the drive has no label row or when its mode column is NULL;
     * getEffectiveLabel and updateFactoid both then fall back to DRIVER.
     */
    public UserTransportationMode getUserTransportationMode(String driveId) {
        synchronized (this.lock) {
            Cursor cursor = null;

            try {
                cursor = this.getDatabase().query("drive_labels", labelColumns, "drive_id=?", new String[]{driveId}, null, null, null, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    if (!cursor.isNull(2)) {
                        UserTransportationMode userTransportationMode = UserTransportationMode.getUserTransportationMode(cursor.getInt(2));
                        return userTransportationMode;
                    }
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }

            }

            return null;
        }
    }

    /**
     * The order of precedence is the user's label, then the server classification (only for
     * COMPLETE trips), then DRIVER. For example, a COMPLETE trip with no user label returns its
     * classificationLabel. The same trip still marked RECORDING returns DRIVER, even if it carries
     * a classification.
     */
    public UserTransportationMode getEffectiveLabel(ProcessedTripSummary processedTripSummary) {
        UserTransportationMode userTransportationMode = this.getUserTransportationMode(processedTripSummary.driveId);
        if (userTransportationMode == null && processedTripSummary.tripState == TripState.COMPLETE) {
            userTransportationMode = processedTripSummary.classificationLabel;
        }

        if (userTransportationMode == null) {
            userTransportationMode = UserTransportationMode.DRIVER;
        }

        return userTransportationMode;
    }

    /**
     * When z is true, the points come from getScoredDrive; otherwise they come from
     * getPendingDrive. The point list is polyline-encoded and then URL-encoded. Only a non-null
     * result is cached, so a drive with no points is rebuilt on every getPolyline call.
     */
    public String buildPolyline(String driveId, MapDataReader mapDataReader, boolean z) {
        String string = null;
        if (z) {
            MapScoredTrip mapScoredTrip = mapDataReader.getScoredDrive(driveId);
            if (mapScoredTrip != null && mapScoredTrip.points != null && !mapScoredTrip.points.isEmpty())
                string = URLEncoder.encode(PolylineEncoding.encode(mapScoredTrip.points));

        } else {
            MapUnscoredTrip mapUnscoredTrip = mapDataReader.getPendingDrive(driveId);
            if (mapUnscoredTrip != null && mapUnscoredTrip.points != null && !mapUnscoredTrip.points.isEmpty())
                string = URLEncoder.encode(PolylineEncoding.encode(mapUnscoredTrip.points));
        }
        if (string != null) {
            SharedPreferences.Editor edit = getPolylinePrefs().edit();
            edit.putString(driveId, string);
            edit.apply();

        }
        return string;
    }

    /**
     * Runs on the thread started by onResume, so the database work stays off the main thread. Only
     * the push is posted back to the main handler.
     */
    public class OnStartTask implements Runnable {
        private OnStartTask() {
        }

        public void run() {
            TripManager.this.clearMissedPendingDrives();
            boolean dirtyLabels = getModel().getTripManager().getDirtyLabels().size() > 0;
            if (dirtyLabels) CLog.i("TripManager", "dirty trip labels onStart");
            boolean pushLabels = dirtyLabels;
            TripManager.this.getModel().getMainHandler().post(new Runnable() {
                public void run() {
                    // busRegistered is checked on the main thread when the runnable executes, not
                    // when it was posted.
                    if (TripManager.this.busRegistered) {
                        if (pushLabels) {
                            TripManager.this.pushDriveLabels(null);
                        }
                    } else {
                        CLog.w("TripManager", "OnStartTask: busNotRegistered");
                    }
                }
            });
        }
    }

    public static void clearMissedPending(TripManager tripManager) {
        tripManager.clearMissedPendingDrives();
    }

    /**
     * Uses the newest visible state-0 driver trip as a reference. Any row with a nonzero state
     * that started more than 24 hours before that trip ended is hidden. For example, an end of
     * 200,000,000 ms gives a cutoff of 113,600,000. When no reference trip exists, nothing is
     * hidden.
     */
    private void clearMissedPendingDrives() {
        TripSummary latest = findLastProcessedTrip();
        if (latest != null && latest.end != null && latest.end.ts != null) {
            // pending drives that started more than a day before the latest processed drive ended
            long cutoff = latest.end.ts.getTime() - 60L * 60L * 24L * 1000L;
            CLog.d(TAG, "eclipse=" + cutoff + " latest=" + latest.end.ts.getTime());

            ContentValues contentValues = new ContentValues();
            contentValues.put("hide", 1);
            int hideCount;
            synchronized (lock) {
                hideCount = getDatabase().update("trips", contentValues, "state!=0 and start_ts < ? and hide != 1", new String[]{"" + cutoff});
            }

            CLog.d(TAG, "clearMissedPendingDrives hid=" + hideCount);
        } else {
            CLog.d(TAG, "clearMissedPendingDrives no drive found");
        }

    }

    /**
     * Returns the largest end_ts among state-0 trips that started after getMinStartTime, or -1
     * when there are none. Database errors propagate to the catch in recordDriveList.
     */
    private long queryLatestMMEndTime() throws Exception {
        synchronized (lock) {
            Cursor cursor = null;

            try {
                cursor = getDatabase().query("trips", new String[]{"drive_id", "end_ts"}, "start_ts>? and state=0",
                        this.getMinStartTimeArgs(), (String) null, (String) null, "end_ts desc", "1");

                if (cursor.getCount() == 0) {
                    CLog.w(TAG, "getLatestMMEndTime no trips in MM table");
                    long ret = -1;
                    return ret;
                } else {
                    cursor.moveToNext();
                    String driveID = cursor.getString(0);
                    long endTS = cursor.getLong(1);
                    CLog.d(TAG, "latest driveID=" + driveID + " endTS=" + endTS);
                    return endTS;
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
    }

    /**
     * Each table is deleted in its own try, so a failure on trips is logged and drive_labels is
     * still cleared. The cached polylines are dropped as well, so no encoded route outlives its
     * trip row.
     */
    private void clearAllData() {
        this.pollDriveList = false;
        String[] tables = new String[]{"trips", "drive_labels"};
        int count = tables.length;

        for (int index = 0; index < count; ++index) {
            String table = tables[index];

            try {
                synchronized (this.lock) {
                    this.getDatabase().delete(table, null, null);
                }
            } catch (Exception e) {
                CLog.w(TAG, e.getMessage());
            }
        }

        SharedPreferences.Editor editor = this.getPolylinePrefs().edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Upserts the server summaries into trips while holding the lock once for the whole batch. It
     * returns true if any row was inserted or updated. A null or empty list returns false without
     * touching pollDriveList, streaks or the bus.
     */
    public boolean recordDriveList(List<? extends TripSummary> tripSummaries, long processingSeq, String reason) {
        CLog.d(TAG, "recordDriveList start");
        if (tripSummaries != null && tripSummaries.size() != 0) {
            int totalSkippedOld = 0;
            int hidden = 0;
            int updated = 0;
            int inserted = 0;
            int scoredCount = 0;
            boolean someOutstanding = false;
            boolean scoredResultReady = false;
            // A boxed Integer, so ContentValues.put(String, Integer) is chosen when zero is
            // stored.
            Integer ZERO = 0;
            // 0 means there is no service manager, and the expiration test below then never skips
            // anything.
            long expiration = getExpirationTime();
            List<String> expiredDriveIDs = new ArrayList<String>();

            synchronized (this.lock) {
                Iterator iterator = tripSummaries.iterator();

                while (iterator.hasNext()) {
                    TripSummary tripSummary = (TripSummary) iterator.next();

                    try {
                        TripState storedTripState;

                        ContentValues contentValues = new ContentValues();
                        if (tripSummary.hide) {
                            ++hidden;
                        }

                        // A missing start or end timestamp is stored as 0 rather than left out, so
                        // inserted rows always have both columns.
                        if (tripSummary.start != null && tripSummary.start.ts != null) {
                            contentValues.put("start_ts", tripSummary.start.ts.getTime());
                        } else {
                            contentValues.put("start_ts", ZERO);
                        }

                        if (tripSummary.end != null && tripSummary.end.ts != null) {
                            contentValues.put("end_ts", tripSummary.end.ts.getTime());
                        } else {
                            contentValues.put("end_ts", ZERO);
                        }

                        // A summary without a state is treated as COMPLETE, which sends it through
                        // the ProcessedTripSummary cast below. A summary of any other type throws,
                        // and the per-item catch logs it.
                        if (tripSummary.tripState == null) {
                            tripSummary.tripState = TripState.COMPLETE;
                        }

                        if (tripSummary.tripState == TripState.WAITING_FOR_RESULTS) {
                            someOutstanding = true;
                        }

                        storedTripState = getTripState(tripSummary.driveId);

                        boolean gotNewResults = storedTripState != null && storedTripState == TripState.COMPLETE && tripSummary.tripState != TripState.COMPLETE;
                        // Only picks the log level further down: INFO when the row is new or its
                        // state changes, VERBOSE otherwise.
                        boolean isUpdate = storedTripState == null || storedTripState != tripSummary.tripState;
                        // a stored scored drive is never overwritten by an unscored one
                        boolean skipUpdate = gotNewResults;
                        // Age skip. For example, with 30 retention days, a summary that started 31
                        // days before the service time is not written, even if it is new to the
                        // device.
                        if (expiration > 0L && tripSummary.start != null && tripSummary.start.ts != null && tripSummary.start.ts.getTime() < expiration) {
                            skipUpdate = true;
                            CLog.d(TAG, "Skipping old trip " + StringUtils.getShortenedString(tripSummary.driveId) + " startTs=" + tripSummary.start.ts.getTime() + " < expiration=" + expiration);
                        }

                        // Every COMPLETE id, written or skipped, is collected, and its DriveDb
                        // entry is deleted after the loop.
                        if (tripSummary.tripState == TripState.COMPLETE) {
                            expiredDriveIDs.add(tripSummary.driveId);
                        }

                        // A skipped entry still applies a server hide for COMPLETE drives by
                        // updating only the hide column, leaving the stored scores as they are.
                        if (skipUpdate) {
                            if (processingSeq >= 0L) {
                                CLog.i(TAG, "SKIP " + tripSummary);
                            } else {
                                CLog.v(TAG, "SKIP " + tripSummary);
                            }

                            ++totalSkippedOld;
                            if (tripSummary.tripState == TripState.COMPLETE && tripSummary.hide) {
                                ContentValues contentValues1 = new ContentValues();
                                contentValues1.put("hide", 1);
                                getDatabase().update("trips", contentValues1, "drive_id = ?", new String[]{tripSummary.driveId});
                            }
                        } else {
                            // A missing start or end position is stored as 0.0 coordinates.
                            contentValues.put("start_lat", tripSummary.start != null ? (double) tripSummary.start.lat : 0.0D);
                            contentValues.put("start_lon", tripSummary.start != null ? (double) tripSummary.start.lon : 0.0D);
                            contentValues.put("end_lat", tripSummary.end != null ? (double) tripSummary.end.lat : 0.0D);
                            contentValues.put("end_lon", tripSummary.end != null ? (double) tripSummary.end.lon : 0.0D);
                            contentValues.put("tag_mac_address", tripSummary.tagMacAddress);

                            if (tripSummary.tripState == TripState.COMPLETE) {
                                ProcessedTripSummary processedTripSummary = (ProcessedTripSummary) tripSummary;
                                contentValues.put("star_rating", processedTripSummary.starRating);
                                contentValues.put("star_rating_accel", processedTripSummary.starRatingAccel);
                                contentValues.put("star_rating_brake", processedTripSummary.starRatingBrake);
                                contentValues.put("star_rating_turn", processedTripSummary.starRatingTurn);
                                contentValues.put("star_rating_speeding", processedTripSummary.starRatingSpeeding);
                                contentValues.put("star_rating_motion", processedTripSummary.starRatingPhoneMotion);
                                contentValues.put("star_rating_night", processedTripSummary.starRatingNight);
                                contentValues.put("star_rating_smoothness", processedTripSummary.starRatingSmoothness);
                                contentValues.put("star_rating_awareness", processedTripSummary.starRatingAwareness);
                                contentValues.put("star_rating_roads", processedTripSummary.starRatingRoads);
                                contentValues.put("night", processedTripSummary.night ? 1 : 0);
                                contentValues.put("drive_score", processedTripSummary.score);
                                contentValues.put("passenger_score", processedTripSummary.passengerScore);
                                if (processedTripSummary.stopReason != null) {
                                    CLog.v("TripManager", "recordDriveList " + tripSummary.driveId + " stopReason=" + processedTripSummary.stopReason);
                                    contentValues.put("stop_reason", DriveStartStopMethod.getDriveStartStopMethodCode(processedTripSummary.stopReason));
                                }

                                contentValues.put("primary_driver", processedTripSummary.primaryDriver ? 1 : 0);
                                contentValues.put("passenger_star_rating", processedTripSummary.passengerStarRating);
                                contentValues.put("tag_only", processedTripSummary.tagOnly ? 1 : 0);
                                if (processedTripSummary.classificationLabel != null) {
                                    contentValues.put("classification_label", UserTransportationMode.getUserTransportationModeCode(processedTripSummary.classificationLabel));
                                }

                                // Tag-only trips take the device's default time zone instead of
                                // the server's tz; this is written back onto the summary object.
                                if (processedTripSummary.tagOnly) {
                                    tripSummary.tz = TimeZone.getDefault();
                                }
                                ++scoredCount;
                            } else if (!tripSummary.hide) {
                                // A visible pending drive is stored hidden when all four
                                // coordinates are zero. If start or end is null, this line throws,
                                // and the catch logs the summary and moves on.
                                if (!tripSummary.hide) {
                                    if (tripSummary.start.lat == 0.0D && tripSummary.start.lon == 0.0D && tripSummary.end.lat == 0.0D && tripSummary.end.lon == 0.0D) {
                                        CLog.v("TripManager", "hiding pending drive with no GPS or phantom");
                                        contentValues.put("hide", 1);
                                    } else {
                                        contentValues.put("hide", ZERO);
                                    }
                                } else {
                                    contentValues.put("hide", ZERO);
                                }
                            } else {
                                CLog.v("TripManager", "hiding pending drive with no GPS or phantom");
                                contentValues.put("hide", 1);
                            }

                            // Set when a COMPLETE summary replaces a pending row or arrives with
                            // no stored row. Only this triggers the NEW_DRIVE_RESULTS event after
                            // the batch.
                            if (tripSummary.tripState == TripState.COMPLETE && storedTripState != TripState.COMPLETE) {
                                scoredResultReady = true;
                            }

                            contentValues.put("processing_sequence", tripSummary.processingSequence);
                            contentValues.put("trip_distance", tripSummary.distanceMapmatchedKm);
                            // Defaults the summary's own tz, so the value written and the object
                            // passed on agree.
                            if (tripSummary.tz == null) {
                                tripSummary.tz = TimeZone.getDefault();
                            }

                            contentValues.put("tz", tripSummary.tz.getID());
                            // For COMPLETE drives, the server's hide flag is copied as-is. Pending
                            // drives had hide decided by the coordinate check above.
                            if (tripSummary.tripState == TripState.COMPLETE) {
                                contentValues.put("hide", tripSummary.hide ? 1 : 0);
                            }
                            contentValues.put("state", tripSummary.tripState != null ? TripState.getCode(tripSummary.tripState) : 0);
                            // Upsert: update by drive_id first, and insert only when no row
                            // matched. drive_id is added to the values only for the insert,
                            // because the update's where clause already identifies the row.
                            int rows = getDatabase().update("trips", contentValues, "drive_id = ?", new String[]{tripSummary.driveId});
                            if (rows == 0) {
                                contentValues.put("drive_id", tripSummary.driveId);
                                getDatabase().insert("trips", null, contentValues);
                                ++inserted;
                            } else {
                                ++updated;
                            }

                            if (isUpdate) {
                                CLog.i("TripManager", "INCL " + tripSummary);
                            } else {
                                CLog.v("TripManager", "INCL " + tripSummary);
                            }
                        }
                    } catch (Exception err) {
                        CLog.e(TAG, "recordDriveList " + err.getMessage());
                    }
                }

                // Written while still under the lock, matching the locked read in onHeartbeat.
                this.pollDriveList = someOutstanding;
            }

            // Runs after the lock is released; queryLatestMMEndTime takes it again. The end time
            // is saved only when positive, so the -1 returned for an empty table never overwrites
            // a stored value.
            try {
                long latestMMEndTime = this.queryLatestMMEndTime();
                if (latestMMEndTime > 0L) {
                    this.saveLatestMMEndTime(latestMMEndTime);
                }

                if (scoredCount > 0) {
                    this.updateFactoid();
                }
            } catch (Exception e) {
                CLog.e(TAG, "getLatestMMEndTime exception", e);
            }

            // Deletes the collected COMPLETE drive ids from DriveDb outside the trips lock.
            Iterator jt = expiredDriveIDs.iterator();

            while (jt.hasNext()) {
                String driveID = (String) jt.next();
                DriveDb.get(getModel().getContext()).delete(driveID);
            }

            CLog.i("TripManager", "recordDriveList seq=" + processingSeq + " received=" + tripSummaries.size() + " inserted=" + inserted + " updated=" + updated + " hidden=" + hidden + " skipped=" + totalSkippedOld);
            // Posted at most once per batch, however many drives received scores.
            if (scoredResultReady) {
                BusProvider.getInstance().post(AppEvent.NEW_DRIVE_RESULTS);
            }

            return updated > 0 || inserted > 0;
        } else {
            CLog.d(TAG, "recordDriveList trips null or 0");
            return false;
        }
    }

    /**
     * Clears is_dirty for each label's drive id under one lock hold. rows is 0 when the drive has
     * no label row.
     */
    public void clearChangedDriveLabels( List<TripLabel> labels ) {
        synchronized( lock ) {
            for( TripLabel t : labels ) {
                int rows;
                ContentValues contentValues = new ContentValues();
                contentValues.put( "is_dirty", 0 );
                rows = getDatabase().update( "drive_labels", contentValues, "drive_id = ?", new String[]{t.driveId} );
                CLog.v( TAG, "clearChangedDriveLabels rows=" + rows + " id=" + t.driveId );
            }
        }

    }

    /**
     * Remote labels are written with isDirty false so they are not pushed back. Business fields
     * are applied only when the remote business value is non-null. The mode is always written, so
     * a null remote mode sets the local mode column to NULL.
     */
    public void applyTripLabels( List<TripLabel> remoteLabels ) {
        if( remoteLabels != null && remoteLabels.size() != 0 ) {
            Iterator iterator = remoteLabels.iterator();

            while( iterator.hasNext() ) {
                TripLabel label = (TripLabel) iterator.next();
                if( label.business != null ) {
                    this.saveBusinessPrivateMode( label.driveId, label.business, label.businessNote, false );
                }

                this.saveUserTransportationMode( label.driveId, label.userTransportationMode, false );
            }
        }
    }

    /**
     * Reads all rows while holding the lock, then builds the TripList, posts it on the bus and
     * invokes the callback after releasing the lock.
     */
    public class TripListTask implements Runnable {
        @Nullable
        private final String driveId;
        @Nullable
        private final Callback<TripList> callback;

        public TripListTask(@Nullable String driveId, @Nullable Callback<TripList> callback) {
            this.driveId = driveId;
            this.callback = callback;
        }

        public void run() {
            ArrayList trips = new ArrayList();
            synchronized (TripManager.this.lock) {
                Cursor cursor = null;

                try {
                   // The value held in driveId is passed on as the tag_mac_address filter; null or
                   // empty returns every visible trip.
                   cursor = TripManager.queryTripsForTask(TripManager.this, driveId);
                    while( cursor.moveToNext() ) {
                        trips.add(TripManager.readTripSummary(TripManager.this, cursor));
                    }
                } finally {
                    if( cursor != null ) {
                        cursor.close();
                    }
                }
            }

            TripList tripList = new TripList(trips, this.driveId);
            BusProvider.getInstance().post(tripList);
            TripManager.this.invokeCallback(this.callback, tripList);
        }
    }

    private Cursor queryTripsByMacAddress(@Nullable String macAddress) {
        return this.queryTripCursor(macAddress, 0, false);
    }

    /**
     * Builds "hide=0 and start_ts>?", adds " and state=0" when onlyNotes is set and " and
     * tag_mac_address=?" for a non-empty address, ordered newest first. For example, with address
     * A and onlyNotes set, the arguments are [minStartTime, A]. A limit of 0 or less means no
     * limit. Callers hold the lock and close the cursor.
     */
    private Cursor queryTripCursor(@Nullable String macAddress, int limit, boolean onlyNotes) {
        String limitStr = null;
        if( limit > 0 ) {
            limitStr = limit + "";
        }
        String minStartTimeStr = this.getMinStartTime() + "";
        String whereNotes = " and state=0";
        StringBuilder whereVisible = new StringBuilder("hide=0 and start_ts>? " + (onlyNotes ? whereNotes : ""));
        String[] whereArgsVisible;
        if( macAddress != null && !macAddress.isEmpty()) {
            whereArgsVisible = new String[]{minStartTimeStr, macAddress};
            whereVisible.append(" and tag_mac_address=?");
        } else {
            whereArgsVisible = new String[]{minStartTimeStr};
        }
        return getDatabase().query("trips", tripColumns, whereVisible.toString(), whereArgsVisible,
                null, null, "start_ts desc", limitStr);
    }

    /**
     * Walks the visible state-0 trips newest first and stops at the first whose effective label is
     * DRIVER and that is not tag-only. It returns null when there is none or when the query
     * throws; the error is logged.
     */
    private ProcessedTripSummary findLastProcessedTrip() {
        ProcessedTripSummary latest = null;
        synchronized (lock) {
            Cursor cList = null;
            try {
                cList = queryTripCursor(null, 0, true);
                int rows = cList.getCount();
                if( rows != 0 ) {
                    while( cList.moveToNext() ) {
                        ProcessedTripSummary summary = cursorToSummary(cList);
                        if(getEffectiveLabel(summary) == UserTransportationMode.DRIVER && !summary.tagOnly) {
                            latest = summary;
                            break;
                        }
                    }
                    CLog.v(TAG, "getLastProcessedTrip: " + ((latest!=null) ? getEffectiveLabel(latest) : "") + "  " + latest);
                }
            } catch (Exception e) {
                CLog.e(TAG, "getLastProcessedTrip " + e.getMessage());
            } finally {
                if( cList != null ) {
                    cList.close();
                }
            }
        }
        return latest;
    }

    /**
     * NULL columns become null fields. business_mode maps to true only for the value 1, so 0 gives
     * false rather than null.
     */
    private TripLabel cursorToTripLabel(Cursor cursor) {
        UserTransportationMode mode = null;
        if (!cursor.isNull(2)) {
            mode = UserTransportationMode.getUserTransportationMode(cursor.getInt(2));
        }
        Boolean business = null;
        if (!cursor.isNull(4)) {
            business = cursor.getInt(4) == 1;
        }
        String businessNote = null;
        if (!cursor.isNull(5)) {
            businessNote = cursor.getString(5);
        }
        return new TripLabel(cursor.getString(1), mode, business, businessNote);
    }

    /**
     * Index mapping follows tripColumns: 30 to 32 and 33 to 35 fill the start and end place
     * fields, 29 is star_rating_roads, 26 and 27 are the two scores, and 28 is stop_reason. The
     * vehicle is looked up from the tag address in column 18, and the third constructor argument
     * is always false.
     */
    private ProcessedTripSummary cursorToSummary(Cursor cursor) {
        DateTimePosition start = new DateTimePosition(new Date(cursor.getLong(2)),
                (float) cursor.getDouble(3), (float) cursor.getDouble(4),
                cursor.getString(30), cursor.getString(31), cursor.getString(32));
        DateTimePosition end = new DateTimePosition(new Date(cursor.getLong(5)),
                (float) cursor.getDouble(6), (float) cursor.getDouble(7),
                cursor.getString(33), cursor.getString(34), cursor.getString(35));
        Vehicle vehicle = vehicleDb.getVehicle(cursor.getString(18));

        return new ProcessedTripSummary(cursor.getString(0), cursor.getLong(11),
                false, TimeZone.getTimeZone(cursor.getString(10)),
                start, end, cursor.getFloat(9),
                TripState.getDriveState(cursor.getInt(1)), cursor.getFloat(8),
                cursor.getFloat(12), cursor.getFloat(13), cursor.getFloat(14),
                cursor.getFloat(15), cursor.getFloat(16), cursor.getFloat(23),
                cursor.getFloat(24), cursor.getFloat(25), cursor.getFloat(29),
                cursor.getInt(17) == 1, cursor.getString(18), cursor.getInt(19) == 1,
                cursor.getFloat(20), cursor.getInt(21) == 1,
                UserTransportationMode.getUserTransportationMode(cursor.getInt(22)),
                cursor.getFloat(26), cursor.getFloat(27),
                DriveStartStopMethod.getDriveStartStopMethod(cursor.getInt(28)),
                vehicle);
    }

    /**
     * Static pass-through so the inner task can reach the private query; the argument is used as a
     * tag address.
     */
    public static Cursor queryTripsForTask(TripManager manager, String driveID) {
        return manager.queryTripsByMacAddress(driveID);
    }

    public static ProcessedTripSummary readTripSummary(TripManager manager, Cursor cursor) {
        return manager.cursorToSummary(cursor);
    }

    public void loadTripList() {
        this.loadTripList(null);
    }

    /**
     * Each call starts a new thread; results arrive on the bus and, when given, through the
     * callback.
     */
    public void loadTripList(@Nullable Callback<TripList> callback) {
        checkRegistered();
        (new Thread(new TripListTask(null, callback))).start();
    }

    public void loadFilteredTripList(String driveId) {
        this.loadFilteredTripList(driveId, null);
    }

    public void loadFilteredTripList(String driveId, @Nullable Callback<TripList> callback) {
        checkRegistered();
        (new Thread(new TripListTask(driveId, callback))).start();
    }

    /**
     * Posts an empty ProcessedTripSummary when no driver trip exists, so subscribers and the
     * callback always receive a result.
     */
    public class MostRecentTripTask implements Runnable {
        @Nullable
        private final Callback<ProcessedTripSummary> callback;

        private MostRecentTripTask(@Nullable Callback<ProcessedTripSummary> callback) {
            this.callback = callback;
        }

        public void run() {
            ProcessedTripSummary latest = findLastProcessedTrip();
            if (latest == null) {
                latest = new ProcessedTripSummary();
            }

            BusProvider.getInstance().post(latest);
            TripManager.this.invokeCallback(this.callback, latest);
        }
    }

    public void loadMostRecentTrip() {
        this.loadMostRecentTrip(null);
    }

    public void loadMostRecentTrip(@Nullable Callback<ProcessedTripSummary> callback) {
        (new Thread(new MostRecentTripTask(callback))).start();
    }

    /**
     * Both LOCAL and REMOTE reload the most recent trip and the trip list. REMOTE also fetches the
     * user summary, saves it as JSON, applies its customer and competition modes, and then posts
     * it on the bus.
     */
    @Subscribe
    public void onTripsChanged(TripListChange typ) {
        CLog.v(TAG, "onTripsChanged " + typ);
        switch (typ) {
            case LOCAL:
                loadMostRecentTrip();
                this.loadTripList();
                break;
            case REMOTE:
                loadMostRecentTrip();
                this.loadTripList();
                // Because of subscribeOn, the request and the map step run on the io scheduler, so
                // the preference writes and the mode updates happen off the main thread before
                // onNext posts the result.
                PassThruRequester.get(getModel().getContext()).get("/mobile/v3/get_user_summary", (Map) null, (Map) null, true).map(new Function<String, UserSummaryResponse>() {
                    public UserSummaryResponse apply(@NotNull String response) throws Exception {
                        UserSummaryResponse usr = GsonHelper.getGson().fromJson(response, UserSummaryResponse.class);
                        TripManager.this.saveToJson("TripManager", "com.talvario.drivewell.USER_SUMMARY_JSON", usr, new TypeToken<UserSummaryResponse>() {
                        }.getType());
                        TripManager.this.setCustomerMode(usr.customerMode);
                        setCompetition(TripManager.this, usr.competitionMode);
                        return usr;
                    }
                }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(new OnNextObserver<UserSummaryResponse>() {
                    public void onNext(@NotNull UserSummaryResponse usr) {
                        BusProvider.getInstance().post(usr);
                    }
                });
        }

    }

    /**
     * Lazily opens the private "poly_encodings" preferences. It is synchronized on this rather
     * than on lock, so first use from two threads yields one instance.
     */
    private synchronized SharedPreferences getPolylinePrefs() {
        if (this.polylinePrefs == null) {
            this.polylinePrefs = this.getModel().getContext().getSharedPreferences("poly_encodings", Context.MODE_PRIVATE);
        }

        return this.polylinePrefs;
    }

    /**
     * Counts streaks of 5.0 values across visible state-0 DRIVER trips, newest first. For example,
     * values 5, 5, 4, 5, 5, 5 give current 2 (the run before the first break) and best 3. With no
     * rows, both are 0. The result is stored in preferences and posted as MyStreaks.
     */
    private void updateFactoid() {
        int current = -1;
        int best = -1;
        synchronized (lock) {
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("trips", ratingColumns, "hide=0 and state=0", null, null, null, "start_ts desc", null);
                int streak = 0;
                while (cursor.moveToNext()) {
                    // A nested lock acquisition per row; the lock is reentrant, so this does not
                    // block.
                    UserTransportationMode mode = getUserTransportationMode(cursor.getString(0));
                    if (mode == null) mode = UserTransportationMode.DRIVER;

                    if (mode == UserTransportationMode.DRIVER) {
                        float score = cursor.getFloat(6);
                        // 5.0 extends the run, any other value of 0 or more ends it, and negative
                        // values are ignored and neither extend nor break it.
                        if (score == 5.0F) {
                            ++streak;
                        } else if (score >= 0.0F) {
                            if (current == -1) {
                                current = streak;
                            }

                            if (best < streak) {
                                best = streak;
                            }

                            streak = 0;
                        }
                    }
                }

                // No break was found, so the current streak is the whole run.
                if (current == -1) {
                    current = streak;
                }

                if (best < streak) {
                    best = streak;
                }

                CLog.v("TripManager", "updateFactoid current=" + current + " best=" + best);
            } catch (Exception e) {
                CLog.e("TripManager", "updateFactoid " + e.getMessage());
                // On error, it returns before saving, so the previously stored streaks and bus
                // state remain.
                return;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        SharedPreferences.Editor edit = Sp.get().edit();
        edit.putInt("com.talvario.drivewell.FACTOID_CURRENT_STREAK", current);
        edit.putInt("com.talvario.drivewell.FACTOID_BEST_STREAK", best);
        edit.apply();
        MyStreaks myStreaks = new MyStreaks(current, best);
        BusProvider.getInstance().post(myStreaks);
    }

    private void saveLatestMMEndTime(long endTime) {
        Sp.putSharedPreference("com.talvario.drivewell.LATEST_MM_END_TIME", endTime, "TripManager");
    }

    /**
     * Upserts the label row: update by drive id, and insert only when no row exists. A null mode
     * writes NULL. If the drive is still RECORDING, its stop_reason becomes USER_LABEL and a
     * device event records the chosen mode.
     */
    private void saveUserTransportationMode(String driveId, UserTransportationMode mode, boolean isDirty ) {
        int rows;
        synchronized (lock) {
            ContentValues contentValues = new ContentValues();
            if( mode == null ) {
                contentValues.putNull("mode");
            } else {
                contentValues.put("mode", UserTransportationMode.getUserTransportationModeCode(mode));
            }

            // When isDirty is false, an update leaves the existing dirty flag as it was, so
            // applying a remote label does not cancel an unpushed local edit on another field.
            if( isDirty ) {
                contentValues.put("is_dirty", 1);
            }

            rows = getDatabase().update("drive_labels", contentValues, "drive_id = ?", new String[]{driveId});
            if( rows > 0 ) {
                CLog.v(TAG, "setUserTransportationMode update rows=" + rows + " driveID=" + driveId + " mode=" + mode);
            } else {
                contentValues.put("drive_id", driveId);
                getDatabase().insert("drive_labels", null, contentValues);
                CLog.v(TAG, "setUserTransportationMode insert rows=" + rows + " driveID=" + driveId + " mode=" + mode);

            }
        }

        // Runs after the label lock block is released; getTripState takes the lock again.
        TripState recording = this.getTripState(driveId);
        if( recording == TripState.RECORDING ) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("stop_reason", DriveStartStopMethod.getDriveStartStopMethodCode(DriveStartStopMethod.USER_LABEL));
            synchronized( lock ) {
                rows = getDatabase().update("trips", contentValues, "drive_id = ?", new String[]{driveId});
            }
            CLog.i(TAG, "User labeled recording drive mode=" + mode);
            DefaultCoreEnv env = new DefaultCoreEnv(getModel().getContext());
            if( mode != null ) {
                env.getEventsManager().record(new DeviceEventTuple(DeviceEvent.USER_LABEL_WHILE_RECORDING, "label", mode.toString()));
            } else {
                CLog.v(TAG, "User labeled recording drive mode is null");
            }
            CLog.i(TAG, "setUserTransportationMode updated recording driveId=" + driveId + " label=" + mode + " stop_reason_rows=" + rows);
        }
    }

    /**
     * Same upsert pattern as the mode save. The note is written only when non-null, so passing
     * null keeps any stored note.
     */
    private void saveBusinessPrivateMode(String driveId, boolean isBusiness, @Nullable String businessNote, boolean isDirty) {
        int rows;
        ContentValues contentValues = new ContentValues();
        contentValues.put("business_mode", isBusiness ? 1 : 0);
        if( businessNote != null ) {
            contentValues.put("business_note", businessNote);
        }

        if( isDirty ) {
            contentValues.put("is_dirty", 1);
        }

        synchronized( lock ) {
            rows = getDatabase().update("drive_labels", contentValues, "drive_id = ?", new String[]{driveId});
            if( rows > 0 ) {
                CLog.v(TAG, "setBusinessPrivateMode update rows=" + rows + " driveID=" + driveId + " isBusiness=" + isBusiness + " businessNote=" + businessNote);
            } else {
                contentValues.put("drive_id", driveId);
                getDatabase().insert("drive_labels", null, contentValues);
                CLog.v(TAG, "setBusinessPrivateMode insert rows=" + rows + " driveID=" + driveId + " isBusiness=" + isBusiness + " businessNote=" + businessNote);

            }
        }

    }

    private String[] getMinStartTimeArgs() {
        return new String[]{this.getMinStartTime() + ""};
    }

    /**
     * Example: with the default of 30 days, this returns the service time minus 2,592,000,000 ms.
     * It returns 0 when the model has no service manager, and recordDriveList and
     * deleteExpiredTrips treat that as no expiry.
     */
    private long getExpirationTime() {
        int numDays = Sp.getPreferenceAsPositiveInteger(Sp.get(), 30, "number_days_to_keep_trip", "30");
        if (getModel().getServiceManager() != null) {
            long currentTimeStamp = getModel().getServiceManager().getTime();
            CLog.v("TripManager", "expiration currentTs=" + currentTimeStamp + " system=" + System.currentTimeMillis());
            long expirationDate = currentTimeStamp - (long) numDays * 1000L * 60L * 60L * 24L;
            return expirationDate;
        } else {
            return 0L;
        }
    }

    /**
     * Removes the cached polylines of the affected drive ids before deleting the rows, while those
     * ids can still be queried. Both steps use the same cutoff.
     */
    private void deleteExpiredTrips() {
        if (this.getExpirationTime() > 0) {
            String[] whereArgs = new String[]{"" + this.getExpirationTime()};
            synchronized (lock) {
                Cursor cursor = null;

                try {
                    cursor = getDatabase().query("trips", new String[]{"drive_id"},
                            "start_ts < ?", whereArgs, null, null, null);
                    SharedPreferences.Editor edit = getPolylinePrefs().edit();
                    if (cursor.moveToFirst()) {
                        do {
                            if (getPolylinePrefs().contains(cursor.getString(0))) {
                                edit.remove(cursor.getString(0));
                            }
                        } while (cursor.moveToNext());
                    }
                    edit.apply();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                int nrRows = getDatabase().delete("trips", "start_ts < ?", whereArgs);
                if (nrRows > 0) {
                    CLog.i("TripManager", "cleaning " + nrRows + " trips from db");
                }

            }
        }
    }

    /**
     * Returns the later of now minus 90 days and a policy date that has already passed. For
     * example, a policy date 10 days ago gives that date; one 100 days ago, a future date, or no
     * date at all gives now minus 90 days.
     */
    private long getMinStartTime() {
        long startTS;
        SharedPreferences prefs = Sp.get();
        long policyEffective = prefs.getLong("com.talvario.drivewell.TRIP_LIST_POLICY_EFFECTIVE_DATE", 0L);
        long now = System.currentTimeMillis();
        boolean policyPassed = now > policyEffective;
        if (prefs.contains("com.talvario.drivewell.TRIP_LIST_POLICY_EFFECTIVE_DATE")) {
            // The first read defaults to the opposite of policyPassed, so the state is logged once
            // and then again only when it flips from not passed to passed.
            boolean loggedPolicyPassed = prefs.getBoolean("TRIP_LIST_POLICY_EFFECTIVE_DATE_LOGGED", !policyPassed);
            if (loggedPolicyPassed != policyPassed) {
                CLog.i(TAG, "User effective_date has " + (policyPassed ? "passed" : "not passed") + ". effective_date is set to " + TimeZoneUtils.ISO_8610_DATEFORMAT.format(new Date(policyEffective)));
                prefs.edit().putBoolean("TRIP_LIST_POLICY_EFFECTIVE_DATE_LOGGED", policyPassed).apply();
            }
        }
        long retentionStart = now - retentionMillis;
        if( policyEffective <= 0L ) {
            startTS = retentionStart; // policy date not set
        } else if (now < policyEffective) {
            startTS = retentionStart;  // policy date not reached
        } else if (policyEffective < retentionStart) {
            startTS = retentionStart;  // policy date is in the past but earlier than trip retention
        } else {
            startTS = policyEffective; // policy date is in the past and later than trip retention
        }
        return startTS;
    }

    /**
     * Writes only when the date differs from the stored one; the default of -1 makes the first
     * call always write.
     */
    public void setPolicyEffectiveDate(@NonNull Date effectiveDate) {
        long policyEffectiveMillis = effectiveDate.getTime();
        SharedPreferences prefs = Sp.get();
        long current = prefs.getLong("com.talvario.drivewell.TRIP_LIST_POLICY_EFFECTIVE_DATE", -1);
        if( current != policyEffectiveMillis ) {
            // the policy did change, so do not use the cached logged value so the message is logged
            SharedPreferences.Editor edit = prefs.edit();
            edit.putLong("com.talvario.drivewell.TRIP_LIST_POLICY_EFFECTIVE_DATE", policyEffectiveMillis);
            edit.remove("TRIP_LIST_POLICY_EFFECTIVE_DATE_LOGGED");
            edit.apply();
        }
    }

    public boolean isTripRecorderActive() {
        return tripRecorder.isActive();
    }

    public static void setCompetition(TripManager self, boolean isOptedIntoCompetition) {
        self.updateCompetitionMode(isOptedIntoCompetition);
    }

    /**
     * Posts the new CompetitionMode on the bus only when it differs from isCompetition, so
     * repeated summaries do not repeat the event.
     */
    private void updateCompetitionMode(boolean isOptedIntoCompetition) {
        if( isCompetition() != isOptedIntoCompetition ) {
            competitionMode = isOptedIntoCompetition ? CompetitionMode.ACTIVE : CompetitionMode.NOT_ACTIVE;
            BusProvider.getInstance().post(competitionMode);
        }
    }

    /**
     * Null is ignored and unknown strings are logged. TRIAL_USER maps to Trial, stored as 0, and
     * CLIENT_USER maps to PolicyHolder, stored as 1. The preference is written and the event
     * posted only on a change.
     */
    public void setCustomerMode(String mode) {
        if( mode == null ) {
            return;
        }

        if( !"TRIAL_USER".equals(mode) && !"CLIENT_USER".equals(mode) ) {
            CLog.e(TAG, "Unknown customer mode " + mode);
        } else {
            CustomerStatus newStatus = "TRIAL_USER".equals(mode) ? CustomerStatus.Trial : CustomerStatus.PolicyHolder;
            if( newStatus == customerStatus ) {
                CLog.v(TAG, "customer status unchanged " + newStatus);
            } else {
                CLog.i(TAG, "Changing from " + customerStatus + " to " + newStatus);
                SharedPreferences prefs = Sp.get();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putInt("com.talvario.drivewell.PROFILE_CUSTOMER_STATUS", newStatus == CustomerStatus.Trial ? 0 : 1);
                edit.apply();
                customerStatus = newStatus;
                BusProvider.getInstance().post(customerStatus);
            }
        }
    }

    /**
     * Started on a new thread by onStop, so deleting expired rows stays off the caller's thread.
     */
    public class CleanupTask implements Runnable {
        private CleanupTask() {
        }

        public void run() {
            TripManager.cleanExpiredTrips(TripManager.this);
        }
    }

    public static void cleanExpiredTrips(TripManager tripManager) {
        tripManager.deleteExpiredTrips();
    }

    public static Object getLock(TripManager tripManager) {
        return tripManager.lock;
    }

    /**
     * Only when started: runs cleanup in the background, queues a label push, stops the recorder
     * and clears started, so the next startSync starts the recorder again.
     */
    @Override
    public void onStop() {
        super.onStop();
        CLog.d(TAG, "onStop");
        if( started ) {
            (new Thread(new CleanupTask())).start();
            pushDriveLabels(null);
            tripRecorder.stop();
            started = false;
        }
    }

    public static ProcessedTripSummary getLastProcessedTrip(TripManager tripManager) {
        return tripManager.findLastProcessedTrip();
    }

    /**
     * Returns null when the drive has no label row. Query errors propagate, but the cursor is
     * still closed.
     */
    public TripLabel getDriveLabel(String driveID) {
        synchronized (lock) {
            Cursor cursor = null;
            try {
                cursor = getDatabase().query("drive_labels", labelColumns, "drive_id=?", new String[]{driveID}, null, null, null, null);
                if( cursor.getCount() > 0 ) {
                    cursor.moveToNext();
                    TripLabel t = cursorToTripLabel(cursor);
                    return t;
                }
                return null;
            } finally {
                if( cursor != null ) {
                    cursor.close();
                }
            }
        }
    }
}
