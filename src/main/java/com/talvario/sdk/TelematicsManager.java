/*
 * Runs the core of a background telematics service: system and local broadcasts and service start
 * commands are funneled onto one dedicated handler thread. There they switch trip recording
 * between high and low levels, write start/stop tuples, and start or cancel repeating heartbeats,
 * pings and ticks. TelematicsManager owns the collaborators, the receiver registration and the
 * shutdown deadline. Its inner ServiceHandler owns thread-confined state such as authentication,
 * the tuple sequence counter and a wake lock, and performs one-time setup when it handles its
 * first message. Listener notifications are posted to the main thread. Callers build it with
 * create, forward onStartCommand and onTrimMemory, and finish with shutdown.
 */
package com.talvario.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.cms.VeracodeKt;
import com.talvario.sdk.cms.types.UserActivity;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.RawModeTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.tuple.UITuple;
import com.talvario.sdk.types.BtAutoEvent;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.RecordingLevel;
import com.talvario.sdk.types.ServiceState;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.RootUtil;
import com.talvario.sdk.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The constructor starts the service thread and registers receivers, so shutdown must be called to
 * unregister them and let that thread's looper quit.
 */
class TelematicsManager {

    private static final String TAG = "TelematicsManager";

    /**
     * Upper bound for scheduleServiceShutdown: any longer request is clamped to 600000 ms, so a 15
     * minute possible-drive TTL still schedules the background-timeout check 10 minutes out.
     */
    public static final long MAX_SHUTDOWN_DELAY_MS = TimeUnit.MINUTES.toMillis(10);

    /**
     * Period of the ACTIVE_TRIP_PING local broadcast during a drive; the first ping is sent one
     * interval after the start and each ping queues the next.
     */
    public static final long ACTIVE_PING_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * Grace period after the last start command during which a background timeout keeps the
     * service alive, unless a UI setting change has set backgroundTimeoutFlag.
     */
    @VisibleForTesting
    public static final long BACKGROUND_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    // Members
    private final CoreEnv env;
    private final CmtServiceListener listener;
    /**
     * This is the ServiceWatchdog, held under the name tripStore: it is notified once 15 seconds
     * after setup and cancelled before the service stops itself.
     */
    private final ServiceWatchdog tripStore;
    private final AppAnalyticsManager analyticsManager;
    private final TagController tagController;
    private final DriveDb driveDb;
    private final RecordingController recordingController;
    /**
     * Pinged on screen, Bluetooth auto and trip-ping events, and told about every recording-level
     * change.
     */
    private final TrackingMonitor impactDetector;
    private final DriveUploadScheduler tripUploadScheduler;
    private final TripRecorder tripRecorder;
    private final TripStarter tripStarter;
    private final CmtLocationManager locationManager;
    private final CmsProvider cmsProvider;
    private final FleetScheduleManager fleetScheduleManager;
    private final DriveMonitor driveMonitor;
    /**
     * Linked to driveMonitor while receivers are registered; while it reports active it keeps the
     * service from timing out and turns any authenticated state into ACTIVE_IMPACT.
     */
    private final ImpactRecordingMonitor sensorHub;
    private final AnomalyChecker anomalyChecker;
    private final Syncher syncher;
    private final StillnessDetector stillnessDetector;
    private final StandbyModeManager standbyModeManager;
    private final BatteryMonitor batteryMonitor;
    private final TickUploader tickUploader;
    private final LiveTracker liveTracker;
    /**
     * Both tick schedulers receive the same heartbeat, trip-start and trip-stop calls; create
     * builds them with different integer arguments.
     */
    private final DriveTickScheduler startTickScheduler;
    private final DriveTickScheduler endTickScheduler;
    private final StartupUploader tripUploader;
    private final NonStartManager nonStartManager;
    private final GeofenceChecker geofenceChecker;

    // Unique state
    private long createdAtMs = 0;
    /**
     * Elapsed-realtime stamp of the last start command that carried an action; the background
     * timeout measures its grace period from here, so while it is still 0 the elapsed value is the
     * whole time since boot.
     */
    private long lastStartCommandMs = 0;
    /**
     * Latest shutdown check time in elapsed realtime; scheduleServiceShutdown only ever moves it
     * later.
     */
    private long shutdownDeadlineMs = 0;
    /**
     * Makes unregisterReceivers idempotent, so calling shutdown twice does not unregister twice.
     */
    private boolean receiversRegistered = false;

    /**
     * The computed percentage is never negative, so the initial -1 guarantees the first summary is
     * produced.
     */
    private int lastMemoryPercent = -1; // used to log memory-related messages
    private int lastTrimLevel = -1; // used to prevent consecutive duplicate messages

