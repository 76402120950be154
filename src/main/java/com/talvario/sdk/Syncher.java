/*
 * Runs the SDK's sync pass with the app server and schedules it through WorkManager. sync, poke
 * and sendDeviceSettings each post a message carrying a SyncCallback to one lazily created handler
 * thread, so those requests run one at a time, and SyncHandler routes them to process or
 * finishIfUploaded. process refreshes the auth session, posts profile, vehicle, tag and
 * device-settings tasks, fetches config and initializes uploads. After a successful pass it stores
 * the earliest time a later poke may run. scheduleSync enqueues SyncWorker as a unique periodic
 * job or a unique one-time job and records it in lastWorkRequest.
 */
package com.talvario.sdk;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.talvario.sdk.clog.CLogUploader;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.types.DeviceSettingsRequest;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.PermissionUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Syncher handles periodic network I/O with the server.
 */

class Syncher implements WorkEnqueuer {
    /**
     * Process-wide singleton that get builds; the constructor itself never sets it.
     */
    private static @Nullable Syncher instance;
    private final CoreEnv env;
    private final ConfigFetcher configManager;
    private final CLogUploader logUploader;
    private final DriveDb driveDb;
    private final AuthSession authSession;
    private final NonStartManager nonStartManager;
    private final DeviceIdentity deviceIdentity;
    private final CmsProvider cmsProvider;
    /**
     * process calls initialize on it after every sync pass, whether or not the server steps
     * succeeded.
     */
    private final EnvInitializer uploadScheduler;
    private static final String TAG = "Syncher";

    public static final int MSG_SYNC = 1000;
    public static final int MSG_POKE = 1001;
    public static final int MSG_SEND_DEVICE_SETTINGS = 1002;

    /**
     * One hour, 3,600,000 ms, which sets the window for the random poke back-off that process
     * writes.
     */
    @VisibleForTesting
    public static final int syncIntervalMs = (int)TimeUnit.HOURS.toMillis(1);

    /**
     * SharedPreferences key for the wall-clock time in ms before which a poke is skipped; process
     * writes it and SyncHandler reads it.
     */
    @VisibleForTesting
    public static String allowPokeTsKey = "syncher_allow_poke_ts";

    /**
     * Guards only the lazy creation of handler in getHandler.
     */
    private final Object handlerLock = new Object();
    private @Nullable SyncHandler handler;
    /**
     * The request last enqueued by scheduleSync or scheduleRecurring, returned by
     * getLastWorkRequest; it is null until one is scheduled.
     */
    private @Nullable EnqueuedWorkRequest lastWorkRequest = null;

    /**
     *  This constructor is for testing to inject components
     */
    @VisibleForTesting
    public Syncher(@NonNull CoreEnv env,
                   @NonNull ConfigFetcher configManager,
                   @NonNull CLogUploader logUploader,
                   @NonNull DriveDb driveDb,
                   @NonNull AuthSession authSession,
                   @NonNull NonStartManager nonStartManager,
                   @NonNull DeviceIdentity deviceIdentity,
                   @NonNull CmsProvider cmsProvider,
                   @NonNull EnvInitializer uploadScheduler) {
        this.env = env;
        this.configManager = configManager;
        this.logUploader = logUploader;
        this.driveDb = driveDb;
        this.authSession = authSession;
        this.nonStartManager = nonStartManager;
        this.deviceIdentity = deviceIdentity;
        this.cmsProvider = cmsProvider;
        this.uploadScheduler = uploadScheduler;
    }

    /**
     * Enqueues SyncWorker every 4 hours under the unique name "Syncher-recurring". REPLACE means a
     * later call swaps out the existing periodic job, and retries back off linearly from 30
     * seconds. The job only runs while a network is connected, and the worker receives
     * IS_RECURRING=true.
     */
    private EnqueuedWorkRequest scheduleRecurring() {
        CLog.i(TAG, "scheduleRecurring");
        WorkManager workManager = WorkManager.getInstance(env.getContext());
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(SyncWorker.class, 4, TimeUnit.HOURS);
        builder.addTag("Syncher-recurring")
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS);
        Constraints.Builder cb = new Constraints.Builder();
        cb.setRequiredNetworkType(NetworkType.CONNECTED);
        builder.setConstraints(cb.build());
        Data data = new Data.Builder()
                .putBoolean("IS_RECURRING", true)
                .build();
        builder.setInputData(data);

