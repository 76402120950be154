/*
 * Runs external trip start and stop requests in order on a background thread, driving the
 * recording service through local broadcasts. startTrip and stopTrip check their input and add a
 * TripRequest to a static queue. TripProcessor takes each request and hands it to process, which
 * checks the detector type and service state, then picks a path. Each path registers a one-shot
 * receiver, sends a broadcast, waits up to 30 seconds on a latch for the reply, and then reports
 * through the request's callback. Trip notes skip the queue and are pushed straight to the filter
 * engine.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ExternalTripCallback;
import com.talvario.sdk.types.InvalidDriveIdException;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ExternalTripManager {

    private static final String TAG = "ExternalTripManager";

    /**
     * Consumer loop for the shared queue. take blocks while the queue is empty, so requests run in
     * FIFO order, and each one can hold the thread through waits of up to 30 seconds. An interrupt
     * ends the loop and the thread, and this thread then handles no more requests.
     */
    public class TripProcessor implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    TripRequest req = tripQueue.take();
                    processTripRequest(ExternalTripManager.this, req);
                }
            } catch (InterruptedException e) {
                CLog.w(TAG, "ExternalTripProcessor interrupted");
            }
        }
    }

    /**
     * The detector type is read when the request is built, which is when startTrip or stopTrip
     * enqueues it, not when it is processed. The log tag comes from the callback id, so a callback
     * id of 7 gives "ExtTrip-7".
     */
    public class TripRequest {
        public final boolean start;
        public final String driveId;
        public final String logTag;
        public final DriveDetectorType detectorType;
        @NonNull public final ExternalTripCallback callback;

        public TripRequest(boolean start, String driveId, @NonNull ExternalTripCallback callback) {
            this.start = start;
            this.driveId = driveId;
            this.callback = callback;
            detectorType = getConfiguration(ExternalTripManager.this).getActiveDriveDetector();
            logTag = "ExtTrip-" + callback.id;
        }

    }

    /**
     * Static and unbounded, so add never blocks the caller of startTrip or stopTrip.
     */
    private final static LinkedBlockingQueue<TripRequest> tripQueue = new LinkedBlockingQueue<>();

    public static LinkedBlockingQueue<TripRequest> getTripQueue() {
        return tripQueue;
    }


    private final Context context;
    private final Configuration configuration;
    private final UserManager userManager;
    private final LocalBroadcastManager localBroadcastManager;
    private final TagStatusManager tagStatusManager;

    /**
     * Keeps the application context rather than the caller's. Each construction starts a new
     * processor thread on the static queue, so the constructor is private and only get calls it.
     */
    private ExternalTripManager(Context context) {
        this.context = context.getApplicationContext();
        configuration = AppConfiguration.getConfiguration(this.context);
        userManager = UserManager.get(this.context);
        localBroadcastManager = LocalBroadcastManager.getInstance(this.context);
        tagStatusManager = TagStatusManager.get(new DefaultCoreEnv(this.context));

        Thread bkgnd = new Thread(new TripProcessor(), "ExternalTripProcessor");
        bkgnd.start();
    }

    private static ExternalTripManager instance;

    /**
     * Lazy singleton. The initialization check runs only on first creation, and the context passed
     * on later calls is ignored.
     */
    public static synchronized ExternalTripManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new ExternalTripManager(context);
        }
        return instance;
    }

    /**
     * The receiver is registered before the start broadcast is sent, so a recording-state change
     * sent in reply cannot arrive before anyone is listening. After the wait, success is reported
     * to the callback.
     */
    private void startTripInternal(@NonNull TripRequest req) {
        CLog.i(req.logTag, "startTripInternal");

        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter regFilter = new IntentFilter();
        regFilter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        // Any recording-state broadcast releases the latch. Unlike the stop paths, the recording
        // level is not inspected here.
        BroadcastReceiver onBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcastManager.unregisterReceiver(this);
                latch.countDown();
            }
        };
        localBroadcastManager.registerReceiver(onBroadcast, regFilter);

        StartStopTuple tuple = StartStopTuple.getExternalTripStart(req.driveId);
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);

        // If using the EXTERNAL_WITH_TAG detector, include the current TagStatus with the trip start intent broadcast
        if (req.detectorType == DriveDetectorType.EXTERNAL_WITH_TAG) {
            // Serialized to JSON with the shared Gson instance, so the receiver gets a string
            // extra rather than a parcel.
            TagStatus tagStatus = tagStatusManager.getTagStatus();
            if (tagStatus != null) {
                intent.putExtra("com.talvario.extra.TAG_STATUS", GsonHelper.getGson().toJson(tagStatus));
            } else {
                // The trip still starts, but without tag status
                CLog.w(TAG, "Starting EXTERNAL_WITH_TAG trip but TagStatus is not available");
            }
        }

        // LocalBroadcastManager delivers to receivers on the main looper. Because of this, the
        // latch wait below, which runs on the processor thread, does not block the receiver that
        // releases it.
        localBroadcastManager.sendBroadcast(intent);
        try {
            ConcurrentUtils.timedAwait(latch, req.logTag, "startTripInternal", 30, TimeUnit.SECONDS, false);
        } catch (InterruptedException e) {
            CLog.e(req.logTag, "startTripInternal", e);
        }
        CLog.i(TAG, "startTripInternal: trip started");

        req.callback.onSuccess();
    }

    /**
     * If no drive is in progress, stopping is treated as already done and reported as success
     * without sending any broadcast.
     */
    private void stopTripInternal(@NonNull TripRequest req) {
        CLog.i(req.logTag, "stopTripInternal");
        if (!CmtService.isInDrive()) {
            CLog.w(req.logTag, "No trip is in process");
            req.callback.onSuccess();
            return;
        }

        // A one-element array lets the anonymous receiver set a flag that is read after the wait.
        // The countDown and await pair makes the receiver's write visible to this thread.
        final boolean[] stopFailed = {false};
        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter regFilter = new IntentFilter();
        regFilter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        BroadcastReceiver onBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcastManager.unregisterReceiver(this);
                RecordingLevel level = intent.getParcelableExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA");
                // Only LOW counts as stopped. Any other level is logged as an error, and the
                // callback below reports it as an error.
                if (level == RecordingLevel.LOW) {
                    CLog.i(req.logTag, "stopTripInternal: trip stopped");
                } else {
                    CLog.e(req.logTag, "stopTripInternal: unexpectedly received trip started");
                    stopFailed[0] = true;
                }
                latch.countDown();
            }
        };
        localBroadcastManager.registerReceiver(onBroadcast, regFilter);

        StartStopTuple tuple = StartStopTuple.getStop(DriveStartStopMethod.MANUAL);
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);
        localBroadcastManager.sendBroadcast(intent);
        try {
            ConcurrentUtils.timedAwait(latch, req.logTag, "stopTripInternal", 30, TimeUnit.SECONDS, false);
        } catch (InterruptedException e) {
            CLog.e(req.logTag, "stopTripInternal", e);
        }

        // If no broadcast arrives before the wait ends, the flag stays false and success is
        // reported.
        if (stopFailed[0]) {
            reportTripError(req, "stopTripInternal: trip did not stop");
            return;
        }
        req.callback.onSuccess();
    }

    /**
     * A running drive must end before a new one starts. Unlike stopTripInternal, a non-LOW level
     * here is only logged and the start goes ahead anyway. The callback fires once, from
     * startTripInternal.
     */
    private void stopTripThenStartTrip(@NonNull TripRequest req) {
        CLog.i(req.logTag, "stopTripThenStartTrip");

        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter regFilter = new IntentFilter();
        regFilter.addAction("com.talvario.action.RECORDING_STATE_CHANGE");
        BroadcastReceiver onBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                localBroadcastManager.unregisterReceiver(this);
                RecordingLevel level = intent.getParcelableExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA");
                if (level == RecordingLevel.LOW) {
                    CLog.i(req.logTag, "stopTripThenStartTrip: trip stopped");
                } else {
                    CLog.e(req.logTag, "stopTripThenStartTrip: unexpectedly received trip started");
                }
                latch.countDown();
            }
        };
        localBroadcastManager.registerReceiver(onBroadcast, regFilter);

        StartStopTuple tuple = StartStopTuple.getStop(DriveStartStopMethod.MANUAL);
        Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
        intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tuple);
        localBroadcastManager.sendBroadcast(intent);
        try {
            ConcurrentUtils.timedAwait(latch, req.logTag, "stopTripThenStartTrip", 30, TimeUnit.SECONDS, false);
        } catch (InterruptedException e) {
            CLog.e(req.logTag, "stopTripThenStartTrip", e);
        }

        startTripInternal(req);
    }

    /**
     * Used when the service is not running. The trigger is sent through AuthSession, but the
     * service-running reply is awaited on the local broadcast manager, and the trip start follows
     * once that reply arrives or the wait ends.
     */
    private void startServiceThenStartTrip(@NonNull TripRequest req) {
        CLog.i(req.logTag, "startServiceThenStartTrip");

        final CountDownLatch latch = new CountDownLatch(1);
        IntentFilter regFilter = new IntentFilter();
        regFilter.addAction("com.talvario.action.ACTION_SERVICE_RUNNING");
        BroadcastReceiver onBroadcast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CLog.i(TAG, "startServiceThenStartTrip: service started");
                localBroadcastManager.unregisterReceiver(this);
                latch.countDown();
            }
        };
        localBroadcastManager.registerReceiver(onBroadcast, regFilter);

        Intent start = new Intent("com.talvario.action.ACTION_TRIP_START_DETECTED");
        start.putExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.ND.getValue());
        AuthSession.getInstance(context).sendBroadcast(start);
        try {
            ConcurrentUtils.timedAwait(latch, req.logTag, "startServiceThenStartTrip", 30, TimeUnit.SECONDS, false);
        } catch (InterruptedException e) {
            CLog.e(req.logTag, "startServiceThenStartTrip", e);
        }
        startTripInternal(req);
    }

    /**
     * A null driveId means no custom id, so validation is skipped. Both checks run, and the
     * invalid-id message is assigned last, so it wins. For example, with custom ids disabled and a
     * bad id, the exception reads "Passed invalid driveId …". A thrown exception means nothing is
     * enqueued and the callback is never called.
     */
    public synchronized void startTrip(String driveId, @NonNull ExternalTripCallback callback) throws InvalidDriveIdException {
        CLog.i(TAG, "startTrip starting RecordingDrive");

        // Validate a caller-supplied drive ID
        String error = null;
        if (driveId != null) {
            boolean enabled = configuration.isCustomDriveIdEnabled();
            if (!enabled) {
                error = "Custom drive ID not enabled";
            }
            if (!RecordingDrive.isValidDriveId(driveId)) {
                error = "Passed invalid driveId " + driveId;
            }
            if (error != null) {
                CLog.w(TAG, error);
                throw new InvalidDriveIdException(error);
            }
        }
        // Returns at once. The outcome arrives later through the callback, on the processor
        // thread.
        tripQueue.add(new TripRequest(true, driveId, callback));
    }

    public synchronized void stopTrip(@NonNull ExternalTripCallback callback) {
        CLog.i(TAG, "stopTrip");
        tripQueue.add(new TripRequest(false, null, callback));
    }

    public void writeTripNoteMany(@NonNull String noteJson) {
        String key = "external_note_many";
        writeJson(key, noteJson);
    }

    public void writeTripNoteSingle(@NonNull String noteJson) {
        String key = "external_note_single";
        writeJson(key, noteJson);
    }

    /**
     * Gson parses the note first, so input it cannot parse throws before anything reaches the
     * filter engine.
     */
    private void writeJson(@NonNull String key, @NonNull String noteJson) {
        FilterEngineIF feif = Fe.get(context);
        Gson gson = new Gson();
        Object jsonObj = gson.fromJson(noteJson, Object.class);
        Object expectedObj = new Object();
        if (expectedObj.equals(jsonObj)) {
            CLog.w(TAG, "writeJson: equals empty object");
        }

        String m = "[k="+key+" v="+StringUtils.getShortenedString(noteJson, 4)+"]";
        if (feif != null) {
            try {
                feif.pushJSONListEntry(key, noteJson);
            } catch (Exception e) {
                CLog.e(TAG, "exception thrown when trying to push " + key + " json entry to filterengine: " + e.getMessage());
                throw new FilterEngineException(e);
            }

            // The limit is compared against noteJson.length(), a character count, at 1,000,000. It
            // only picks the log level after the push and never rejects the note.
            final int bytesLimit = 1000 * 1000;
            if (noteJson.length() > bytesLimit) {
                CLog.w(TAG, "writeJson: " + m + " Large note being written bytes=" + noteJson.length());
            } else {
                CLog.i(TAG, "writeJson: " + m);
            }

        } else {
            // With no engine, the note is dropped and only logged; no exception is thrown.
            CLog.w(TAG, "writeJson: FE unavailable " + m);
        }
    }

    /**
     * Every failure path ends here, so each failing request gets exactly one onError.
     */
    private void reportTripError(@NonNull TripRequest req, @NonNull String msg) {
        CLog.e(req.logTag, msg);
        req.callback.onError(msg);
    }

    /**
     * The detector check applies to both starts and stops, so a stop under a non-external detector
     * also fails. For starts: running and in a drive means stop, then start. Not running means
     * start the service first, whatever isInDrive says. Running and not in a drive means start
     * directly.
     */
    private void process(@NonNull TripRequest req) {
        CLog.i(req.logTag, "process");

        if (req.detectorType != DriveDetectorType.EXTERNAL_ONLY && req.detectorType != DriveDetectorType.EXTERNAL_WITH_TAG) {
            reportTripError(req, "ExternalTripManager requires EXTERNAL type drive detector");
            return;
        }

        if (req.start) {
            if (!userManager.isDriveDetectionActive()) {
                reportTripError(req, "Drive detection is not active");
                return;
            }

            boolean isServiceRunning = CmtService.isRunning();
            boolean isInDrive = CmtService.isInDrive();

            CLog.i(req.logTag, "process, startTrip isServiceRunning="+isServiceRunning+" isInDrive="+isInDrive);
            if (isServiceRunning && isInDrive) {
                // can't start a new trip without ending an existing trip – do so first, then start a new trip after
                stopTripThenStartTrip(req);
            } else if (!isServiceRunning) {
                // can't start a trip if the service is not running
                startServiceThenStartTrip(req);
            } else {
                // initiate a new trip
                startTripInternal(req);
            }
        } else {
            stopTripInternal(req);
        }
    }

    public static LocalBroadcastManager getLocalBroadcastManager(ExternalTripManager etm) {
        return etm.localBroadcastManager;
    }


    /**
     * TripProcessor enters process through this call, so all request handling happens on that
     * thread.
     */
    public static void processTripRequest(ExternalTripManager etm, TripRequest req) {
        etm.process(req);
    }


    /**
     * Read by the TripRequest constructor to capture the active detector type.
     */
    public static Configuration getConfiguration(ExternalTripManager etm) {
        return etm.configuration;
    }
}
