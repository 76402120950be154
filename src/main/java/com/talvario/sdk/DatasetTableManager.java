/*
 * Keeps a SQLite table, "datasets", that links each dataset name to a drive id and the time it was
 * added; every read and write of it happens while holding this instance's lock. Rows come in
 * through addDataset and are renamed by mergeDatasets when files are bundled. syncDatasetsTable
 * drops a row once no file in the raw or upload directory still bears its dataset name.
 * getLastDriveDataset returns the dataset of the newest row, and notifyBackend sends one
 * upload-notify request and reports its outcome.
 */
package com.talvario.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.util.StringUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * this is used to keep track of the datasets we have received and their drive ids.
 */
class DatasetTableManager {
    private static DatasetTableManager instance;
    private final Context context;
    /**
     * Private "fil" directory of raw files; together with uploadsDir it decides which datasets
     * syncDatasetsTable treats as still existing.
     */
    private final File filDir;
    private final File uploadsDir;
    /**
     * Column order matters: reads take index 0 as dataset and index 1 as drive_id.
     */
    private static final String[] DATASET_COLUMNS = {
            "dataset",
            "drive_id",
            "is_sent",
            "ts"
    };

    @VisibleForTesting
    public DatasetTableManager(Context app) {
        filDir = app.getDir("fil", Context.MODE_PRIVATE);
        uploadsDir = app.getDir("uploads", Context.MODE_PRIVATE);
        DriveDb.get(app);
        // Keeps the application context rather than the one passed in, since the instance lives on
        // as a process-wide singleton.
        this.context = app.getApplicationContext();
    }

    /**
     * Lazily creates one shared instance; only the first caller's CoreEnv context is used, and
     * later arguments are ignored.
     */
    public static synchronized DatasetTableManager getInstance(CoreEnv coreEnv) {
        if (instance == null) {
            instance = new DatasetTableManager(coreEnv.getContext());
        }
        return instance;
    }

    public boolean notifyBackend(boolean forced) {
        return notifyBackendViaAppServer();
    }

    /**
     * Returns false when the request reports SUCCESS and true for any other status, so true means
     * the backend was not notified.
     */
    private boolean notifyBackendViaAppServer() {
        AppServerNotifyDataUploadTask task = new AppServerNotifyDataUploadTask(context);
        NetworkResultStatus result = task.makeRequest();
        if (result == NetworkResultStatus.SUCCESS) {
            CLog.i("TickBackendNotifier", "notifyBackendViaAppServer success");
            // successfully notified
            return false;
        }
        return true; // failed to notify for some reason
    }