        PeriodicWorkRequest periodicWorkRequest = builder.build();
        Operation operation = workManager.enqueueUniquePeriodicWork("Syncher-recurring", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
        lastWorkRequest = new EnqueuedWorkRequest(periodicWorkRequest.getId(), operation);
        return lastWorkRequest;
    }

    /**
     * Builds the singleton on the first call, with default components taken from the given
     * context; later calls ignore the context and return the same instance. The class lock ensures
     * that concurrent first calls build only one instance.
     */
    public static Syncher get(@NonNull Context context) {
        synchronized (Syncher.class) {
            if (instance == null) {
                CoreEnv env = new DefaultCoreEnv(context);
                instance = new Syncher(
                    env,
                    ConfigFetcher.get(context),
                    new CLogUploader(env),
                    DriveDb.get(context),
                    AuthSession.get(env),
                    NonStartManager.get(env),
                    DeviceIdentity.get(env),
                    new CmsProvider(context),
                    EnvInitializer.get(env));
            }
        }
        return instance;
    }

    /**
     * Synchronized so that a direct call cannot overlap a pass already running on the handler
     * thread.
     */
    public synchronized void process(@NonNull SyncCallback callback) {
        CLog.v(TAG, "process " + callback);

        boolean isAuthenticated = env.getUserManager().isAuthenticated();

        if (isAuthenticated) {
            // The session is refreshed before any server task below, so those tasks run with a
            // current session.
            authSession.refresh();
        }
        // Each server step counts as OK when the user is not authenticated, so a logged-out pass
        // skips the network call and reports no failure.
        boolean profileOk = !isAuthenticated || postTask(new AppServerProfileTask(env));

        boolean vehiclesOk, tagsOk;
        // Vehicles and tags are fetched only when the active drive detector is TAG or
        // EXTERNAL_WITH_TAG; for any other detector both count as OK.
        if (env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG
            || env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG) {
            vehiclesOk = !isAuthenticated || postTask(new AppServerGetVehiclesTask(env.getContext()));
            tagsOk = !isAuthenticated || postTask(new AppServerGetTagsTask(env.getContext()));
        } else {
            vehiclesOk = true;
            tagsOk = true;
        }

        boolean deviceSettingsOk = !isAuthenticated || uploadDeviceSettings();
        // The config fetch and upload initialization run whatever the auth state, and neither
        // result feeds into serverOk.
        if (configManager.isFetchNeeded()) {
            // Download the current config
            CLog.i(TAG, "fetching config");
            configManager.fetch();
        } else {
            CLog.v(TAG, "already fetched config");
        }

        uploadScheduler.initialize(env.getContext());

        // All four server steps must be OK. A 4xx reply counts as OK through postTask, so only
        // network failures or other codes make this false.
        boolean serverOk = profileOk && vehiclesOk && tagsOk && deviceSettingsOk;
        if (serverOk) {
            // Example: half of 3,600,000 is 1,800,000, and nextInt adds 0 to 3,599,999, so the
            // next poke is allowed 30 to just under 90 minutes from now. The value is written only
            // on success, so a failed pass leaves the previous value in place.
            long newAllowPokeTs = Clock.now() + syncIntervalMs/2 + MathUtil.getRandom().nextInt(syncIntervalMs);
                    // random delay between half and one and a half intervals

            CLog.v(TAG, "Setting allowPokeTs=" + newAllowPokeTs);
            env.getSp()
                    .edit()
                .putLong(allowPokeTsKey, newAllowPokeTs)
                    .apply();
        }

        // The flag passed to the callback is true when any server step failed.
        callback.finished(!serverOk);
    }

    @Override
    public @Nullable EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    /**
     * Queues a sync pass that SyncHandler skips if a pass succeeded recently, using the time
     * stored under allowPokeTsKey.
     */
    public void poke(@NonNull SyncCallback callback) {
        CLog.v(TAG, "poke: start");
        Message m = Message.obtain();
        m.what = MSG_POKE;
        m.obj = callback;
        getHandler().sendMessage(m);
    }

    /**
     * With no network, or while roaming, this finishes at once with true and never touches the
     * handler thread.
     */
    public void sendDeviceSettings(@NonNull SyncCallback callback) {
        CLog.v(TAG, "sendDeviceSettings: start");
        if (!env.getConnectionManager().isAnyNetworkAvailable() || env.getConnectionManager().isRoaming()) {
            CLog.v(TAG, "sendDeviceSettings: no network");
            callback.finished(true);
        }
        else {
            Message m = Message.obtain();
            m.what = MSG_SEND_DEVICE_SETTINGS;
            m.obj = callback;
            getHandler().sendMessage(m);
        }
    }

