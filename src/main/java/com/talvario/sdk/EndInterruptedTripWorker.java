/*
 * WorkManager job keyed by drive id: it compares the id in its input data with the drive stored as
 * restartable and, when they match, clears that record, records a trip-interrupted event, writes
 * an interrupted stop tuple and starts the interrupted-trip upload.
 */
package com.talvario.sdk;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.StartStopTuple;

/**
 * Ends a drive that was interrupted (the service died mid-drive) and was not resumed in time:
 * the drive gets an interrupted stop and its data is uploaded.
 */
public class EndInterruptedTripWorker extends Worker {
    private static final String TAG = "EndInterruptedTrip";

    public EndInterruptedTripWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /**
     * Name under which this job is enqueued as unique work for one drive.
     */
    static String getUniqueWorkName(@NonNull String driveId) {
        return "EndInterruptedTrip-" + driveId;
    }

    @NonNull
    @Override
    public Result doWork() {
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return Result.failure();
        }
        String driveId = getInputData().getString("DRIVE_ID_DATA_KEY");
        Context context = getApplicationContext();
        DriveDb db = DriveDb.get(context);
        RecordingDrive drive = db.getRestartableDrive();
        // A missing id, no restartable drive, or a restartable drive with another id all end the
        // job as success without changing anything.
        if (driveId == null || drive == null || !driveId.equals(drive.driveId)) {
            CLog.i(TAG, "nothing to end for " + driveId);
            return Result.success();
        }
        CLog.i(TAG, "ending interrupted drive " + driveId);
        // Cleared first, so a later run of this job for the same id finds nothing to end.
        db.setRestartableDrive(null);
        new DefaultCoreEnv(context).getEventsManager().record(DeviceEvent.TRIP_INTERRUPTED);
        TupleWriter.write(context, StartStopTuple.getInterruptedStop(driveId));
        TickUploader.get(context).uploadInterruptedTrip(driveId);
        return Result.success();
    }
}