    public String getLastDriveDataset() {
        synchronized (this) {
            /* no whereArgs = don't filter, just get the most recent */
            Cursor cursor = null;
            try {
                // Sorts by ts, newest first, and limits the result to one row, so the most
                // recently added row wins whatever its is_sent value.
                cursor = getDb().query("datasets", DATASET_COLUMNS, null, null, null, null, "ts desc", "1");
                if (cursor.getCount() == 0) {
                    CLog.di("TickBackendNotifier", "getLastDriveDataset", "no trips");
                    return null;
                } else {
                    // Moves onto the single row; column 0 of DATASET_COLUMNS is dataset, so the
                    // dataset name is what gets returned.
                    cursor.moveToNext();
                    String driveId = cursor.getString(0);
                    CLog.di("TickBackendNotifier", "getLastDriveDataset", "driveId=" + StringUtils.getShortenedString(driveId));
                    return driveId;
                }
            } catch (Exception e1) {
                // A failed query is logged and reported as null, the same result as an empty
                // table.
                CLog.e("TickBackendNotifier", "getLastDriveDataset", e1);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * walks through the raw and upload files and finds
     * datasets that no longer exist in the files system
     * removes these datasets from the db
     */
    public void syncDatasetsTable() {
        // Dataset names present on disk: every file name in the raw and upload directories, cut at
        // its first dot.
        Set<String> datasets = new HashSet<>();
        addFilenames(datasets, filDir.listFiles(), "raw");
        addFilenames(datasets, uploadsDir.listFiles(), "upload");

        // Read before taking the lock; it decides whether dropping a row also deletes that drive
        // from DriveDb.
        boolean deleteTrip = InternalConfiguration.get(context).isDeleteTripAfterUpload();

        synchronized (this) {
            Cursor cursor = null;
            try {
                cursor = getDb().query("datasets", DATASET_COLUMNS, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    String dataset = cursor.getString(0);
                    String driveId = cursor.getString(1);
                    // A row survives only while some file on disk still carries its dataset name;
                    // e.g. a row for 12345 is kept while 12345.bz2 exists in either directory.
                    if (!datasets.contains(dataset)) {
                        int rows = getDb().delete("datasets", "dataset = ?", new String[]{dataset});
                        CLog.i("TickBackendNotifier", "Deleted row, dataset=" + dataset + " driveId=" + driveId + " rows=" + rows);
                        if (deleteTrip) {
                            // delete the trip when configured to delete trips after an upload
                            DriveDb.get(context).delete(driveId);
                        }
                    } else {
                        CLog.v("TickBackendNotifier", "Keeping row, dataset=" + dataset + " driveId=" + driveId);
                    }
                }
            } catch (Exception e1) {
                // An error stops the walk and is only logged; rows deleted before it stay deleted.
                CLog.e("TickBackendNotifier", "syncDatasetsTable", e1);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Stores the current time as ts, which getLastDriveDataset orders by; is_sent is not set here.
     */
    public void addDataset(String dataset, String driveId) {
        CLog.i("TickBackendNotifier", "addDataset: inserting " + dataset + " " + driveId);
        // A null dataset or drive id inserts nothing, although the attempt is still logged above.
        if (dataset == null || driveId == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("dataset", dataset);
            values.put("drive_id", driveId);
            values.put("ts", Clock.now());
            synchronized (this) {
                getDb().insert("datasets", null, values);
            }
        } catch (Exception e1) {
            // Insert failures are logged, not thrown, so callers cannot tell whether the row was
            // stored.
            CLog.e("TickBackendNotifier", "addDataset", e1);
        }
    }

    /**
     * Adds the part of each file name before its first dot, e.g. 12345.bz2 gives 12345, while a
     * name without a dot is added whole; tag only labels the log line.
     */
    private void addFilenames(Set<String> datasets, File[] files, String tag) {
        for (File f : files) {
            String fileName = f.getName();
            String finalFileName = fileName;
            // Files contain the dataset info before the ".", so split the string at the "."
            if (fileName.contains(".")) {
                String[] tokens = fileName.split("[.]");
                if (tokens.length > 0) {
                    finalFileName = tokens[0];
                }
            }
            CLog.v("TickBackendNotifier", "addFilenames " + tag + " " + finalFileName + " name=" + fileName);
            datasets.add(finalFileName);
        }
    }

    /**
     * Fetches the database from DriveDb on every call instead of caching it.
     */
    private SQLiteDatabase getDb() {
        return DriveDb.get(context).getDb();
    }

    /**
     * Renames each row whose dataset equals a key to the mapped value, one update per entry; a key
     * with no matching row changes nothing. FileBatchCompressor uses this to point each bundled
     * file's row at the archive it went into.
     */
    public void mergeDatasets(Map<String, String> datasetMap) {
        synchronized (this) {
            for (Map.Entry<String, String> entry : datasetMap.entrySet()) {
                CLog.d("TickBackendNotifier", "merge " + entry.getKey() + "->" + entry.getValue());
                // update the dataset column from entry.getKey() to entry.getValue()
                ContentValues cv = new ContentValues();
                cv.put("dataset", entry.getValue());
                getDb().update("datasets", cv, "dataset = ?", new String[]{entry.getKey()});
            }
        }
    }
}