    /**
     * Queues an unconditional sync pass; the callback is invoked later from the handler thread.
     */
    public void sync(@NonNull SyncCallback callback) {
        CLog.v(TAG, "sync: start");
        Message m = Message.obtain();
        m.what = MSG_SYNC;
        m.obj = callback;
        getHandler().sendMessage(m);
    }

    /**
     * Creates and starts the "Syncher" handler thread on first use. Every later call returns the
     * same handler, so all queued messages run in order on that one thread.
     */
    @VisibleForTesting
    public @NonNull
    SyncHandler getHandler() {
        synchronized (handlerLock) {
            if (handler == null) {
                CLog.v(TAG, "creating handler");
                HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("Syncher", true);
                thread.start();
                handler = new SyncHandler(thread.getLooper());
            }
            return handler;
        }
    }

    /**
     * Treats a 4xx code like success, so a rejected request is not counted as a failure; any other
     * status that is not SUCCESS returns false. Example: a 404 returns true and a 503 returns
     * false.
     */
    private boolean postTask(AppServerTask task) {
        boolean success = false;
        if (task.makeRequest() == NetworkResultStatus.SUCCESS) {
            CLog.v(TAG, task.getTag() + " OK");
            success = true;
        } else if ((task.getCode() >= 400) && (task.getCode() < 500)) {
            CLog.w(TAG, task.getTag() + " post rejected code=" + task.getCode());
            success = true; // mission accomplished (kind of)
        } else {
            CLog.v(TAG, task.getTag() + " post failed code=" + task.getCode());
        }
        return success;
    }

    /**
     * Finishes with false when the user is logged out; otherwise it finishes with the negation of
     * the upload result.
     */
    private void finishIfUploaded(@NonNull SyncCallback callback) {
        if (!env.getUserManager().isAuthenticated()) {
            // not an error if not logged in; nothing is done
            callback.finished(false);
            return;
        }
        callback.finished(!uploadDeviceSettings());

    }

    /**
     *  Construct the DeviceSettingsRequest object
     *
     * @param deviceEvents the list of device events to be included in the request
     * @return {@link DeviceSettingsRequest} the object to be uploaded
     */
    public DeviceSettingsRequest buildDeviceSettingsRequest(List<DeviceEventTuple> deviceEvents) {
        // The push preferences default to true when never set, and the token is null when none is
        // stored.
        String token = env.getSp().getString("push_token_local", null);
        boolean pushNewResults = env.getSp().getBoolean("pref_push_new_results", true);
        boolean pushFriendRequests = env.getSp().getBoolean("pref_push_friend_requests", true);
        boolean pushNewBadge = env.getSp().getBoolean("pref_push_new_badge", true);
        NotificationPermissionState permissionState = PermissionUtils.getNotificationPermissionState(env.getContext());
        boolean hasGyro = env.getSp().getBoolean("pref_has_gyroscope", DeviceSettingsConstants.PREF_HAS_GYROSCOPE_DEFAULT);
        List<TripSummary> tripSummaries = driveDb.getPendingDriveSummaries();
        // Counts the pending trips in WAITING_FOR_UPLOAD. For example, three pending summaries of
        // which two are waiting for upload give 2.
        int uploadOnlyCount = 0;
        for (TripSummary tripSummary : tripSummaries) {
            if (tripSummary.tripState == TripState.WAITING_FOR_UPLOAD) {
                uploadOnlyCount++;
            }
        }
        Device.LocationPermissionState locationPermissionState = PermissionUtils.getGpsPermissionState(env.getContext());
        LocationManager locationManager = (LocationManager) env.getContext().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager, or system location turned off, overrides the permission state
        // with SYSTEM_DISABLED, whatever the app's own permission is.
        if (locationManager == null) {
            locationPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
        } else if (!PermissionUtils.isLocationEnabled(env.getContext())) {
            locationPermissionState = Device.LocationPermissionState.SYSTEM_DISABLED;
        }

        CLog.v(TAG, "locationPermissionState=" + locationPermissionState.toString());

        DeviceSettingsRequest request = new DeviceSettingsRequest(token,
                pushNewResults,
                pushFriendRequests,
                pushNewBadge,
                permissionState,
                env.getConfiguration().isUploadOnWifiOnly(),
                hasGyro,
                env.getContext().getPackageName(),
                uploadOnlyCount,
                logUploader.getPendingFileCount(),
                new DeviceTuple(cmsProvider),
                nonStartManager.getNonStartReasons(),
                locationPermissionState,
                deviceIdentity.getIdentity(),
                deviceEvents
        );
        CLog.d(TAG, "sending " + request);
        return request;
    }
    /**
     *  Upload the device settings
     *
     * @return boolean success
     */
    private boolean uploadDeviceSettings() {

        // The list may be null; it is then counted as 0 and still passed to the request builder.
        List<DeviceEventTuple> deviceEvents = env.getEventsManager().getPendingEvents();
        int deviceEventCount = deviceEvents == null ? 0 : deviceEvents.size();

        CLog.i(TAG, "Sending update_device_settings with " + deviceEventCount + " device events");

        AppServerTask task = new AppServerSendDeviceSettingsTask(env, buildDeviceSettingsRequest(deviceEvents));
        // success comes from postTask, so a 4xx reply makes this method return true.
        boolean success = postTask(task);
        CLog.v(TAG, "postDeviceSettings, success=" + success);

        // Events are removed only when the task itself succeeded. After a 4xx reply they stay
        // pending and go out with the next upload.
        if (task.isSuccess()) {
            env.getEventsManager().removeEvents(deviceEvents);
            CLog.d(TAG, "Success: sent update_device_settings with " + deviceEventCount + " device events");
        } else {
            CLog.w(TAG, "Failed: update_device_settings received code " + task.getCode() + " for upload with " + deviceEventCount + " device events");
        }
        return success;
    }