    // Local broadcasts are queued to the service thread
    private final BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CLog.v(TAG, "local onReceive: " + intent);
            // Wrapping the intent as EVENT_ON_INTENT_RECEIVED sends it through handleMessage, so
            // it is dropped once aborting is set and it waits behind first-message setup.
            Message msg = Message.obtain();
            msg.what = ServiceHandler.EVENT_ON_INTENT_RECEIVED;
            msg.obj = intent;
            // serviceHandler is assigned in the constructor before registerReceivers, so it is set
            // by the time any broadcast can arrive.
            serviceHandler.sendMessage(msg);
        }
    };

    // Global broadcasts are already delivered on the service thread
    private final BroadcastReceiver globalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CLog.v(TAG, "global onReceive: " + intent);
            // The receiver is registered with serviceHandler as its scheduler, so this already
            // runs on the service thread; it calls onReceiveIntent directly and therefore does not
            // pass through handleMessage's aborting check or one-time setup.
            serviceHandler.onReceiveIntent(intent);
        }
    };

    /**
     * Bound to the main looper; all listener callbacks are posted through it.
     */
    private final Handler mainHandler;

    private final ServiceHandler serviceHandler;

    /**
     * Carries a drive's start tuple and its optional raw-mode tuple through the repeating
     * EVENT_PUSH_DRIVE_START_TICK messages.
     */
    public static class StartStopRequest {
        public final StartStopTuple startStop;
        @Nullable public final RawModeTuple rawMode;

        public StartStopRequest(StartStopTuple startStop, @Nullable RawModeTuple rawMode) {
            this.startStop = startStop;
            this.rawMode = rawMode;
        }
    }

    /**
     * Stores every collaborator as given, then starts the service thread, creates the handler on
     * its looper and registers receivers; the handler must exist first because the global receiver
     * is registered with it as scheduler.
     */
    public TelematicsManager(@NonNull CoreEnv env,
                             @NonNull CmtServiceListener listener,
                             ServiceWatchdog tripStore,
                             AppAnalyticsManager analyticsManager,
                             TagController tagController,
                             DriveDb driveDb,
                             RecordingController recordingController,
                             TrackingMonitor impactDetector,
                             DriveUploadScheduler tripUploadScheduler,
                             TripRecorder tripRecorder,
                             TripStarter tripStarter,
                             CmtLocationManager locationManager,
                             CmsProvider cmsProvider,
                             FleetScheduleManager fleetScheduleManager,
                             DriveMonitor driveMonitor,
                             ImpactRecordingMonitor sensorHub,
                             AnomalyChecker anomalyChecker,
                             Syncher syncher,
                             StillnessDetector stillnessDetector,
                             StandbyModeManager standbyModeManager,
                             BatteryMonitor batteryMonitor,
                             TickUploader tickUploader,
                             LiveTracker liveTracker,
                             DriveTickScheduler startTickScheduler,
                             DriveTickScheduler endTickScheduler,
                             StartupUploader tripUploader,
                             NonStartManager nonStartManager,
                             @NonNull GeofenceChecker geofenceChecker) {
        this.env = env;
        this.listener = listener;
        this.tripStore = tripStore;
        this.analyticsManager = analyticsManager;
        this.tagController = tagController;
        this.driveDb = driveDb;

        this.recordingController = recordingController;
        this.impactDetector = impactDetector;

        this.tripUploadScheduler = tripUploadScheduler;
        this.tripRecorder = tripRecorder;
        this.tripStarter = tripStarter;
        this.locationManager = locationManager;
        this.cmsProvider = cmsProvider;
        this.fleetScheduleManager = fleetScheduleManager;
        this.driveMonitor = driveMonitor;
        this.sensorHub = sensorHub;
        this.anomalyChecker = anomalyChecker;
        this.syncher = syncher;
        this.stillnessDetector = stillnessDetector;
        this.standbyModeManager = standbyModeManager;
        this.batteryMonitor = batteryMonitor;
        this.tickUploader = tickUploader;
        this.liveTracker = liveTracker;
        this.startTickScheduler = startTickScheduler;
        this.endTickScheduler = endTickScheduler;
        this.tripUploader = tripUploader;
        this.nonStartManager = nonStartManager;
        this.geofenceChecker = geofenceChecker;

        this.mainHandler = new Handler(Looper.getMainLooper());

        CLog.v(TAG, "onCreate");
        // Read when onDestroy logs how long the service ran.
        createdAtMs = Clock.elapsedRealtime();

        HandlerThread t = new ConcurrentUtils.MonitoredHandlerThread("CmtServiceThread", false);
        t.start();
        // The handler's constructor runs here on the calling thread, not on CmtServiceThread; work
        // that must run on the new thread is deferred to the first handled message.
        serviceHandler = new ServiceHandler(t.getLooper());

        registerReceivers();
    }

    /**
     * Wires the default collaborators: most come from context- or env-keyed get methods, while
     * others such as DeviceProfile, the analytics manager, the CMS provider, DriveMonitor, both
     * tick schedulers and TripStarter are constructed here. ImpactRecordingMonitor.getInstance is
     * passed both to DriveMonitor and as sensorHub.
     */
    public static TelematicsManager create(@NonNull Context context, @NonNull CmtServiceListener listener) {
        CoreEnv env = new DefaultCoreEnv(context);
        DeviceProfile deviceProfile = new DeviceProfile(context);
        AppAnalyticsManager analyticsManager = new AppAnalyticsManager(context);
        TagController tagController = TagController.get(context);
        DriveDb driveDb = DriveDb.get(context);
        RecordingController recordingController = RecordingController.get(context);
        TripRecorder tripRecorder = TripRecorder.get(context);
        Syncher syncher = Syncher.get(context);
        StillnessDetector stillnessDetector = StillnessDetector.get(context);
        StandbyModeManager standbyModeManager = StandbyModeManager.get(context);
        BatteryMonitor batteryMonitor = BatteryMonitor.get(context);
        CmtLocationManager locationManager = CmtLocationManager.get(env);
        CmsProvider cmsProvider = new CmsProvider(env.getContext());
        FleetScheduleManager fleetScheduleManager = FleetScheduleManager.get(context);
        AnomalyChecker anomalyChecker = AnomalyChecker.get(context);
        // This is the same ImpactRecordingMonitor instance that registerReceivers links to this DriveMonitor.
        DriveMonitor driveMonitor =
                new DriveMonitor(env, driveDb, locationManager, anomalyChecker, ImpactRecordingMonitor.getInstance());
        TickUploader tickUploader = TickUploader.get(context);
        LiveTracker liveTracker = LiveTracker.get(env);
        DriveTickScheduler startTickScheduler = new DriveTickScheduler(context, 1, env.getEventsManager());
        DriveTickScheduler endTickScheduler = new DriveTickScheduler(context, 4, env.getEventsManager());
        // TripStarter receives a detector built by DetectorFactory from env and the device
        // profile, together with battery, connectivity and a start notifier;
        // reinitializeDrivingDetector later enables or disables it.
        TripStarter tripStarter = new TripStarter(tripRecorder, DetectorFactory.create(env, deviceProfile),
                batteryMonitor, env.getConnectionManager(), new StartNotifier(context),
                env.getLocalBroadcastManager(), TripStartConfig.get(context));
        return new TelematicsManager(env, listener, ServiceWatchdog.get(context), analyticsManager, tagController,
                driveDb, recordingController, new TrackingMonitor(env, deviceProfile.getCapabilities()),
                DriveUploadScheduler.get(env), tripRecorder, tripStarter, locationManager, cmsProvider,
                fleetScheduleManager, driveMonitor, ImpactRecordingMonitor.getInstance(), anomalyChecker, syncher,
                stillnessDetector, standbyModeManager, batteryMonitor, tickUploader, liveTracker,
                startTickScheduler, endTickScheduler, StartupUploader.get(env), NonStartManager.get(env),
                GeofenceChecker.get(env));
    }

    /**
     * System broadcasts go through the Context and local ones through the LocalBroadcastManager.
     * unregisterReceivers undoes both and the ImpactRecordingMonitor link. Some actions handled in
     * onReceiveIntent, such as TAG_SENSED and the fleet period-ended action, are in neither
     * filter, so they arrive only through onStartCommand.
     */
    private void registerReceivers() {
        // System actions; their receiver runs on the service thread because serviceHandler is
        // passed as the scheduler when it is registered.
        IntentFilter inFilt = new IntentFilter();

        // global broadcasts
        inFilt.addAction(Intent.ACTION_SCREEN_ON);
        inFilt.addAction(Intent.ACTION_SCREEN_OFF);
        inFilt.addAction(Intent.ACTION_POWER_CONNECTED);
        inFilt.addAction(Intent.ACTION_POWER_DISCONNECTED);
        inFilt.addAction(Intent.ACTION_SHUTDOWN);
        inFilt.addAction(Intent.ACTION_USER_PRESENT);

        // local broadcasts
        IntentFilter localFilter = new IntentFilter();
        // Local actions; localReceiver re-queues each one as EVENT_ON_INTENT_RECEIVED.
        localFilter.addAction("com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED");
        localFilter.addAction("com.talvario.action.ACTION_TRIP_START_DETECTED");
        localFilter.addAction("action.ACTION_BATTERY_STATUS");
        localFilter.addAction("com.talvario.action.CONFIGURATION_CHANGED");
        localFilter.addAction("com.talvario.action.ACTION_UI_SETTING_CHANGED");
        localFilter.addAction("com.talvario.action.APP_FOREGROUND");
        localFilter.addAction("com.talvario.action.LOG_USER_ACTION");
        localFilter.addAction("com.talvario.action.ACTION_RECORDING_SCHEDULE_CHANGED");
        localFilter.addAction("com.talvario.action.START_STOP_CHANGE");
        localFilter.addAction("com.talvario.action.ACTION_LOCATION_RECEIVED");
        localFilter.addAction("com.talvario.action.ACTION_NOTIFY_LISTENER");
        localFilter.addAction("com.talvario.action.ACTION_STOP_SERVICE");
        localFilter.addAction("com.talvario.action.ACTION_BT_AUTO");
        localFilter.addAction("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED");

        // Global intents are delivered on the service thread
        env.getContext().registerReceiver(globalReceiver, inFilt, null, serviceHandler);
        // Either receiver can deliver as soon as it is registered, so the handler and its state
        // must already be constructed at this point.
        env.getLocalBroadcastManager().registerReceiver(localReceiver, localFilter);
        // Gives the impact monitor the DriveMonitor; unregisterReceivers clears it again.
        sensorHub.setManager(driveMonitor);

        receiversRegistered = true;
    }

    /**
     * Reverses registerReceivers, including the impact monitor link; does nothing when already
     * unregistered.
     */
    private void unregisterReceivers() {
        if (receiversRegistered) {
            env.getLocalBroadcastManager().unregisterReceiver(localReceiver);
            env.getContext().unregisterReceiver(globalReceiver);
            sensorHub.clearManager();
            receiversRegistered = false;
        }
    }

    /**
     * Runs on the caller's thread. Receivers go first so no new intents are queued;
     * ServiceHandler.onDestroy then sets aborting, so anything still dispatched is dropped;
     * finally every pending message (heartbeat, pings, ticks, timeout) is removed and the looper
     * is told to quit.
     */
    public void shutdown() {
        unregisterReceivers();

        serviceHandler.onDestroy();

        serviceHandler.removeCallbacksAndMessages(null);
        // quitSafely still handles messages already due but never delivers future-dated ones; all
        // messages were removed just above.
        serviceHandler.getLooper().quitSafely();
    }

    /**
     * Returns a one-line memory report in MiB, or null when the available percentage has not
     * changed since the last report. Example: 1536 MiB available of 4096 MiB gives 37.5, truncated
     * to 37; a second call at 37 returns null. On any exception it returns the exception's
     * message.
     */
    private String getMemorySummary() {
        try {
            ActivityManager activityManager =
                    (ActivityManager) env.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            int percent = (int) ((float) info.availMem / info.totalMem * 100.0F);
            if (percent == lastMemoryPercent) {
                return null;
            }
            lastMemoryPercent = percent;
            // Dividing by 1048576 converts bytes to MiB, truncating any remainder.
            return "avail=" + info.availMem / 1048576L + " lowMemory=" + info.lowMemory + " threshold="
                    + info.threshold / 1048576L + " totalMem=" + info.totalMem / 1048576L + " pct=" + percent;
        } catch (Exception e) {
            CLog.e(TAG, "getMemorySummary", e);
            return e.getMessage();
        }
    }

    /**
     * Ignores a level equal to the previous call's level, so repeated callbacks at the same level
     * log once. When memory percentage is unchanged the summary is null and is appended as the
     * text null.
     */
    public void onTrimMemory(int level) {
        if (level == lastTrimLevel) {
            return;
        }
        lastTrimLevel = level;
        String summary = getMemorySummary();
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                CLog.i(TAG, "onTrimMemory TRIM_MEMORY_RUNNING_MODERATE " + summary);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                CLog.i(TAG, "onTrimMemory TRIM_MEMORY_RUNNING_LOW " + summary);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                CLog.i(TAG, "onTrimMemory TRIM_MEMORY_RUNNING_CRITICAL " + summary);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                CLog.i(TAG, "onTrimMemory TRIM_MEMORY_UI_HIDDEN " + summary);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
                // TRIM_MEMORY_BACKGROUND is logged at verbose level; every other known level at
                // info.
                CLog.v(TAG, "onTrimMemory TRIM_MEMORY_BACKGROUND " + summary);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
                CLog.i(TAG, "onTrimMemory TRIM_MEMORY_MODERATE " + summary);
                break;
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                CLog.i(TAG, "onTrimMemory TRIM_MEMORY_COMPLETE " + summary);
                break;
            default:
                // Unknown levels also update lastTrimLevel, so a repeat of the same unknown level
                // is not logged again.
                CLog.w(TAG, "onTrimMemory unknown level=" + level);
                break;
        }
    }

    /**
     * Only intents with an action are queued, as EVENT_ON_START_COMMAND, and they restart the
     * background grace period by stamping lastStartCommandMs. A null intent, or one without an
     * action, is only logged. flags and startId are not used.
     */
    public void onStartCommand(@Nullable Intent startIntent, int flags, int startId) {
        CLog.d(TAG, "onStartCommand startIntent=" + startIntent);
        if (startIntent != null && startIntent.getAction() != null) {
            // Stamped before queuing, so a background timeout already queued ahead of this message
            // sees the new time when it runs.
            lastStartCommandMs = Clock.elapsedRealtime();
            Message msg = Message.obtain();
            msg.what = ServiceHandler.EVENT_ON_START_COMMAND;
            msg.obj = startIntent;
            serviceHandler.sendMessage(msg);
            return;
        }
        CLog.w(TAG, "onStartCommand: " + startIntent);
    }

    /**
     * Handed to the filter engine during first-message setup and detached in onDestroy; every
     * callback returns 0.
     */
    @VisibleForTesting
    public class EngineEventCallbacks implements EngineEventListener {
        @Override
        public int onEngineEvent(int event_id, int value) {
            new StringBuilder().append("Engine event type: ").append(event_id).append(" value:").append(value)
                    .append(" received.");

            // 7: phone-only impact event
            if (event_id == 7) {
                CLog.i(TAG, "phone-only impact event " + value);
            }

            return 0;
        }

        /**
         * Forwards a phone-only impact to the impact monitor when phone impact upload is enabled,
         * unless a tag detector is active and the simultaneous-crash policy is
         * suppress_phone_impacts. Example: detector TAG with that policy mutes the event; detector
         * PHONE_ONLY with the same policy forwards it.
         */
        @Override
        public int onPhoneImpactEvent(String data) {
            if (env.getInternalConfiguration().isPhoneImpactUploadEnabled()) {
                boolean isTagActive =
                        env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG
                                || env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG;

                final CrashDetectorSimultaneousCrashesPolicy policy = env.getInternalConfiguration()
                                                      .getCrashDetectorSimultaneousCrashesPolicy();

                if (isTagActive
                        && policy == CrashDetectorSimultaneousCrashesPolicy.suppress_phone_impacts) {
                    CLog.i(TAG, "Received phone-only impact event but muting because tag user with policy "
                            + policy);
                } else {
                    try {
                        // Parsed with the shared Gson instance; a parse failure, or any exception
                        // from the impact monitor, is logged and swallowed so the engine callback
                        // still returns 0.
                        PhoneImpactData phoneImpactEvent = GsonHelper.getGson()
                                                                     .fromJson(data,
                                                                             new TypeToken<PhoneImpactData>() {
                                                                             }.getType());
                        CLog.i(TAG, "Received phone-only impact data: " + phoneImpactEvent.toString());

                        sensorHub.onReceivePhoneOnlyImpact(phoneImpactEvent);
                    } catch (Exception e) {
                        CLog.e(TAG,
                                "Received phone-only impact but failed to parse phone-only impact data",
                                e);
                    }
                }
            } else {
                CLog.i(TAG,
                        "Received phone-only impact event, not sending data to server");
            }
            return 0;
        }

        @Override
        public int onTagImpactEvent(String data) {
            // Tag impacts are only logged here.
            CLog.i(TAG, "onTagImpactEvent****");
            return 0;
        }
    }

    /**
     * Everything that changes service state runs here on CmtServiceThread: messages from start
     * commands, local broadcasts, timers and auth changes, plus global broadcasts that call
     * onReceiveIntent directly. State fields are therefore confined to this thread, except
     * aborting, which is guarded by the outer instance's monitor, and recordingHigh, whose setters
     * are synchronized.
     */
    @VisibleForTesting
    public class ServiceHandler extends ConcurrentUtils.MonitoredHandler {

        /**
         * Message codes used as msg.what; they are distinct so removeMessages on one code cancels
         * only that timer.
         */
        private static final int EVENT_HEARTBEAT = 9001;
        private static final int EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT = 9002;
        private static final int EVENT_IN_TRIP_PING = 9003;
        private static final int EVENT_ACTION_TAG_SENSED_TIMEOUT = 9004;
        private static final int EVENT_ON_START_COMMAND = 9005;
        private static final int EVENT_ON_INTENT_RECEIVED = 9006;
        // From auth observer
        private static final int EVENT_ON_AUTH = 9007;
        private static final int EVENT_ON_NO_AUTH = 9008;
        private static final int EVENT_NOTIFY_WATCHDOG = 9009;
        private static final int EVENT_ACTIVE_TRIP_PING = 9010;
        private static final int EVENT_PUSH_DRIVE_START_TICK = 9011;
        private static final int EVENT_PUSH_TAG_STATUS_TICK = 9012;

        /**
         * Mirrors the rate last set on the filter engine: true after setRecordingHigh succeeds,
         * false after setRecordingLow succeeds.
         */
        public boolean recordingHigh;

        /**
         * Stamped onto start/stop tuples and ticks, then incremented. A drive start resets it to
         * 1, so the start tuple gets 1, its first repeated start tick 2, the next 3, and so on.
         */
        private int sequenceCount = 1;

        /**
         * Set only after onLooperPrepared2 returns; if setup throws it stays false and the next
         * message retries setup.
         */
        private boolean initialized = false;
        /**
         * Read and written under the outer instance's monitor, shared with deadlockAbort.
         */
        private boolean aborting = false; // no more messages are handled once set
        /**
         * Flipped only in handleMessage, by EVENT_ON_AUTH and EVENT_ON_NO_AUTH; all actions other
         * than notify-listener and stop-service are ignored while it is false.
         */
        private boolean authenticated = false;
        private boolean passcoded = false;
        /**
         * Starts true, so the first heartbeat reacts only if the geofence reports an invalid
         * country; every start or stop resets it to true.
         */
        private boolean validCountry = true;
        private Disposable authDisposable = null;
        /**
         * Set by a UI setting change; while set, the elapsed-time grace branch of the background
         * timeout is skipped. Cleared whenever a timeout check keeps the service alive.
         */
        private boolean backgroundTimeoutFlag = false;
        /**
         * Read and written only inside main-thread runnables posted by notifyListener, so it holds
         * the reasons last delivered to the listener.
         */
        private List<NonStartReasons> lastNonStartReasons = null;
        /**
         * Not reference-counted, so each acquire with a timeout replaces the previous hold and a
         * single release frees it however many acquires came before.
         */
        private final PowerManager.WakeLock wakeLock;
        private final TripTracker tripTracker;
        private final EngineEventListener engineListener;

        /**
         * Runs on the thread constructing TelematicsManager. It reads the initial auth state
         * synchronously, creates the TripTracker and subscribes to expiry updates; filter-engine
         * setup waits for onLooperPrepared2 so it runs on the service thread.
         */
        public ServiceHandler(Looper looper) {
            super("CmtServiceThread", looper);
            wakeLock = ((PowerManager) env.getContext().getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG + ":SERVICE");
            wakeLock.setReferenceCounted(false);

            this.authenticated = env.getUserManager().isAuthenticated(); // initial state

            tripTracker =
                    new TripTracker(env, recordingController, driveDb, ConnectivityProbe.getInstance(env.getContext()));

            env.getSecretsProvider().subscribe(new OnNextObserver<Long>() {
                @Override
                public void onNext(Long dateExpiresMs) {
                    // A positive expiry counts as authenticated; zero or negative does not. Only a
                    // change relative to the current flag posts a message, and the flag is flipped
                    // when that message is handled, keeping auth changes ordered with other
                    // messages.
                    boolean newAuth = dateExpiresMs > 0;
                    if (newAuth != authenticated) {
                        CLog.v(TAG, "LocalServiceHandler auth " + authenticated + "->" + newAuth);
                        serviceHandler.sendEmptyMessage(newAuth ? EVENT_ON_AUTH : EVENT_ON_NO_AUTH);
                    }
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Kept so onDestroy can dispose the subscription.
                    authDisposable = d;
                }
            });

            this.engineListener = new EngineEventCallbacks();
        }

        /**
         * One-time setup, invoked from handleMessage before its first message is dispatched.
         * Engine listeners are installed and the engine reconfigured before the detector is
         * initialized and the first heartbeat, shutdown check and watchdog notification are
         * scheduled. A failure to install listeners is rethrown as FilterEngineException.
         */
        private void onLooperPrepared2() {
            try {
                env.getFilterEngine().setListeners(() -> {
                    Log.e(TAG, "Duplicate engine thread detected.. aborting");
                    return true;
                }, engineListener);
            } catch (Exception e) {
                CLog.e(TAG, "exception thrown when trying to set listeners in filterengine: " + e.getMessage());
                throw new FilterEngineException(e);
            }

            // false is passed here; on a drive start the raw-mode flag of that drive's
            // RawModeTuple is passed instead.
            env.getFilterEngineWrapper().reconfigureFilterEngineIfNecessary(false);

            anomalyChecker.checkNetworkEnvironmentNow(false);

            CLog.v(TAG, "onLooperPrepared start");

            checkPasscoded();

            // Enables the trip starter or tag controller for the configured detector; with
            // detection inactive it also queues a forced stop if a drive is flagged. The first
            // heartbeat is then queued 60 seconds out.
            reinitializeDrivingDetector();

            // send heartbeat every minute
            sendEmptyMessageDelayed(EVENT_HEARTBEAT, 60000);

            stillnessDetector.setNotStill(StillnessDetector.Trigger.SERVICE_LAUNCH);

            syncher.poke(new SyncCallback() {
                @Override
                public void finished(boolean needsReschedule) {
                    CLog.i(TAG, "syncher finished needsReschedule=" + needsReschedule);
                }
            });

            CLog.i(TAG, "onLooperPrepared "
                    + "app_version=" + env.getConfiguration().getAppVersion()
                    + " sdk_version=" + env.getConfiguration().getSdkVersion()
                    + " userid=" + env.getUserManager().getUserID()
                    + " deviceid=" + StringUtils.getShortenedString(env.getConfiguration().getDeviceID())
                    + " isPasscoded=" + passcoded
                    + " standby=" + standbyModeManager.isInStandby()
                    + " still=" + stillnessDetector.isStill()
                    + " " + (authenticated ? "AUTH" : "NOAUTH"));

            // Gives every launch at least a one-minute lifetime before the first
            // background-timeout check, unless a later deadline was already recorded.
            scheduleServiceShutdown(TimeUnit.MINUTES.toMillis(1));

            // Skipped while recording or searching, so setup does not report an idle or suspended
            // state over those.
            ServiceState state = listener.getServiceState();
            if (state != ServiceState.ACTIVE_RECORDING
                    && state != ServiceState.ACTIVE_SEARCHING) {
                notifyNonStartReasons();
            }

            broadcastServiceRunning(true);

            tripUploader.start();

            // The watchdog is notified once, 15 seconds after setup; nothing here reschedules it.
            sendEmptyMessageDelayed(EVENT_NOTIFY_WATCHDOG, 15000);

            CLog.v(TAG, "onLooperPrepared end");
        }

        /**
         * Computes the state and reads the non-start reasons on the service thread, then hands
         * both to notifyListener, which compares and delivers them on the main thread.
         */
        private void notifyNonStartReasons() {
            ServiceState newState = computeServiceState();
            List<NonStartReasons> nonStartReasons = nonStartManager.getNonStartReasons();
            notifyListener(newState, nonStartReasons);
        }

        /**
         * Holds a partial wake lock for 240000 ms (4 minutes) and sets the engine rate to 1 when
         * phone telematics logging is enabled, else 0. If setRate throws, recordingHigh stays
         * false, so a later call tries again. Heartbeats during a drive renew the wake lock.
         */
        private synchronized void setRecordingHigh() {
            if (!recordingHigh) {
                CLog.v(TAG, "Setting recordingLevel to HIGH");
                wakeLock.acquire(240_000);
                try {
                    env.getFilterEngine()
                            .setRate(AppConfiguration.isPhoneTelematicsLoggingEnabled() ? 1 : 0);
                } catch (Exception e) {
                    CLog.e(TAG,
                            "exception thrown when trying to set rate in filterengine: " + e.getMessage());
                    throw new FilterEngineException(e);
                }
                recordingHigh = true;
            } else {
                CLog.v(TAG, "recordingLevel already HIGH");
            }
        }

        /**
         * Holds the wake lock for another 60000 ms rather than releasing it, then sets the engine
         * rate to 0. Does nothing when already low.
         */
        private synchronized void setRecordingLow() {
            if (recordingHigh) {
                CLog.v(TAG, "Setting recordingLevel to LOW");
                wakeLock.acquire(60_000);
                try {
                    env.getFilterEngine().setRate(0);
                } catch (Exception e) {
                    CLog.e(TAG,
                            "exception thrown when trying to set rate in filterengine: " + e.getMessage());
                    throw new FilterEngineException(e);
                }
                recordingHigh = false;
            } else {
                CLog.v(TAG, "recordingLevel already LOW");
            }
        }

        /**
         * Any non-empty API key marks the app as passcoded; in this class the flag is only logged.
         */
        private void checkPasscoded() {
            if (!env.getConfiguration().getApiKey().equals("")) {
                passcoded = true;
                CLog.d(TAG, "app has been passcoded");
            } else {
                CLog.d(TAG, "app has not been passcoded");
            }
        }

        /**
         * Checks aborting under the outer instance's lock, runs one-time setup on the first
         * message, then dispatches on msg.what. Exceptions from setup or from a case propagate out
         * of this method.
         */
        @Override
        public void handleMessage(Message msg) {
            CLog.v(TAG, "Received " + msg);
            synchronized (TelematicsManager.this) {
                if (aborting) {
                    CLog.i(TAG,"Dropping " + msg + " because aborting");
                    return;
                }
            }
            if (!initialized) {
                onLooperPrepared2();
                initialized = true;
            }

            switch (msg.what) {
                case EVENT_ON_AUTH: {
                    setEvent("ON_AUTH");
                    authenticated = true;
                    break;
                }
                // Losing auth ends a running drive and re-runs detector setup through
                // deregisterDevice.
                case EVENT_ON_NO_AUTH: {
                    setEvent("ON_NO_AUTH");
                    authenticated = false;
                    deregisterDevice();
                    break;
                }

                case EVENT_HEARTBEAT: {
                    setEvent("HEARTBEAT");

                    // Removing pending heartbeats before re-queuing keeps exactly one heartbeat
                    // outstanding, even when a drive start or stop has already queued one.
                    removeMessages(EVENT_HEARTBEAT);
                    sendEmptyMessageDelayed(EVENT_HEARTBEAT, 60000);

                    // geofence check
                    boolean validCountryNow = geofenceChecker.isValidCountry();
                    // Acts only on a change. Any change while a drive is flagged queues an
                    // INVALID_LOCATION stop, and each change records a VALID_COUNTRY or
                    // INVALID_COUNTRY device event.
                    if (validCountry != validCountryNow) {
                        CLog.i(TAG, "isValidCountry " + validCountry + "->" + validCountryNow);
                        validCountry = validCountryNow;

                        if (CmtService.isInDrive()) {
                            CLog.i(TAG, "Stopping drive because we have left a valid country");
                            sendStartStop(DriveStartStopMethod.INVALID_LOCATION);
                        }
                        if (validCountryNow) {
                            env.getEventsManager().record(DeviceEvent.VALID_COUNTRY);
                        } else {
                            env.getEventsManager().record(DeviceEvent.INVALID_COUNTRY);
                        }
                    }

                    // During a drive in a valid country each heartbeat renews a 2 minute location
                    // request and a 4 minute wake lock; with a 60 second heartbeat both stay held
                    // between beats.
                    if (CmtService.isInDrive() && validCountryNow) {
                        CLog.d(TAG, "Refreshing wake lock");
                        locationManager.refreshLocationRequest(2 * 60_000);
                        wakeLock.acquire(4 * 60_000);
                        TupleWriter.writeMarker(env.getContext(),"heartbeat");
                        startTickScheduler.onHeartbeat();
                        endTickScheduler.onHeartbeat();

                        // Drives started manually are not passed to the trip starter's heartbeat.
                        if (CmtService.getStartMethod() != DriveStartStopMethod.MANUAL) {
                            tripStarter.onHeartbeat();
                        }
                    }
                    break;
                }
                // Decides whether the service may stop. The first matching condition keeps it
                // alive: a drive, foreground preference, a start command within 30 seconds with
                // the flag clear, an active impact monitor, an on-duty fleet user, or a connected
                // or connecting tag. Only when none match is the service stopped. Example: a start
                // command 20 seconds ago with the flag clear keeps it alive; 40 seconds ago it
                // falls through to the later checks.
                case EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT: {
                    setEvent("BACKGROUND_SERVICE_LIMIT_TIMEOUT");

                    long elapsed = Clock
                            .elapsedRealtime() - lastStartCommandMs;

                    CLog.v(TAG,
                            "BACKGROUND_SERVICE_LIMIT_TIMEOUT "
                                    + "******** inDrive=" + CmtService.isInDrive()
                                    + " fgMode=" + env.getConfiguration().isRunningServiceInForegroundPreferred()
                                    + " fleetOnDuty=" + (env.getConfiguration()
                                    .isFleetUser() && !fleetScheduleManager.isOffDuty())
                                    + " impact=" + sensorHub.isActive()
                                    + " tagConn=" + TagController.isConnected()
                                    + " elapsed=" + elapsed);

                    // Each of these conditions keeps the service alive a while longer
                    if (CmtService.isInDrive()) {
                        CLog.di(TAG, "bgtimeout", "in drive");
                    } else if (env.getConfiguration().isRunningServiceInForegroundPreferred()) {
                        CLog.di(TAG, "bgtimeout", "isRunningServiceInForegroundPreferred");
                    } else if (elapsed < BACKGROUND_TIMEOUT_MS
                            && !backgroundTimeoutFlag) {
                        CLog.di(TAG, "bgtimeout", "elapsed");
                    } else if (sensorHub.isActive()) {
                        CLog.di(TAG, "bgtimeout", "impact");
                    } else if (env.getConfiguration()
                                  .isFleetUser() && !fleetScheduleManager.isOffDuty()) {
                        CLog.di(TAG, "bgtimeout", "fleet");
                    } else if (TagController.isConnected()) {
                        CLog.di(TAG, "bgtimeout", "tagConnected");
                    } else if (TagController.isConnecting()) {
                        CLog.di(TAG, "bgtimeout", "tagConnecting");
                    } else {
                        stopService("BACKGROUND_SERVICE_LIMIT_TIMEOUT");
                        return;
                    }

                    // Surviving clears the flag and asks for another check in 30 seconds through
                    // scheduleServiceShutdown, which ignores the request if a later deadline is
                    // already recorded.
                    backgroundTimeoutFlag = false;
                    scheduleServiceShutdown(30_000);
                    break;
                }

                // Repeats every 10 seconds while a drive is flagged; the first ping is scheduled
                // at drive start and the chain ends when a ping finds no drive.
                case EVENT_IN_TRIP_PING: {
                    setEvent("IN_TRIP_PING");
                    impactDetector.ping();

                    if (CmtService.isInDrive()) {
                        scheduleTripPing();
                    }
                    break;
                }
                // Fires 5 minutes after a sensed tag unless a newer sensed tag or a tag start
                // carrying a status removed it. It queues a tag stop through the normal
                // START_STOP_CHANGE path, numbered from sequenceCount.
                case EVENT_ACTION_TAG_SENSED_TIMEOUT: {
                    setEvent("ACTION_TAG_SENSED_TIMEOUT");
                    CLog.i(TAG,
                            "Trip not started after sensing tag. Stopping.");
                    Message m = obtainMessage(EVENT_ON_INTENT_RECEIVED,
                            new Intent("com.talvario.action.START_STOP_CHANGE").putExtra("com.talvario.extra.START_STOP_CHANGE",
                                    StartStopTuple.getTagStop(
                                            true).setCount(sequenceCount++)));
                    sendMessage(m);
                    break;
                }

                // Start commands and local broadcasts share onReceiveIntent; the two codes differ
                // only in the event name recorded.
                case EVENT_ON_START_COMMAND: {
                    setEvent("ON_START_COMMAND");
                    onReceiveIntent((Intent) msg.obj);
                    break;
                }
                case EVENT_ON_INTENT_RECEIVED: {
                    setEvent("ON_INTENT_RECEIVED");
                    onReceiveIntent((Intent) msg.obj);
                    break;
                }

                case EVENT_NOTIFY_WATCHDOG: {
                    setEvent("NOTIFY_WATCHDOG");
                    tripStore.notifyWatchdog();
                    break;
                }

                // Broadcasts the drive's start tuple, then queues a new message for the next
                // minute. A new Message is obtained because the looper recycles msg after
                // handleMessage returns. The chain stops when a drive stop removes
                // EVENT_ACTIVE_TRIP_PING.
                case EVENT_ACTIVE_TRIP_PING: {
                    setEvent("ACTIVE_TRIP_PING");
                    env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTIVE_TRIP_PING")
                            .putExtra("com.talvario.extra.START_STOP_CHANGE", (StartStopTuple)msg.obj));

                    msg = obtainMessage(EVENT_ACTIVE_TRIP_PING, msg.obj);
                    serviceHandler.sendMessageDelayed(msg, ACTIVE_PING_INTERVAL_MS);
                    break;
                }

                // Rewrites the drive's start tuple with the next sequence number, plus its
                // raw-mode tuple if present, and repeats at the configured tick interval; an
                // interval of 0 or less makes it a single tick. The same tuple objects are reused,
                // so each write changes the count on the shared start tuple.
                case EVENT_PUSH_DRIVE_START_TICK: {
                    setEvent("PUSH_DRIVE_START_TICK");
                    StartStopRequest tuple = (StartStopRequest) msg.obj;

                    tuple.startStop.setCount(sequenceCount++);

                    TupleWriter.write(env.getContext(), tuple.startStop);
                    if (tuple.rawMode != null) {
                        TupleWriter.write(tuple.rawMode);
                    }

                    long repeatIntervalMs = env.getInternalConfiguration().getTickRepeatIntervalMs();
                    if (repeatIntervalMs > 0) {
                        // A new request wrapping the same tuples, since msg itself is recycled
                        // after dispatch.
                        Message fwd = obtainMessage(msg.what,
                                new StartStopRequest(tuple.startStop, tuple.rawMode));
                        serviceHandler.sendMessageDelayed(fwd, repeatIntervalMs);
                    }
                    break;
                }
                // Pushes the tag status as JSON under the tag_status key to the filter engine. The
                // first push is sent immediately when the tag trip connects; repeats follow at the
                // tick interval while it is positive. A push failure is rethrown, which also stops
                // the repetition.
                case EVENT_PUSH_TAG_STATUS_TICK: {
                    setEvent("PUSH_TAG_STATUS_TICK");
                    TagStatus tagStatus = (TagStatus) msg.obj;

                    long repeatIntervalMs = env.getInternalConfiguration().getTickRepeatIntervalMs();

                    try {
                        CLog.v(TAG, "pushJson: tag_status:" + GsonHelper.getGson().toJson(tagStatus));
                        env.getFilterEngine().pushJSON("tag_status", GsonHelper.getGson().toJson(tagStatus));
                    } catch (Exception e) {
                        CLog.e(TAG,
                                "exception thrown when trying to push tag_status json entry to filterengine",
                                e);
                        throw new FilterEngineException(e);
                    }

                    if (repeatIntervalMs > 0) {
                        Message fwd = obtainMessage(msg.what, msg.obj);
                        serviceHandler.sendMessageDelayed(fwd, repeatIntervalMs);
                    }
                    break;
                }
                default: {
                    setEvent("UNKNOWN");
                    CLog.w(TAG, "received unhandled message");
                    break;
                }
            }
        }

        /**
         * Removing first keeps a single pending ping, so repeated calls restart the 10 second
         * countdown instead of adding pings.
         */
        public void scheduleTripPing() {
            removeMessages(EVENT_IN_TRIP_PING);
            sendEmptyMessageDelayed(EVENT_IN_TRIP_PING,
                    10_000);
        }

        // Called for both global and local intents
        private void onReceiveIntent(Intent intent) {
            // Handles every action, from global broadcasts directly and from start commands and
            // local broadcasts through messages. Notify-listener and stop-service actions are
            // handled even when unauthenticated; every other action is dropped until
            // authenticated.
            String action = intent.getAction();
            CLog.d(TAG, "onReceiveIntent thread=" + Thread.currentThread().getName() + " action=" + action);
            if (action == null) {
                CLog.e(TAG,"onReceiveIntent: null action");
                return;
            }
            setEvent(action);

            // bypasses auth check
            if (action.equals("com.talvario.action.ACTION_NOTIFY_LISTENER")) {
                CLog.d(TAG, "Notify Listener");
                notifyNonStartReasons();
                return;
            }

            // bypasses auth check
            if (action.equals("com.talvario.action.ACTION_STOP_SERVICE")) {
                // Delay codes: 0 runs the background-timeout check now, so the keep-alive
                // conditions still apply; 1 stops the service unconditionally; 2 schedules a check
                // in 30 seconds. A missing extra means 0, and any other value does nothing.
                int serviceStopDelay = intent.getIntExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY", 0);

                CLog.i(TAG, "Received intent to stop service, delay=" + serviceStopDelay);
                switch (serviceStopDelay) {
                    case 0:
                        removeMessages(EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT);
                        sendEmptyMessage(
                                EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT);
                        break;
                    case 1:
                        stopService("ACTION_STOP_SERVICE");
                        break;
                    case 2:
                        scheduleServiceShutdown(30_000);
                        break;
                }
                return;
            }

            // check auth
            if (!authenticated) {
                CLog.di(TAG, "onReceiveIntent", "NOAUTH");
                return;
            }

            switch (action) {
                case "action.ACTION_BATTERY_STATUS": {
                    CLog.v(TAG, "Battery level change: ok=" + intent.getExtras()
                            .getBoolean("extra.EXTRA_IS_RECORDING_ACTIVE"));
                    // Battery changes can add or remove non-start reasons, so the state is
                    // recomputed and reported.
                    notifyNonStartReasons();
                    break;
                }

                case Intent.ACTION_SCREEN_ON: {
                    CLog.v(TAG, "screen on received");
                    // Screen on, screen off and user present all ping the impact detector through
                    // the same call.
                    impactDetector.onScreenEvent();
                    break;
                }
                case Intent.ACTION_SCREEN_OFF: {
                    CLog.v(TAG, "screen off received");
                    impactDetector.onScreenEvent();
                    break;
                }

                case Intent.ACTION_USER_PRESENT: {
                    CLog.v(TAG, "screen: user present received");
                    impactDetector.onScreenEvent();
                    env.getEventsManager().record(DeviceEvent.USER_PRESENT);
                    break;
                }
                case Intent.ACTION_POWER_CONNECTED:
                case Intent.ACTION_POWER_DISCONNECTED: {
                    // Both power changes just refresh the battery monitor.
                    batteryMonitor.update();
                    break;
                }
                case Intent.ACTION_SHUTDOWN: {
                    // Records the device shutdown as a UI tuple; nothing else is stopped here.
                    TupleWriter.write(new UITuple(UITuple.UIEvent.SHUTDOWN));
                    break;
                }
                case "com.talvario.action.CONFIGURATION_CHANGED": {
                    // Detector selection may have changed, so the trip starter and tag controller
                    // are re-enabled to match before the state is recomputed.
                    reinitializeDrivingDetector();
                    notifyNonStartReasons();
                    break;
                }

                case "com.talvario.action.ACTION_UI_SETTING_CHANGED": {
                    redisplayState();
                    // Setting the flag skips the 30 second grace period on the next timeout check.
                    // If the user no longer prefers a foreground service, that check runs
                    // immediately.
                    backgroundTimeoutFlag = true;
                    if (!env.getConfiguration().isUserPreferenceServiceForeground()) {
                        serviceHandler.removeMessages(EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT);
                        serviceHandler.sendEmptyMessage(EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT);
                    }
                    break;
                }
                case "com.talvario.action.TAG_SENSED": {
                    // A missing MAC or an already running drive ends handling. Otherwise a 5
                    // minute give-up timer and a 60 second shutdown check are scheduled, and
                    // control continues into the START_STOP_CHANGE case with a tag start tuple.
                    CLog.d(TAG, "ACTION_TAG_SENSED");
                    String tagMacAddr = intent.getStringExtra("extra.TAG_CONNECTED_MAC");
                    if (tagMacAddr == null) {
                        CLog.e(TAG,
                                "ACTION_TAG_SENSED missing EXTRA_TAG_CONNECTED_MAC");
                        return;
                    }

                    RecordingDrive currentDrive = tripTracker.getCurrentDrive();
                    if (currentDrive != null) {
                        CLog.i(TAG, "ACTION_TAG_SENSED: currently recording trip with " + currentDrive.tagMacAddress + (!tagMacAddr.equals(currentDrive.tagMacAddress) ? " but sensed " + tagMacAddr : ""));
                        return;
                    }
                    removeMessages(EVENT_ACTION_TAG_SENSED_TIMEOUT);
                    // stop the trip if it hasn't started within 5 minutes
                    sendEmptyMessageDelayed(
                            EVENT_ACTION_TAG_SENSED_TIMEOUT, 5 * 60_000);

                    scheduleServiceShutdown(60_000);
                    // falls through: a sensed tag starts a tag trip
                }

                case "com.talvario.action.START_STOP_CHANGE": {
                    // For a sensed tag this is the MAC read above with CR and LF removed; for
                    // START_STOP_CHANGE it is replaced by the tag status's MAC when a status extra
                    // is present.
                    String plate = VeracodeKt.stripCrlf(intent.getStringExtra("extra.TAG_CONNECTED_MAC"));
                    StartStopTuple tuple;
                    TagStatus tagStatus = null;

                    // The action check tells a real START_STOP_CHANGE apart from the case entered
                    // from TAG_SENSED.
                    if ("com.talvario.action.START_STOP_CHANGE".equals(action)) {
                        tuple = intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE");
                        if (intent.hasExtra("com.talvario.extra.TAG_STATUS")) {
                            String tsTxt = intent.getStringExtra("com.talvario.extra.TAG_STATUS");
                            // The status arrives as JSON text and is parsed with the shared Gson
                            // instance.
                            tagStatus = GsonHelper.getGson()
                                    .fromJson(tsTxt, new TypeToken<TagStatus>() {}.getType());
                            plate = tagStatus.getTagMacAddress();
                        }
                    } else { // sensed tag
                        tuple = StartStopTuple.getTagStart();
                    }

                    // A high-level tag start needs either a parsed tag status or a MAC to tie the
                    // drive to; with neither, the request is dropped.
                    if ((tuple.method == DriveStartStopMethod.TAG)
                            && (tuple.level == RecordingLevel.HIGH)
                            && (tagStatus == null) && (plate == null)) {
                        CLog.e(TAG,
                                "OOOPS! No tag status or address were available at trip start!");
                        break;
                    }

                    CLog.v(TAG, "START_STOP_CHANGE " + tuple);

                    RecordingLevel level = tuple.level;
                    // plate was taken from this TagStatus above and is compared with the running
                    // drive's tag address. If they match, this is a reconnection.
                    // The status is recorded, its tick is restarted, the intent is forwarded, and
                    // the recording level is left unchanged.
                    if ("com.talvario.action.START_STOP_CHANGE".equals(action)
                            && tuple.method == DriveStartStopMethod.TAG
                            && tuple.level == RecordingLevel.HIGH && tagStatus != null) {
                        // A tag start carrying a status always cancels the sensed-tag timer,
                        // whether or not a running drive is found.
                        removeMessages(EVENT_ACTION_TAG_SENSED_TIMEOUT);

                        RecordingDrive currentDrive =
                                tripTracker.getCurrentDrive();
                        // A match means the drive already runs for this tag, so the level change
                        // and new drive below are skipped.
                        if (currentDrive != null && plate.equals(currentDrive.tagMacAddress)) {
                            CLog.i(TAG,
                                    "ACTION_START_STOP_CHANGE: trip for " + plate + " has connected");
                            tripTracker.onTagTripConnection(tagStatus);
                            removeMessages(EVENT_PUSH_TAG_STATUS_TICK);
                            sendMessage(
                                    obtainMessage(EVENT_PUSH_TAG_STATUS_TICK, tagStatus));
                            CLog.i(TAG,
                                    "Tag Status JSON: " + GsonHelper.getGson().toJson(tagStatus));
                            intent.setClass(env.getContext(), BgTripReceiver.class);
                            env.getContext().sendBroadcast(intent);
                            break;
                        }
                        CLog.i(TAG,
                                "ACTION_START_STOP_CHANGE: did not find existing trip for " + plate);
                    }

                    // Automatic and tag starts are rejected while any non-start reason exists;
                    // manual starts are exempt, and stops are never rejected here.
                    if ((level == RecordingLevel.HIGH)
                            && (tuple.method != DriveStartStopMethod.MANUAL)) {
                        List<NonStartReasons> nonStartReasons = nonStartManager.getNonStartReasons();
                        if (!nonStartReasons.isEmpty()) {
                            DebugUtils.toast(env.getContext(), TAG,
                                    "start trip rejected: " + StringUtils.getString(
                                            nonStartReasons), false);
                            break;
                        }
                    }

                    // Automatic and tag methods are the stops that a manual start is protected
                    // against.
                    boolean isStop =
                            (tuple.method == DriveStartStopMethod.AUTOMATIC) || (tuple.method
                                    == DriveStartStopMethod.TAG);
                    // A drive started manually is not ended by an automatic or tag stop; it needs
                    // a stop of another method, such as manual or forced.
                    if (level == RecordingLevel.LOW && isStop && CmtService.getStartMethod() == DriveStartStopMethod.MANUAL) {
                        CLog.i(TAG, "last start was manual so not stopping");
                        break;
                    }

                    // Drops requests that would not change state: HIGH while a drive is flagged,
                    // or LOW while none is. Example: LOW with no drive gives false == false, which
                    // is true, so it is ignored.
                    if (level == RecordingLevel.HIGH == CmtService.isInDrive()) {
                        CLog.w(TAG, "Received " + level + " when already "
                                + level);
                        break;
                    }

                    tripRecorder.mark(TAG, "START_STOP");

                    anomalyChecker.setInDrive(level == RecordingLevel.HIGH);

                    // On start the current battery drain rate is stamped onto the tuple; on stop
                    // the battery monitor discards its point.
                    if (level == RecordingLevel.HIGH) {
                        tuple.batteryDrainRate = batteryMonitor.getBatteryDrainRate();
                    }
                    else
                    {
                        batteryMonitor.discardBatteryPoint();
                    }
                    // The trip tracker assigns the drive id for both starts and stops; it is used
                    // below for analytics, raw mode and toasts.
                    tuple.driveId = tripTracker.changeRecordingLevel(tuple, plate);

                    RawModeTuple rawModeTuple = null;
                    if (level == RecordingLevel.HIGH) {
                        // The drive database is flushed before raw mode is derived for the new
                        // drive id; the engine is then reconfigured with that raw-mode flag.
                        driveDb.flush();
                        rawModeTuple = tripTracker.filterEngineRawMode(tuple.driveId);
                        env.getFilterEngineWrapper()
                                .reconfigureFilterEngineIfNecessary(rawModeTuple.rawMode);
                    }

                    // The drive flag must be updated before activateRecordingLevel, which derives
                    // the level from CmtService.isInDrive rather than from the tuple.
                    if (level == RecordingLevel.HIGH) {
                        CmtService.setDriveStarted(tuple.method);
                        // Reset so the start tuple written below is number 1.
                        sequenceCount = 1;
                        // Analytics receive the drive id with every dash removed.
                        analyticsManager.logStartDrive(tuple.driveId.replaceAll("-", ""));
                    } else {
                        CmtService.setDriveStopped();
                        analyticsManager.logStopDrive(tuple.driveId.replaceAll("-", ""));
                    }

                    activateRecordingLevel(tuple.method);

                    tuple.setCount(sequenceCount++);
                    TupleWriter.write(env.getContext(), tuple);
                    if (rawModeTuple != null) {
                        TupleWriter.write(rawModeTuple);
                    }

                    // A positive start-tick delay schedules the first repeated start tick; 0 or
                    // less disables start ticks for this drive.
                    if (level == RecordingLevel.HIGH) {
                        long rate = env.getInternalConfiguration().getStartTickDelayMs();
                        if (rate > 0) {
                            serviceHandler.sendMessageDelayed(
                                    obtainMessage(EVENT_PUSH_DRIVE_START_TICK,
                                            new StartStopRequest(tuple, rawModeTuple)), rate);
                        }

                        // For a tag trip the tracker is told about the connection and the tag
                        // status ticks begin immediately.
                        if (tagStatus != null) {
                            tripTracker.onTagTripConnection(tagStatus);
                            removeMessages(EVENT_PUSH_TAG_STATUS_TICK);
                            sendMessage(
                                    obtainMessage(EVENT_PUSH_TAG_STATUS_TICK, tagStatus));
                            CLog.i(TAG,
                                    "Tag Status JSON: " + GsonHelper.getGson().toJson(tagStatus));
                        }
                    } else {
                        // Stopping cancels both tick chains so no tick outlives its drive.
                        removeMessages(
                                EVENT_PUSH_DRIVE_START_TICK);
                        removeMessages(EVENT_PUSH_TAG_STATUS_TICK);
                    }

                    DebugUtils.toast(env.getContext(), TAG,
                            (level == RecordingLevel.HIGH ? "Starting " : "Stopping ")
                                    + tuple.method + " trip! driveid=" + StringUtils.getShortenedString(
                                    tuple.driveId) + (tuple.cannedTripIdentifier != null ? " can="
                                    + tuple.cannedTripIdentifier + " " : "")
                                    + (tuple.trigger != null ? " " + tuple.trigger
                                    : ""), false);

                    notifyNonStartReasons();

                    // Carries the level and, for tag trips, the tag MAC and trip count. On a start
                    // it is sent at once below; on a stop only after the tick upload finishes.
                    Intent local = new Intent("com.talvario.action.RECORDING_STATE_CHANGE");
                    local.putExtra("com.talvario.extra.RECORDING_STATE_CHANGE_DATA", (Parcelable) level);

                    if (tagStatus != null) {
                        local.putExtra("com.talvario.extra.EXTRA_RECORDING_TAG_MAC_ADDRESS",
                                tagStatus.getTagMacAddress());
                        local.putExtra("com.talvario.extra.EXTRA_RECORDING_TAG_TRIP_NUMBER",
                                tagStatus.getTripCount());
                    }

                    // Captured for the upload callback below.
                    final Intent finalLocal = local;

                    CLog.d(TAG, "sent ACTION_RECORDING_STATE_CHANGE broadcast mode=" + level);

                    impactDetector.onRecordingLevelChanged();

                    // Start-side steps: log engine time, notify the tick uploader, flush tuples,
                    // refresh battery, ping the impact detector, then start trip pings, tick
                    // schedulers, upload scheduler and live tracking before broadcasting the state
                    // change.
                    if (level == RecordingLevel.HIGH) {
                        env.getFilterEngineWrapper().logCurrentTime();
                        tickUploader.onTripStart();

                        TupleWriter.flush();

                        batteryMonitor.update();
                        impactDetector.ping();

                        // A rooted device is recorded as a device event on every drive start.
                        if (RootUtil.isDeviceRooted()) {
                            env.getEventsManager()
                                    .record(DeviceEvent.DEVICE_IS_JAILBROKEN);
                        }

                        scheduleTripPing();

                        startTickScheduler.onTripStart();
                        endTickScheduler.onTripStart();
                        tripUploadScheduler.onTripStart();
                        liveTracker.onTripStart(tuple,
                                plate);

                        env.getLocalBroadcastManager().sendBroadcast(finalLocal);
                        // First active-trip ping one minute after the start.
                        Message m = Message.obtain();
                        m.what = EVENT_ACTIVE_TRIP_PING;
                        m.obj = tuple;
                        serviceHandler.sendMessageDelayed(m, ACTIVE_PING_INTERVAL_MS);
                    } else {
                        // On a stop, the state-change and trip-list broadcasts wait for the tick
                        // upload result. If nothing was uploaded, a stop-service request is
                        // broadcast with delay code 2 for external detectors (a 30 second check)
                        // or 0 otherwise (check now); after an upload a 30 second check is
                        // scheduled directly.
                        tickUploader.onTripStop(tuple, new TickUploadCallback() {
                            @Override
                            public void finished(boolean uploaded) {
                                env.getLocalBroadcastManager().sendBroadcast(finalLocal);
                                Intent listChanged = new Intent("com.talvario.action.LOCAL_TRIP_LIST_CHANGED");
                                env.getLocalBroadcastManager().sendBroadcast(listChanged);

                                if (!uploaded) {
                                    Intent intent = new Intent("com.talvario.action.ACTION_STOP_SERVICE");
                                    intent.putExtra("com.talvario.extra.EXTRA_STOP_SERVICE_DELAY",
                                            (env.getConfiguration()
                                                    .getActiveDriveDetector() == DriveDetectorType.EXTERNAL_ONLY
                                                    || env.getConfiguration()
                                                    .getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG)
                                                    ? 2
                                                    : 0);

                                    env.getLocalBroadcastManager().sendBroadcast(intent);
                                } else {
                                    scheduleServiceShutdown(30_000);
                                }
                            }
                        });

                        startTickScheduler.onTripStop();
                        endTickScheduler.onTripStop();
                        tripUploadScheduler.onTripStop();

                        liveTracker.onTripEnd();

                        serviceHandler.removeMessages(
                                EVENT_ACTIVE_TRIP_PING);
                    }

                    // Reset after every start or stop so the next heartbeat compares against a
                    // valid country again.
                    validCountry = true;

                    // The next heartbeat is pulled in to 30 seconds after the change, replacing
                    // whatever was pending.
                    removeMessages(
                            EVENT_HEARTBEAT);
                    sendEmptyMessageDelayed(EVENT_HEARTBEAT, 30000);

                    // Only a real START_STOP_CHANGE is forwarded, as an explicit broadcast to
                    // BgTripReceiver; a start that came from a sensed tag is not.
                    if ("com.talvario.action.START_STOP_CHANGE".equals(action)) {
                        intent.setClass(env.getContext(), BgTripReceiver.class);
                        env.getContext().sendBroadcast(intent);
                    }
                    break;
                }

                case "com.talvario.action.ACTION_TAG_CONNECTION_CHANGED": {
                    CLog.d(TAG, "ACTION_TAG_CONNECTION_CHANGED");
                    // A missing extra counts as connected. Only a connection extends the lifetime,
                    // by a 60 second check.
                    boolean connected = intent.getBooleanExtra("extra.TAG_CONNECTED_STATE", true);
                    if (connected) {
                        scheduleServiceShutdown(60_000);
                    }
                    break;
                }
                case "com.talvario.action.ACTION_BT_AUTO": {
                    // Intents that BtAutoEvent cannot turn into an event are ignored.
                    BtAutoEvent evt = BtAutoEvent.fromIntent(intent);
                    if (evt != null) {
                        CLog.i(TAG, "BtAuto " + evt);
                        impactDetector.ping();
                    }

                    break;
                }
                case "com.talvario.action.ACTION_LOCATION_RECEIVED": {
                    Location location = intent.getParcelableExtra("location");
                    if (location != null) {
                        com.talvario.sdk.tuple.Location tlocation =
                                new com.talvario.sdk.tuple.Location(location);
                        CLog.v(TAG, "ACTION_LOCATION_RECEIVED " + tlocation);
                        // Only GPS fixes reach the trip tracker and trip starter; other locations
                        // are only logged.
                        if (tlocation.gps) {
                            tripTracker.updateCurrentDriveLocation(tlocation);
                            tripStarter.onLocation(tlocation);
                        }
                    }
                    break;
                }

                case "com.talvario.action.APP_FOREGROUND": {
                    boolean isForeground = intent.getExtras()
                            .getBoolean("com.talvario.extra.APP_FOREGROUND");
                    CLog.v(TAG, "App is foreground=" + isForeground);
                    // Coming to the foreground marks the device not still and refreshes the
                    // battery.
                    if (isForeground) {
                        stillnessDetector.setNotStill(
                                StillnessDetector.Trigger.APP_FG);
                        batteryMonitor.update();
                    }
                    break;
                }
                case "com.talvario.action.LOG_USER_ACTION": {
                    String userAction =
                            intent.getExtras().getString("com.talvario.extra.LOG_USER_ACTION");

                    // QUOTE_REQUESTED is the only recognized user action; others are logged as
                    // unknown.
                    if ("QUOTE_REQUESTED".equals(userAction)) {
                        env.getEventsManager().record(DeviceEvent.QUOTE_REQUESTED);
                        CLog.i(TAG, "QUOTE_REQUESTED");
                    } else {
                        CLog.w(TAG, "Log user action unknown=" + userAction);
                    }
                    break;
                }
                case "com.talvario.action.ACTION_RECORDING_SCHEDULE_CHANGED":
                case "com.talvario.fleet.action.ACTION_RECORDING_SCHEDULE_PERIOD_ENDED": {
                    CLog.d(TAG, "Fleet recording schedule changed or ended");
                    // Schedule changes re-send the current listener state without recomputing it.
                    redisplayState();
                    break;
                }

                case "com.talvario.cms.action.ACTION_USER_ACTIVITY_RECEIVED": {
                    CLog.v(TAG, "Received ACTION_USER_ACTIVITY_DATA");

                    // The CMS provider extracts the activity from the intent and the trip starter
                    // receives it.
                    UserActivity activity = cmsProvider.getUserActivity(intent);
                    tripStarter.onUserActivity(activity);

                    break;
                }

                case "com.talvario.action.ACTION_TRIP_START_DETECTED": {
                    // A missing belief extra defaults to AM's value, which reaches the default
                    // branch below; an integer that valueOf cannot map gives null and is only
                    // logged.
                    int intBelief = intent.getIntExtra("com.talvario.EXTRA_TRIP_START_DETECTED_BELIEF", DetectorBelief.AM.getValue());
                    DetectorBelief belief = DetectorBelief.valueOf(intBelief);

                    if (belief != null) {
                        CLog.i(TAG, "Received ACTION_TRIP_START_DETECTED, belief=" + belief);
                        long serviceTTL = 0;
                        // DR starts a phone-only trip unless a drive is flagged or recording is
                        // disabled, in which case the method returns without scheduling anything.
                        // PB holds the wake lock for the configured TTL and extends the service by
                        // the same TTL, clamped to 10 minutes. ND only logs. Any other belief
                        // holds the wake lock 60 seconds, starts location searching and extends 30
                        // seconds.
                        switch (belief) {
                            case DR: {
                                if (CmtService.isInDrive()) {
                                    return;
                                }
                                PhoneOnlyStartReason reason = PhoneOnlyStartReason.UNKNOWN;

                                if (intent.hasExtra("com.talvario.EXTRA_TRIP_START_DETECTED_START_REASON")) {
                                    // The reason extra is cast from its serialized form; UNKNOWN
                                    // is used when absent.
                                    reason = (PhoneOnlyStartReason) intent.getSerializableExtra(
                                            "com.talvario.EXTRA_TRIP_START_DETECTED_START_REASON");
                                }
                                boolean noLoEnabled = intent.getBooleanExtra(
                                        "com.talvario.EXTRA_TRIP_START_DETECTED_NO_LO", false);

                                if (!nonStartManager.isTripRecordingEnabled()) {
                                    CLog.w(TAG, "notifyAutoStart: trip recording disabled " + reason);
                                    return;
                                }

                                tripStarter.onTripStartDetected(reason, noLoEnabled);

                                serviceTTL = 30_000;
                                break;
                            }
                            case PB: {
                                serviceTTL = env.getInternalConfiguration().getPossibleDriveTtlMs();
                                wakeLock.acquire(serviceTTL);
                                break;
                            }
                            case ND: {
                                CLog.w(TAG, "Received ACTION_TRIP_START_DETECTED with belief NOT_DRIVING");
                                break;
                            }
                            default: {
                                wakeLock.acquire(60_000);
                                locationManager.startSearching();
                                serviceTTL = 30_000;
                            }
                        }
                        // A TTL of 0, as after ND, schedules nothing.
                        if (serviceTTL > 0) {
                            scheduleServiceShutdown(serviceTTL);
                        }
                    } else {
                        CLog.w(TAG,
                                "Received ACTION_TRIP_START_DETECTED,  invalid EXTRA_TRIP_START_DETECTED_BELIEF=" + intBelief);
                    }
                    break;
                }

                default: {
                    CLog.w(TAG, "received unknown action=" + action);
                }
            }
        }

        /**
         * Queues a stop tuple of the given method as a START_STOP_CHANGE message, so it is handled
         * after the current message and passes through the same checks as any other stop.
         */
        private void sendStartStop(DriveStartStopMethod method) {
            Message msg = Message.obtain();
            msg.what = EVENT_ON_INTENT_RECEIVED;
            Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
            intent.putExtra("com.talvario.extra.START_STOP_CHANGE",
                    StartStopTuple.getStop(method));
            msg.obj = intent;
            sendMessage(msg);
        }

        /**
         * Clears the drive flag and drops to low recording directly, with a null method for
         * location updates, then re-runs detector setup. Because the flag is already cleared,
         * reinitializeDrivingDetector does not queue a second forced stop.
         */
        private void deregisterDevice() {
            CLog.i(TAG, "DeregisterDevice start");

            if (CmtService.isInDrive()) {
                CmtService.setDriveStopped();
                activateRecordingLevel(
                        null);

                CLog.i(TAG, "Stopped drive");
            }

            reinitializeDrivingDetector();

            notifyNonStartReasons();
            CLog.d(TAG, "DeregisterDevice end");
        }

        /**
         * The first match wins. Unauthenticated is always NO_AUTH. A drive gives ACTIVE_RECORDING,
         * or the reduced-power variant. When idle, checks run from searching down to low battery.
         * An active ImpactRecordingMonitor overrides every authenticated state. Example: searching with a low
         * battery gives ACTIVE_SEARCHING.
         */
        private ServiceState computeServiceState() {
            ServiceState state = ServiceState.NO_AUTH;

            if (authenticated) {
                if (CmtService.isInDrive()) {
                    state = ServiceState.ACTIVE_RECORDING;
                    // false is passed to isBatteryOk both here and in the idle low-battery check.
                    if (!batteryMonitor.isBatteryOk(false)
                            || standbyModeManager.isInStandby()
                            || BatteryOptimizationUtils.isInPowerSave(env.getContext())) {
                        state = ServiceState.ACTIVE_RECORDING_REDUCED_POWER;
                        CLog.v(TAG, "notifyListener: ACTIVE_RECORDING_REDUCED_POWER");
                    }
                } else { // no drive
                    state = ServiceState.ACTIVE_IDLE;

                    if (locationManager.isSearching()) {
                        state = ServiceState.ACTIVE_SEARCHING;
                    } else if (!nonStartManager.getNonStartReasons().isEmpty()) {
                        state = ServiceState.SUSPENDED;
                    } else if (!env.getConfiguration().isNoLoEnabled()
                            && !PermissionUtils.hasFullGpsPermissions(env.getContext())) {
                        state = ServiceState.ACTIVE_IDLE_LOCATION_PERMISSION_MISSING;
                    } else if (!env.getConfiguration().isNoLoEnabled() && !PermissionUtils.isGpsEnabled(
                            env.getContext())) {
                        state = ServiceState.ACTIVE_IDLE_LOCATION_DISABLED;
                    }
                    else if (!PermissionUtils.hasUserActivityPermissions(env.getContext())) {
                        state = ServiceState.ACTIVE_IDLE_ACTIVITY_RECOGNITION_PERMISSION_MISSING;
                    }
                    else if (standbyModeManager.isInStandby()) {
                        state = ServiceState.ACTIVE_IDLE_TAG_MODE_STANDBY;
                    } else if (BatteryOptimizationUtils.isInPowerSave(env.getContext())) {
                        state = ServiceState.ACTIVE_IDLE_TAG_MODE_POWER_SAVE;
                    } else if (!batteryMonitor.isBatteryOk(false)) {
                        state = ServiceState.ACTIVE_IDLE_TAG_MODE_LOW_BATTERY;
                    }
                }

                // Applied after the other checks, so an active impact monitor wins over both drive
                // and idle states.
                if (sensorHub.isActive()) {
                    state = ServiceState.ACTIVE_IMPACT;
                }
            }

            return state;
        }

        /**
         * Reads the level from CmtService.isInDrive, not from an argument, so callers set or clear
         * the drive flag first. High starts 2 minute drive location updates; low stops them with
         * the given method. Both paths run an anomaly check.
         */
        private void activateRecordingLevel(DriveStartStopMethod method) {
            RecordingLevel level =
                    (CmtService.isInDrive() ? RecordingLevel.HIGH : RecordingLevel.LOW);

            if (level == RecordingLevel.HIGH) {
                setRecordingHigh();
                locationManager.startDriveUpdates(2 * 60_000);
            } else {
                setRecordingLow();
                locationManager.stopDriveUpdates(method);
            }

            anomalyChecker.checkNow("start_stop");

            CLog.i(TAG, "activateRecordingLevelChange"
                    + " level=" + level
                    + " importance=" + BatteryOptimizationUtils.getAppImportance()
                    + " method=" + method);
        }

        /**
         * Re-sends the listener's current state on the main thread without comparing anything;
         * with no prior state it only logs.
         */
        private void redisplayState() {
            mainHandler.post(
                    () -> {
                        ServiceState cur = listener.getServiceState();
                        if (cur != null) {
                            CLog.i(TAG, "notifyListener: redisplay " + cur);
                            listener.onStateChanged(cur);
                        } else {
                            CLog.w(TAG, "notifyListener: redisplay failure because no prior state");
                        }
                    });
        }

        /**
         * Delivers on the main thread. A state counts as changed when it differs from the
         * listener's current state, or when it is SUSPENDED and the reasons list differs from the
         * last one delivered. Example: SUSPENDED with one reason, then SUSPENDED with two,
         * notifies again; ACTIVE_IDLE twice does not.
         */
        private void notifyListener(@NonNull ServiceState state, List<NonStartReasons> nonStartReasons) {
            mainHandler.post(
                    () -> {
                        ServiceState lastState = listener.getServiceState();
                        boolean changed = lastState != state || (state == ServiceState.SUSPENDED
                                && nonStartReasons != null
                                && !NonStartReasons.equalLists(nonStartReasons, lastNonStartReasons));

                        if (!changed) {
                            CLog.v(TAG, "notifyListener: " + state + " (unchanged)");
                        } else {
                            CLog.i(TAG, "notifyListener: " + lastState + " (" + lastNonStartReasons + ")" + "->" + state + " (" + nonStartReasons + ")");

                            lastNonStartReasons = nonStartReasons;
                            listener.onStateChanged(state);
                        }
                    }
            );
        }

        /**
         * Chooses which starter runs: TAG and EXTERNAL_WITH_TAG enable the tag controller,
         * PHONE_ONLY enables the trip starter, any other detector enables neither. With drive
         * detection inactive both are disabled, and a flagged drive gets a queued FORCED stop.
         */
        private void reinitializeDrivingDetector() {
            DriveDetectorType activeDriveDetector = env.getConfiguration().getActiveDriveDetector();

            boolean isDetectionActive = env.getUserManager().isDriveDetectionActive();

            CLog.i(TAG, "reinitializeDrivingDetector"
                    + " detector=" + activeDriveDetector
                    + " isDetectionActive=" + isDetectionActive
                    + " inDrive=" + CmtService.isInDrive()
                    + " " + (authenticated ? "AUTH" : "NOAUTH"));

            if (isDetectionActive) {
                if (activeDriveDetector == DriveDetectorType.TAG
                        || activeDriveDetector == DriveDetectorType.EXTERNAL_WITH_TAG) {
                    tripStarter.setEnabled(false);
                    tagController.setEnabled(true);
                } else if (activeDriveDetector == DriveDetectorType.PHONE_ONLY) {
                    tripStarter.setEnabled(true);
                    tagController.setEnabled(false);
                } else {
                    tripStarter.setEnabled(false);
                    tagController.setEnabled(false);
                }
            } else {
                if (CmtService.isInDrive()) {
                    CLog.i(TAG, "Stopping active trip");
                    sendStartStop(
                            DriveStartStopMethod.FORCED);
                }

                tripStarter.setEnabled(false);
                tagController.setEnabled(false);
            }
        }

        /**
         * Cancels the watchdog first. If the context is a Service it calls stopSelf; otherwise it
         * runs onDestroy at once, which sets aborting so later messages are dropped.
         */
        private void stopService(@NonNull String reason) {
            tripStore.cancel();
            Context context = env.getContext();
            if (context instanceof Service) {
                CLog.i(TAG, "stopSelf: " + reason);
                ((Service) context).stopSelf();
            } else {
                CLog.w(TAG,
                        "Cannot stopSelf because context is not a Service, trigger=" + reason);
                onDestroy();
            }
        }

        /**
         * Runs at most once, since deadlockAbort sets aborting on the first call. It disposes the
         * auth subscription, drops recording to low, releases the wake lock, ends any flagged
         * drive with FORCED, shuts down location and the tag controller, announces the service
         * stopped and detaches the engine listeners.
         */
        private void onDestroy() {
            if (deadlockAbort()) {
                return;
            }

            if (authDisposable != null && !authDisposable.isDisposed()) {
                authDisposable.dispose();
            }

            CLog.i(TAG, "onDestroy start, ran for " + (Clock.elapsedRealtime() - createdAtMs));

            // Lowering first means the activateRecordingLevel call below finds recording already
            // low and does not reacquire the wake lock after it has been released.
            setRecordingLow();

            if ((wakeLock != null) && wakeLock.isHeld()) {
                wakeLock.release();
            }

            if (CmtService.isInDrive()) {
                CmtService.setDriveStopped();
                activateRecordingLevel(
                        DriveStartStopMethod.FORCED);
            }

            locationManager.shutdown();

            broadcastServiceRunning(false);

            ServiceUtils.onServiceStopped(TAG, env.getContext());

            TagController.shutdown();

            try {
                env.getFilterEngine()
                        .setListeners(null, null);
            } catch (Exception e) {
                CLog.e(TAG, "exception thrown when trying to clear listeners from filterengine: "
                        + e.getMessage());
                // A failure to detach is rethrown, so the closing toast and log are skipped.
                throw new FilterEngineException(e);
            }

            DebugUtils.toast(env.getContext(), TAG, "Stopped Driving Monitor",
                    false);

            CLog.i(TAG, "onDestroy finished");
        }

        // Marks the handler as aborting; returns true if it already was.
        private boolean deadlockAbort() {
            // Uses the same monitor as the aborting check in handleMessage, because shutdown calls
            // onDestroy from a thread other than the service thread.
            synchronized (TelematicsManager.this) {
                if (aborting) {
                    return true;
                }
                aborting = true;
            }
            return false;
        }

        /**
         * Sent with true at the end of setup and with false in onDestroy.
         */
        public void broadcastServiceRunning(boolean serviceRunning) {
            Intent svcRunning = new Intent("com.talvario.action.ACTION_SERVICE_RUNNING");
            svcRunning.putExtra("com.talvario.extra.EXTRA_IS_SERVICE_RUNNING",
                    serviceRunning);
            env.getLocalBroadcastManager().sendBroadcast(svcRunning);
        }

        /**
         * Requests a background-timeout check after ms milliseconds. 0 is ignored and values above
         * 10 minutes are clamped. The deadline only moves later: with a check due in 60 seconds, a
         * 30 second request is ignored, while a 120 second request replaces the pending message.
         */
        public void scheduleServiceShutdown(long ms) {
            if (ms == 0) {
                return;
            }
            long maxMs = MAX_SHUTDOWN_DELAY_MS;
            if (ms > maxMs) {
                ms = maxMs;
            }

            // never pull an already scheduled shutdown forward
            long deadlineMs = Clock.elapsedRealtime() + ms;
            if (shutdownDeadlineMs > deadlineMs) {
                CLog.v(TAG,
                        "scheduleServiceShutdown " + ms + " ignored");
            } else {
                CLog.v(TAG, "scheduleServiceShutdown " + ms + " used");
                shutdownDeadlineMs = deadlineMs;
                removeMessages(EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT);
                sendEmptyMessageDelayed(EVENT_BACKGROUND_SERVICE_LIMIT_TIMEOUT, ms);
            }
        }
    }
}
