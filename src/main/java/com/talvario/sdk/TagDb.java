/*
 * SQLite store of per-tag data behind one process-wide instance, with one row per tag address in
 * tags and up to two ordered keys per tag in session_keys. Every write to tags goes through put,
 * which creates the row on first use, so callers never insert a tag first. Reads go through
 * getString, and getLong parses its text into numbers. saveTagStatus clears the connected flag on
 * all rows before setting it on one, so at most one tag is marked connected. Server requests and
 * responses are stored as Gson JSON.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * What the SDK knows about the tags it has met: their company, counters, session keys,
 * blacklisting, the pending connection report to the server and the server's answer. One tag at a
 * time is marked as connected.
 */
class TagDb extends SQLiteOpenHelper {
    private static final String TAG = "TagDb";
    private static TagDb instance;

    private TagDb(@NonNull Context context) {
        super(context, "tags.talvario.db", null, 1);
    }

    static synchronized TagDb get(@NonNull Context context) {
        if (instance == null) {
            instance = new TagDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // company_id defaults to -1 and blacklisted_until to 0, the same defaults the readers use
        // for a tag with no row.
        db.execSQL("CREATE TABLE tags (mac TEXT PRIMARY KEY, company_id INTEGER DEFAULT -1, trip_count INTEGER DEFAULT 0, "
                + "connection_count INTEGER DEFAULT 0, connected_ts INTEGER DEFAULT 0, is_connected INTEGER DEFAULT 0, "
                + "battery_level INTEGER, blacklisted_until INTEGER DEFAULT 0, server_request TEXT, server_response TEXT)");
        // Position 0 holds the current key and 1 the previous one; the composite primary key
        // allows one key per slot.
        db.execSQL("CREATE TABLE session_keys (mac TEXT, position INTEGER, key_b64 TEXT, hash_b64 TEXT, "
                + "PRIMARY KEY (mac, position))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Makes sure the tag has a row, then applies the values. */
    private synchronized void put(@NonNull String mac, @NonNull ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues key = new ContentValues();
        key.put("mac", mac);
        // Inserting only the address with CONFLICT_IGNORE creates the row if it is missing and
        // leaves an existing row untouched; the update then writes just the given columns.
        db.insertWithOnConflict("tags", null, key, SQLiteDatabase.CONFLICT_IGNORE);
        db.update("tags", values, "mac = ?", new String[]{mac});
    }

    @Nullable
    private synchronized String getString(@NonNull String mac, @NonNull String column) {
        try (Cursor c = getReadableDatabase().query("tags", new String[]{column}, "mac = ?", new String[]{mac},
                null, null, null)) {
            // Null both for an unknown tag and for a NULL column; an integer column comes back as
            // its decimal text.
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
        }
    }

    private long getLong(@NonNull String mac, @NonNull String column, long def) {
        String s = getString(mac, column);
        return s == null ? def : Long.parseLong(s);
    }

    // company

    /** The company id stored for the tag, -1 if none. */
    public short loadCompanyId(@NonNull String mac) {
        // An unknown tag has no row and yields -1; a stored 42 yields 42.
        return (short) getLong(mac, "company_id", -1);
    }

    /**
     * Same result as loadCompanyId, as is getTagCompanyId.
     */
    public short getCompanyId(@NonNull String mac) {
        return loadCompanyId(mac);
    }

    public short getTagCompanyId(@NonNull String mac) {
        return loadCompanyId(mac);
    }

    public void saveCompanyId(@NonNull String mac, short companyId) {
        ContentValues cv = new ContentValues();
        cv.put("company_id", companyId);
        put(mac, cv);
    }

    // blacklist

    public void blacklistTag(@NonNull String mac, int seconds) {
        CLog.i(TAG, "blacklisting " + mac + " for " + seconds + " s");
        ContentValues cv = new ContentValues();
        // Long multiplication avoids int overflow: 3600 seconds puts the end 3,600,000 ms after
        // now.
        cv.put("blacklisted_until", Clock.now() + seconds * 1000L);
        put(mac, cv);
    }

    public boolean isTagBlacklisted(@NonNull String mac) {
        // An unknown tag reads 0 and so is never blacklisted; the ban lapses on its own once the
        // clock passes the stored time.
        return getLong(mac, "blacklisted_until", 0) > Clock.now();
    }

    // status

    public void saveTagStatus(@NonNull TagStatus status, long ts) {
        // All rows are cleared first so that only the tag written below has is_connected = 1.
        synchronized (this) {
            ContentValues clear = new ContentValues();
            clear.put("is_connected", 0);
            getWritableDatabase().update("tags", clear, null, null);
        }
        ContentValues cv = new ContentValues();
        cv.put("trip_count", status.getTripCount());
        cv.put("connection_count", status.getCountConnections());
        cv.put("connected_ts", ts);
        cv.put("is_connected", 1);
        put(status.getTagMacAddress(), cv);
    }

    public synchronized void clearConnectedTag() {
        ContentValues cv = new ContentValues();
        cv.put("is_connected", 0);
        getWritableDatabase().update("tags", cv, null, null);
    }

    public void setBatteryLevel(@NonNull String mac, @Nullable Integer level) {
        ContentValues cv = new ContentValues();
        // A null level stores NULL, clearing any earlier reading.
        cv.put("battery_level", level);
        put(mac, cv);
    }

    @Nullable
    public TagSummary loadConnectedTagSummary() {
        List<TagSummary> list = summaries("is_connected = 1", null);
        return list.isEmpty() ? null : list.get(0);
    }

    @Nullable
    public TagSummary loadTagSummary(@NonNull String mac) {
        List<TagSummary> list = summaries("mac = ?", new String[]{mac});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every tag that has connected, most recent first. */
    @NonNull
    public List<TagSummary> getTagSummaryList() {
        // In this class connected_ts is set only by saveTagStatus, so tags known only through
        // other writes, such as blacklisting, are left out.
        return summaries("connected_ts > 0", null);
    }

    private synchronized List<TagSummary> summaries(String where, @Nullable String[] args) {
        List<TagSummary> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("tags", new String[]{"mac", "trip_count", "connection_count"},
                where, args, null, null, "connected_ts DESC")) {
            while (c.moveToNext()) {
                list.add(new TagSummary(c.getString(0), c.getInt(1), c.getInt(2)));
            }
        }
        return list;
    }

    public synchronized void clearAllTags() {
        // Keys are deleted together with the tags so that no keys remain for removed tags.
        getWritableDatabase().delete("tags", null, null);
        getWritableDatabase().delete("session_keys", null, null);
    }

    // session keys

    /** The tag's session keys, the current one first. */
    @NonNull
    public synchronized List<TagSessionKey> getSessionKeys(@NonNull String mac) {
        List<TagSessionKey> keys = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("session_keys", new String[]{"key_b64", "hash_b64"}, "mac = ?",
                new String[]{mac}, null, null, "position")) {
            while (c.moveToNext()) {
                keys.add(new TagSessionKey(c.getString(0), c.getString(1)));
            }
        }
        return keys;
    }

    /** Replaces the tag's keys with the given ones (either may be null). */
    public synchronized void recordSessionKeys(@NonNull String mac, @Nullable TagSessionKey primary,
                                               @Nullable TagSessionKey secondary) {
        // Delete then insert makes this a full replacement; with a null primary and a non-null
        // secondary, getSessionKeys returns only the secondary, at index 0.
        getWritableDatabase().delete("session_keys", "mac = ?", new String[]{mac});
        insertKey(mac, 0, primary);
        insertKey(mac, 1, secondary);
    }

    /** Stores a new current key, keeping the previous one as the second. */
    public void storeSessionKeys(@NonNull String mac, @NonNull TagSessionKey newKey, @Nullable TagSessionKey oldKey) {
        recordSessionKeys(mac, newKey, oldKey);
    }

    private void insertKey(String mac, int position, @Nullable TagSessionKey key) {
        // Keys without key text are skipped rather than stored with NULL.
        if (key == null || key.key_b64 == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("mac", mac);
        cv.put("position", position);
        cv.put("key_b64", key.key_b64);
        cv.put("hash_b64", key.hash_b64);
        getWritableDatabase().insert("session_keys", null, cv);
    }

    // server exchange

    public void saveServerRequest(@NonNull TagConnectionRequest request) {
        ContentValues cv = new ContentValues();
        cv.put("server_request", GsonHelper.getGson().toJson(request));
        // Keyed by the address inside the request, so no separate address argument is needed.
        put(request.tagMacAddress, cv);
    }

    @Nullable
    public TagConnectionRequest loadServerRequest(@NonNull String mac) {
        String json = getString(mac, "server_request");
        return json == null ? null : GsonHelper.getGson().fromJson(json, TagConnectionRequest.class);
    }

    public void deleteServerRequest(@NonNull String mac) {
        ContentValues cv = new ContentValues();
        cv.putNull("server_request");
        put(mac, cv);
    }

    /**
     * @param remote whether the response came from the server now (as opposed to a stored one)
     */
    public void saveServerResponse(@NonNull String mac, boolean remote, @Nullable TagConnectionResponse response) {
        // remote only affects this log line; stored and fresh responses are written the same way.
        CLog.v(TAG, "saveServerResponse " + mac + " remote=" + remote);
        ContentValues cv = new ContentValues();
        // A null response writes NULL, which loadServerResponse reads back as no response.
        cv.put("server_response", response == null ? null : GsonHelper.getGson().toJson(response));
        put(mac, cv);
    }

    @Nullable
    public TagConnectionResponse loadServerResponse(@NonNull String mac) {
        String json = getString(mac, "server_response");
        return json == null ? null : GsonHelper.getGson().fromJson(json, TagConnectionResponse.class);
    }

    public void clearServerResponse(@NonNull String mac) {
        ContentValues cv = new ContentValues();
        cv.putNull("server_response");
        put(mac, cv);
    }

    /**
     * Records how far a missing log stretch has been re-sent, in the stored server response; a
     * stretch sent completely is dropped from it.
     */
    public synchronized void saveLogChunk(@NonNull String mac, @NonNull LogChunkDesc chunk) {
        // Load, edit and save all run under this object's lock; getString and put re-enter it.
        TagConnectionResponse response = loadServerResponse(mac);
        if (response == null || response.missingLogChunks == null) {
            return;
        }
        for (int i = 0; i < response.missingLogChunks.size(); i++) {
            // Stretches are matched by startOffset; the first match is updated and the loop stops.
            if (response.missingLogChunks.get(i).startOffset == chunk.startOffset) {
                // Done once currentOffset reaches the end: a stretch starting at 1000 with length
                // 500 is dropped at offset 1500 and replaced by the new progress at 1200.
                if (chunk.currentOffset >= chunk.startOffset + chunk.length) {
                    response.missingLogChunks.remove(i);
                } else {
                    response.missingLogChunks.set(i, chunk);
                }
                break;
            }
        }
        // Written back even when no stretch matched, storing the response unchanged.
        saveServerResponse(mac, false, response);
    }
}