    /**
     * Schedule a sync, either recurring every 4 hours or once
     */
    public EnqueuedWorkRequest scheduleSync(boolean recurring) {
        // Recurring requests go to scheduleRecurring; otherwise a single SyncWorker run is
        // enqueued.
        if (recurring) {
            return scheduleRecurring();
        } else {
            CLog.i(TAG, "schedule");
            WorkManager workManager = WorkManager.getInstance(env.getContext());
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncWorker.class);
            builder.addTag("Syncher")
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS);
            Constraints.Builder cb = new Constraints.Builder();
            cb.setRequiredNetworkType(NetworkType.CONNECTED);
            Data data = new Data.Builder()
                    .putBoolean("IS_RECURRING", false)
                    .build();
            builder.setInputData(data);
            builder.setConstraints(cb.build());
            OneTimeWorkRequest oneTimeWorkRequest = builder.build();
            // KEEP leaves an already enqueued "Syncher" one-time job in place instead of replacing
            // it; retries back off exponentially from 30 seconds.
            lastWorkRequest = new EnqueuedWorkRequest(oneTimeWorkRequest.getId(), workManager.enqueueUniqueWork("Syncher", ExistingWorkPolicy.KEEP, oneTimeWorkRequest));
            return lastWorkRequest;
        }
    }


    /**
     * Runs on the handler thread from getHandler. Each message's obj is cast to the SyncCallback
     * given by the posting method.
     */
    public class SyncHandler extends Handler {
        public SyncHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            SyncCallback callback = (SyncCallback)msg.obj;
            switch (msg.what) {
                case MSG_SYNC:
                    process(callback);
                    break;
                case MSG_POKE:
                    long ts = Clock.now();
                    // With no stored value the default equals now, so ts < allowPokeTs fails and
                    // the pass runs. Examples: allowPokeTs 40 minutes ahead means the poke is
                    // skipped; 2 days ahead means it runs; a time in the past means it runs.
                    long allowPokeTs = env.getSp().getLong(allowPokeTsKey, ts);
                    // allow clock change (either direction) of 1 day
                    if ((ts < allowPokeTs) && (Math.abs(ts - allowPokeTs) <= TimeUnit.DAYS.toMillis(1))) {
                        CLog.i(TAG, "Poke, skipped because done recently");
                        callback.finished(false);
                    } else {
                        process(callback);
                    }
                    break;

                case MSG_SEND_DEVICE_SETTINGS:
                    finishIfUploaded(callback);
                    break;

                // Unknown message codes are only logged, and their callback is never called.
                default:
                    CLog.w(TAG, "Unexpected message Type " + msg.what);
                    break;
            }
        }
    }

}
