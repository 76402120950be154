/*
 * Turns impact events into alerts posted to a server, using two looper threads. The processor
 * thread subscribes to phone-only impacts, tag impacts and an auth secret stream. Each accepted
 * impact becomes a PhoneImpact or TagImpact session that builds an alert with filter-engine tick
 * history every 10 seconds until a delayed stop message ends it. Alerts go into a shared
 * concurrent deque that the network thread drains one at a time: it retries failures after 5
 * seconds, drops alerts older than 15 minutes and stops itself after 20 idle seconds. Handler
 * references are guarded by handlerLock, and the subscription disposables are guarded by
 * stateLock.
 */
package com.talvario.sdk;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.internal.types.CrashDetectorAppNotificationPolicy;
import com.talvario.sdk.internal.types.CrashDetectorSimultaneousCrashesPolicy;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.ImpactAlert;
import com.talvario.sdk.internal.types.ImpactAlertPhone;
import com.talvario.sdk.internal.types.ImpactAlertTag;
import com.talvario.sdk.internal.types.ImpactData;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.tuple.AuxiliaryPhoneImpactDataTuple;
import com.talvario.sdk.tuple.AuxiliaryTagImpactDataTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records phone and tag impacts and posts the resulting impact alerts to the server.
 */
class ImpactManager
{
    private final CoreEnv env;
    private final DriveDb driveDb;
    private final CmtLocationManager locationManager;
    private final AnomalyChecker anomalyChecker;
    private final ImpactRecordingMonitor dataSource;

    /**
     * Shared by every instance: each construction takes the current value as its id and then
     * increments it, so the first two managers log as "ImpactManager-0" and "ImpactManager-1".
     */
    private static int instanceCount = 0;
    /**
     * Guards the three Disposable fields below, which are written from onSubscribe callbacks and
     * read when the subscriptions are disposed.
     */
    private final Object stateLock = new Object();
    private final int id = instanceCount++;
    private final String tag;

    /**
     * Set in onSubscribe by registerReceivers; disposed on logout (ON_NO_AUTH) or in
     * unregisterReceivers.
     */
    @Nullable private Disposable tagDisposable;
    @Nullable private Disposable phoneDisposable;
    /**
     * Disposed both by unregisterReceivers and again directly in stopProcessorHandler; a second
     * dispose call on the same Disposable is skipped by the isDisposed checks or has no further
     * effect.
     */
    @Nullable private Disposable secretsDisposable;

    // The notification policy in effect at the time the *last* impact alert was posted
    @Nullable private CrashDetectorAppNotificationPolicy notificationPolicy = null;

    // pending impacts for the network handler to process
    private final Deque<ImpactAlert> pendingAlerts = new ConcurrentLinkedDeque<>();

    /**
     * Serialises the start, stop and lookup of both handlers, so concurrent callers see at most
     * one processor and one network handler.
     */
    private final Object handlerLock = new Object();
    @Nullable private ProcessorHandler processorHandler; // assigned under handlerLock
    @Nullable private NetworkHandler networkHandler; // assigned under handlerLock

    // trip of the TagImpact being constructed, read by its getLocation from the superclass constructor
    @Nullable private TagTrip constructingTagTrip;

    /**
     * Only stores collaborators and builds the log tag; no thread starts here, and impacts are not
     * received until startProcessorHandler is called.
     */
    public ImpactManager(@NonNull CoreEnv env,
                         @NonNull DriveDb driveDb,
                         @NonNull CmtLocationManager locationManager,
                         @NonNull AnomalyChecker anomalyChecker,
                         @NonNull ImpactRecordingMonitor dataSource
    ) {
        this.tag = "ImpactManager-"+this.id;
        this.env = env;
        this.driveDb = driveDb;
        this.locationManager = locationManager;
        this.anomalyChecker = anomalyChecker;
        this.dataSource = dataSource;
    }

    /**
     * Starts the processor thread lazily; repeated calls do nothing while a handler exists.
     */
    public void startProcessorHandler() {
        synchronized (handlerLock) {
            if (processorHandler == null) {
                HandlerThread ht = new HandlerThread("CmtImpactProcessor");
                ht.start();
                processorHandler = new ProcessorHandler(ht.getLooper());
                // REGISTER makes registerReceivers run on the processor thread rather than on the
                // caller's thread.
                processorHandler.sendEmptyMessage(ProcessorHandler.REGISTER);
            }
        }
    }
    
    @VisibleForTesting
    @NonNull public NetworkHandler startNetworkHandler() {
        synchronized (handlerLock) {
            if (networkHandler == null) {
                CLog.v(tag, "startNetworkHandler: starting thread");

                // The thread name must equal the string that stopNetworkHandler compares against,
                // otherwise the watchdog's self-stop would try to join its own thread and wait
                // forever.
                HandlerThread ht = new ConcurrentUtils.MonitoredHandlerThread("CmtImpactNetwork", true);
                ht.start();
                networkHandler = new NetworkHandler(ht.getLooper());
                // Sending state is reported true here and false in stopNetworkHandler, so it
                // follows the network thread's lifetime.
                dataSource.setSendingState(true);
            } else {
                CLog.v(tag, "startNetworkHandler: already running");
            }
            return networkHandler;
        }
    }

    @VisibleForTesting
    public boolean stopNetworkHandler() {
        NetworkHandler handler;
        synchronized (handlerLock) {
            // Captured before the field is nulled so that the join below, which runs outside the
            // lock, still has the thread to wait on.
            handler = networkHandler;
            if (networkHandler != null) {
                CLog.v(tag, "stopNetworkHandler: stopping thread");

                // Dropping every queued message first means no further POST_MSG or watchdog runs
                // after the looper quits.
                networkHandler.removeCallbacksAndMessages(null);
                networkHandler.getLooper().quitSafely();
                networkHandler = null;
                dataSource.setSendingState(false);
            } else {
                CLog.v(tag, "stopNetworkHandler: not running");
                return false;
            }
        }
        // the network thread cannot join itself
        if (!"CmtImpactNetwork".equals(Thread.currentThread().getName())) {
            try {
                // The join happens outside handlerLock because the network thread's watchdog path
                // takes handlerLock in this method; waiting while holding the lock could block
                // both threads.
                handler.getLooper().getThread().join();
            } catch (InterruptedException e) {
                CLog.e(tag, "stopNetworkHandler", e);
            }
        }
        // Broadcasts after the thread has stopped, so listeners observe the new sending state.
        notifyListener();
        return true;
    }

    /**
     * Teardown happens in three steps: disposing subscriptions and quitting the looper under the
     * lock, joining outside it, then clearing the field only if it still holds the same handler.
     * The last check keeps a handler started by another caller during the join. On interruption
     * the field stays set.
     */
    public void stopProcessorHandler() {
        // stop under the lock, then join outside it
        try {
            ProcessorHandler handler;
            synchronized (handlerLock) {
                handler = processorHandler;
                if (processorHandler != null) {
                    processorHandler.unregisterReceivers();
                    if (secretsDisposable != null) {
                        secretsDisposable.dispose();
                    }
                    processorHandler.removeCallbacksAndMessages(null);
                    processorHandler.getLooper().quitSafely();
                }
            }
            if (handler != null) {
                handler.getLooper().getThread().join();
                synchronized (handlerLock) {
                    if (processorHandler == handler) {
                        processorHandler = null;
                    }
                }
            }
        } catch (InterruptedException e) {
            CLog.e(tag, "Failed to unregister", e);
        }
    }

    /**
     * The broadcast carries no extras; it only tells local listeners that impact or sending state
     * changed.
     */
    private void notifyListener() {
        Intent notifyListener = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
        env.getLocalBroadcastManager().sendBroadcast(notifyListener);
    }

    /**
     * Values are handled as milliseconds: ImpactSession divides them by 1000, and computeTimerMs
     * adds millisecond spans to them.
     */
    private long elapsedRealtime() {
        return Clock.elapsedRealtime();
    }

    /**
     * Stores the trip before the ImpactSession constructor calls getLocation, which happens before
     * TagImpact's own tagTrip field is assigned. It returns the data unchanged so it can sit
     * inline in the super(...) argument list.
     */
    @NonNull private TagImpactData withConstructingTagTrip(@NonNull TagTrip trip, @NonNull TagImpactData data) {
        constructingTagTrip = trip;
        return data;
    }

    @Nullable public ProcessorHandler getProcessorHandler() {
        synchronized (handlerLock) {
            return processorHandler;
        }
    }

    /**
     * Posts an impact alert to the server.
     * @return true if success or non-recoverable, false if need retry
     */
    @VisibleForTesting
    public boolean sendAlert(@NonNull ImpactAlert alert) {
        // Returns true to drop the alert (success, 4xx response or local failure) and false to
        // retry it; the result drives the NetworkHandler's requeue decision.
        AppServerTask task;

        // The casts assume isTagImpact() agrees with the alert's concrete class, which holds for
        // alerts built by buildTagAlert and buildPhoneAlert.
        if (alert.isTagImpact()) {
            task = new AppServerImpactAlertTask(env.getContext(),
                    (ImpactAlertTag) alert);
        } else {
            task = new AppServerImpactAlertTask(env.getContext(),
                    (ImpactAlertPhone) alert);
        }

        // recalculate the time delta before sending
        alert.updateImpactTimeDelta();

        CLog.d(tag, "phoneTs tagTimeDelta=" + alert.getImpactTimeDelta());
        // A blocking network call, made only on the network thread through NetworkHandler.
        final NetworkResultStatus status = task.makeRequest();

        // use the notification policy in effect after the request completes
        CrashDetectorAppNotificationPolicy policy =
                env.getInternalConfiguration().getCrashDetectorClientNotificationPolicy();
        // The field keeps the policy seen at the previous send, so a change is logged once, when
        // it is first observed.
        if (policy != notificationPolicy) {
            CLog.i(tag, "crash_detector_app_notification_policy: " + notificationPolicy + " -> " + policy);
            notificationPolicy = policy;
        }

        if (status == NetworkResultStatus.SUCCESS) {
            // notify always or (conditionally) if the backend marked as verified,
            // depending on notification policy
            JSONObject responseBody = (JSONObject)task.getResponse();
            // A null or empty JSON body produces no notification under any policy, but it still
            // counts as success and is not retried.
            if (responseBody != null && responseBody.length() != 0) {
                CLog.i(tag, "impact body response received");
                if (Sp.getBooleanPreference(env.getSp(),
                        "log_impact_response_body",
                        AppConfiguration.PREF_CRASH_DETECTOR_LOG_RESPONSE_BODY_DEFAULT)) {
                    CLog.i(tag, "impact response body: " + task.getResponseBody());
                } else {
                    CLog.d(tag, "impact response body: " + task.getResponseBody());
                }

                switch (policy) {
                    case always: {
                        sendNotification(alert, task.getResponseBody());
                        break;
                    }

                    case never: {
                        CLog.i(tag, "NOT sending notification for local id " + alert.getImpactId() + " to app");
                        break;
                    }

                    case backend_verified_only: {
                        // Stays null when the key is absent or getBoolean throws, so
                        // backend_verified_only notifies only on an explicit true value, never on
                        // a missing one.
                        Boolean verified = null;
                        if (responseBody.has("cmt_verified")) {
                            try {
                                verified = responseBody.getBoolean("cmt_verified");
                            } catch (JSONException ignore) {
                            }
                        }
                        if (verified != null && verified) {
                            sendNotification(alert, task.getResponseBody());
                        } else {
                            CLog.i(tag, "NOT sending notification for local id " + alert.getImpactId()
                                    + " to app: cmt_verified=" + verified);
                        }
                        break;
                    }

                    default:
                        break;
                }
            } else {
                CLog.i(tag, "impact body response empty");
            }

            return true;
        }

        // client errors are not retried
        if (task.getCode() >= 400 && task.getCode() < 500) {
            CLog.w(tag, "server rejected impact, code=" + task.getCode() + " " + alert);
            return true;
        }

        // the response could not be deserialized; not retried
        if (status == NetworkResultStatus.LOCAL_FAILURE) {
            if (policy != CrashDetectorAppNotificationPolicy.never) {
                CLog.w(tag, "error in deserializing the response, not going to send raw data to app");
            }
            return true;
        }

        // other failures are retried
        CLog.v(tag, "post impact failed, sleeping");
        // The caller puts the alert back at the head of the queue and posts again 5000 ms later.
        return false;
    }

    @VisibleForTesting
    public boolean isExpired(@NonNull ImpactAlert alert) {
        // Compares wall-clock creation time against the 15-minute limit of 900000 ms. An alert
        // created 16 minutes ago (960000 ms) is expired; one created exactly 15 minutes ago is
        // not, because the comparison is strict.
        long dt = Clock.now() - alert.getCreateTs();
        return dt > TimeUnit.MINUTES.toMillis(15);
    }

    @VisibleForTesting
    public void enqueueAlert(@NonNull ImpactAlert alert) {
        CLog.v(tag, "enqueue " + alert);
        pendingAlerts.add(alert);
        startNetworkHandler().sendEmptyMessage(NetworkHandler.POST_MSG);
    }

    /**
     * Drains pendingAlerts one alert per POST_MSG, each message scheduling the next, and uses
     * NETWORK_WATCHDOG to stop the thread once the queue stays empty.
     */
    @VisibleForTesting public class NetworkHandler extends ConcurrentUtils.MonitoredHandler
    {
        private static final int POST_MSG = 2000;
        private static final int NETWORK_WATCHDOG = 2001;

        public NetworkHandler(Looper looper) {
            super("CmtImpactNetwork", looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case POST_MSG: {
                    CLog.v(tag, "handleMessage: POST_MSG");
                    // Collapses duplicate POST_MSGs from many enqueueAlert calls into one chain,
                    // and cancels a pending idle shutdown because work has arrived.
                    removeMessages(POST_MSG);
                    removeMessages(NETWORK_WATCHDOG);

                    ImpactAlert alert = pendingAlerts.poll();
                    if (alert == null) {
                        CLog.v(tag, "network queue is empty, scheduling shutdown");
                        // No POST_MSG is left in the chain at this point. An alert enqueued later
                        // posts a fresh POST_MSG, which removes this watchdog before it fires.
                        sendEmptyMessageDelayed(NETWORK_WATCHDOG, 20 * 1000);
                        break;
                    }

                    // skip expired impacts
                    if (isExpired(alert)) {
                        CLog.i(tag, "msg " + alert.getSequence() + " expired");
                        // An expired alert is dropped without a request, and the next one is tried
                        // straight away.
                        sendEmptyMessage(POST_MSG);
                        break;
                    }

                    if (sendAlert(alert)) {
                        CLog.i(tag, "msg " + alert.getSequence() + " complete");
                        // continue with the next alert immediately
                        sendEmptyMessage(POST_MSG);
                    } else {
                        CLog.i(tag, "sent msg " + alert.getSequence() + " failed, will try again soon");
                        // addFirst keeps the failed alert ahead of alerts queued after it,
                        // preserving posting order across retries.
                        pendingAlerts.addFirst(alert); // try again
                        sendEmptyMessageDelayed(POST_MSG, 5000);
                    }
                    break;
                }
                // Acts only when no POST_MSG is pending. If alerts are waiting, it restarts the
                // chain; otherwise it stops the thread from inside it, where the thread-name check
                // in stopNetworkHandler skips the self-join.
                case NETWORK_WATCHDOG: {
                    CLog.v(tag, "handleMessage: NETWORK_WATCHDOG");
                    removeMessages(NETWORK_WATCHDOG);
                    if (!hasMessages(POST_MSG)) {
                        if (pendingAlerts.size() > 0) {
                            CLog.w(tag, "watchdog restarting posts");
                            sendEmptyMessage(POST_MSG);
                        } else {
                            stopNetworkHandler();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    // framework for representing a single impact session
    public abstract class ImpactSession
    {
        /**
         * Counts alerts built from this session; value 0 marks the first alert, which fetches the
         * longer tick history in fetchTicks.
         */
        public int sequence = 0;
        /**
         * Ring index passed to the filter-engine tick calls: 0 for tag impacts and app-only phone
         * impacts, 2 for phone impacts in tag modes.
         */
        public final int ring;

        public final ImpactData data;
        /**
         * Elapsed-realtime milliseconds at construction; computeTimerMs uses it as the lifespan
         * start.
         */
        public final long createdAt;
        public final long elapsedTimestamp;  /* elapsed realtime (from boot), in seconds */
        public final long wallTimestamp;  /* wall clock (unix), in seconds */
        public final long eventTimestamp;      /* impact timestamp supplied by the subclass */
        public final Location location;

        public int secondsAgo;

        public abstract long getEventTimestamp();

        public abstract Location getLocation();


        /**
         * Assignment order matters here. secondsAgo is set before getEventTimestamp, which
         * TagImpact's override reads. Both virtual calls run before any subclass field is
         * assigned. For example, createdAt 125000 ms with secondsAgo 3 gives elapsedTimestamp 122.
         */
        public ImpactSession(@NonNull ImpactData data, int ring) {
            this.data = data;
            this.ring = ring;

            secondsAgo = data.getSecondsAgo();
            createdAt = elapsedRealtime();
            elapsedTimestamp = createdAt / 1000 - secondsAgo;
            wallTimestamp = Clock.now() / 1000 - secondsAgo;
            eventTimestamp = getEventTimestamp();


            CLog.i(tag, "start",
                    "new impact phTs=" + wallTimestamp + " sec=" + secondsAgo + " fe=" + eventTimestamp + " ela=" + elapsedTimestamp + " count=" + data.getCount());

            location = getLocation();
        }

        public int nextSequence() {
            // Post-increment, so successive calls return 0, 1, 2 and so on.
            return sequence++;
        }
    }

    /**
     * Representation of live impact event for phone-only impact.
     */
    public class PhoneImpact extends ImpactSession
    {
        /**
         * ring is chosen by onPhoneImpact: 2 in tag drive-detector modes, otherwise 0.
         */
        public PhoneImpact(@NonNull PhoneImpactData data, int ring) {
            super(data, ring);
        }

        @Override
        public long getEventTimestamp() {
            return ((PhoneImpactData)data).getPhoneTs();
        }

        @Override
        public Location getLocation() {
            // Falls back to the last known location only when no latest location exists; the
            // result can still be null and is stored as is.
            Location location = locationManager.getLatestLocation();
            if (location == null && locationManager.getLastKnownLocation() != null) {
                location = locationManager.getLastKnownLocation();
            }
            CLog.d(tag, "Most recent location at time of impact set to " + (location != null ? location.toString() : "null"));
            return location;
        }

        public long getImpactId() {
            return ((PhoneImpactData)this.data).getId();
        }
    }


    /**
     * Representation of live impact event
     */
    public class TagImpact extends ImpactSession
    {
        @NonNull public final TagTrip tagTrip;
        /**
         * Elapsed milliseconds of the most recent duplicate impact; it starts at createdAt, so a
         * session that is never extended is timed by its lifespan alone.
         */
        public long lastExtendedAt;

        public TagImpact(@NonNull TagTrip trip, @NonNull TagImpactData data) {
            // Tag sessions always use ring 0. The trip is published through
            // withConstructingTagTrip for getLocation during super(), then cleared once super()
            // returns.
            super(withConstructingTagTrip(trip, data), 0);
            constructingTagTrip = null;
            this.tagTrip = trip;
            this.lastExtendedAt = createdAt;
        }

        /**
         * Uses the filter-engine clock in seconds minus secondsAgo; for example, a clock of 50000
         * ms with secondsAgo 2 gives 48.
         */
        @Override
        public long getEventTimestamp() {
            // computed from the filter engine clock
            return Clock.getFilterEngineClock() / 1000 - secondsAgo;
        }

        @Override
        public Location getLocation() {
            // Takes whichever location is newer by epoch, the device fix or the trip's fix. If the
            // device fix is null, the trip's is used. If the device fix has epoch 100 and the
            // trip's has epoch 120, the trip's wins.
            Location location = locationManager.getLatestLocation();
            if (location == null && locationManager.getLastKnownLocation() != null) {
                location = locationManager.getLastKnownLocation();
            }
            // During construction tagTrip is still null, so the trip is read from
            // constructingTagTrip instead.
            TagTrip trip = tagTrip != null ? tagTrip : constructingTagTrip;
            if (location == null && trip != null) {
                location = trip.getLocation();
            } else if (location != null && trip != null && trip.getLocation() != null) {
                if (location.epoch < trip.getLocation().epoch) location = trip.getLocation();
            }
            CLog.d(tag, "Most recent location at time of impact set to " + (location != null ? location.toString() : "null"));
            return location;
        }

        
        public long getImpactId() {
            // The impact count doubles as the id; onTagImpact compares it to tell a repeat of the
            // current impact from a new one.
            return this.data.getCount();
        }

        public void refreshExtension() {
            this.lastExtendedAt = elapsedRealtime();
        }
    }


    /**
     * Handles impact events on the processor thread.
     *
     * Output
     * ACTION_NOTIFY_LISTENER
     */
    @VisibleForTesting public class ProcessorHandler extends ConcurrentUtils.MonitoredHandler
    {
        /**
         * Message codes handled by handleMessage below; NetworkHandler uses the separate 2000
         * range.
         */
        private static final int REGISTER = 1000;
        private static final int ENQUEUE_MSG_TAG = 1001;
        private static final int ENQUEUE_MSG_PHONE = 1002;
        private static final int STOP_RECORDING_TAG = 1003;
        private static final int STOP_RECORDING_PHONE = 1004;
        private static final int ON_NO_AUTH = 1005;
        private static final int ON_AUTH = 1006;

        /**
         * Last known auth state; updateAuthState posts a message only when a secret changes it.
         */
        private boolean authenticated;

        // set by onPhoneImpact / onTagImpact
        @Nullable @VisibleForTesting public PhoneImpact phoneImpact;
        /**
         * Non-null while a tag session is active; set by onTagImpact and cleared by
         * stopRecordingTag, which ends the 10-second enqueue loop.
         */
        @Nullable @VisibleForTesting public TagImpact tagImpact;

        public ProcessorHandler(Looper looper) {
            super("CmtImpactProcessor", looper);
        }

        /**
         * Based on the current {@link PhoneImpact} state generate an alert to be sent to the server.
         * @return a phone alert with filterstate and timestamps from when the impact was originally received
         */
        @NonNull public ImpactAlertPhone buildPhoneAlert() {
            // Callers check phoneImpact before building; the first call for a session gets
            // sequence 0 and the full history fetch.
            assert(phoneImpact != null);
            final int sequence = phoneImpact.nextSequence();
            // create the built mesage
            ImpactAlertPhone msg = new ImpactAlertPhone(sequence,
                    (PhoneImpactData)phoneImpact.data,
                    phoneImpact.elapsedTimestamp,
                    phoneImpact.wallTimestamp,
                    phoneImpact.eventTimestamp,
                    phoneImpact.location,
                    getRecordingDriveId(),
                    env.getNonStartReasons()
            );

            // set the ticks for this message
            msg.ticks = fetchTicks(sequence == 0, true,
                    phoneImpact.secondsAgo, phoneImpact.ring);
            return msg;
        }

        /**
         * Based on the current {@link TagImpact} state generate an alert to be sent to the server.
         * @return a tag alert with filterstate and timestamps from when the impact was originally received
         */
        @NonNull public ImpactAlertTag buildTagAlert() {
            // The tag counterpart of buildPhoneAlert, fetching ticks with phoneOnly false so the
            // tag history setting applies.
            assert(tagImpact != null);
            final int sequence = tagImpact.nextSequence();
            // create the built message
            ImpactAlertTag msg = new ImpactAlertTag(sequence,
                    tagImpact.tagTrip,
                    (TagImpactData)tagImpact.data,
                        tagImpact.elapsedTimestamp,
                        tagImpact.wallTimestamp,
                        tagImpact.eventTimestamp,
                        tagImpact.location,
                        getRecordingDriveId(),
                        env.getNonStartReasons()
            );

            // set the ticks for this message
            msg.ticks = fetchTicks(sequence == 0, false,
                    tagImpact.secondsAgo, tagImpact.ring);

            return msg;
        }

        /**
         * The amount of time the tag impact timer should run based on when the impact started
         * and when it was last extended.
         * @return remaining timer duration in ms
         */
        @VisibleForTesting public long computeTimerMs() {
            // For example, with a 60000 ms lifespan, 30 s extension, createdAt 100000 and
            // lastExtendedAt 150000, end is max(160000, 180000) = 180000; at 155000 the result is
            // 25000 ms. Once end has passed the result is negative, and Handler treats a negative
            // delay as immediate.
            assert(tagImpact != null);
            long lifespanMs = env.getInternalConfiguration().getImpactAlertLifespan();
            long extensionMs = env.getInternalConfiguration().getImpactTimerExtensionSeconds()*1000;

            // the timer runs until the lifespan expires or until the extension after the last
            // extension time, whichever is later
            long end = Math.max(tagImpact.createdAt + lifespanMs, tagImpact.lastExtendedAt + extensionMs);
            return end - elapsedRealtime();
        }

        /**
         * Get the duration of the current drive as a null-safe convenience method.
         */
        @Nullable
        public Long getDriveDurationSeconds() {
            // Null when no drive is recording; otherwise wall-clock seconds since the drive start,
            // for example 330 for a drive that began 5.5 minutes ago.
            Long durationSeconds = null;
            TripSummary summary = driveDb.getRecordingDriveSummary();
            if (summary != null) {
                durationSeconds = (Clock.now() - summary.start.ts.getTime()) / 1000;
            }
            return durationSeconds;
        }

        /**
         * Subscribes to the two impact streams and the secrets stream, keeping each Disposable
         * under stateLock. Runs on REGISTER and again on ON_AUTH, each time replacing the stored
         * disposables.
         */
        public void registerReceivers() {
            dataSource.subscribeToPhoneOnlyImpacts(new Observer<PhoneImpactData>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    synchronized (stateLock) {
                        phoneDisposable = d;
                    }
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull PhoneImpactData impactData) {
                    CLog.i(tag, "Received phone-only impact data: " + impactData.toString());
                    onPhoneImpact(impactData);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

            dataSource.subscribeToTagImpacts(new Observer<TagTripAndImpactData>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    synchronized (stateLock) {
                        tagDisposable = d;
                    }
                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull TagTripAndImpactData impactData) {
                    onTagImpact(impactData);
                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            
            // Reading auth before subscribing means an initial secret matching the current state
            // posts no auth message.
            authenticated = env.getUserManager().isAuthenticated();
            env.getSecretsProvider().subscribe(new OnNextObserver<Long>() {
                @Override
                public void onNext(@NotNull Long secret) {
                    updateAuthState(secret);
                }
                @Override
                public void onSubscribe(Disposable disposable) {
                    synchronized (stateLock) {
                        secretsDisposable = disposable;
                    }
                }
            });
        }

        /**
         * Notifies listeners, then asks the anomaly checker for an immediate network check; called
         * only when a new session starts.
         */
        public void startNetworkCheck() {
            notifyListener();

            anomalyChecker.checkNetworkEnvironmentNow(true);
        }

        public void stopRecordingPhone() {
            // Removing the enqueue message stops further alerts from this session; alerts already
            // in pendingAlerts are still posted.
            removeMessages(STOP_RECORDING_PHONE);
            removeMessages(ENQUEUE_MSG_PHONE);
            dataSource.setPhoneRecordingState(false);
            phoneImpact = null;
            notifyListener();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REGISTER: {
                    CLog.v(tag, "handleMessage: REGISTER");
                    registerReceivers();
                    break;
                }

                case ENQUEUE_MSG_TAG: {
                    CLog.v(tag, "handleMessage: ENQUEUE_MSG_TAG");
                    removeMessages(ENQUEUE_MSG_TAG);
                    // The loop re-arms every 10000 ms while the session exists; stopRecordingTag
                    // both nulls tagImpact and removes this message, so the loop ends either way.
                    if (tagImpact != null) {
                        enqueueAlert(buildTagAlert());
                        // re-arm while the impact is active
                        sendEmptyMessageDelayed(ENQUEUE_MSG_TAG, 10000);
                    } else {
                        CLog.v(tag, "ENQUEUE_MSG_TAG: impact finished");
                    }
                    break;
                }

                case ENQUEUE_MSG_PHONE: {
                    CLog.v(tag, "handleMessage: ENQUEUE_MSG_PHONE");
                    removeMessages(ENQUEUE_MSG_PHONE);
                    // Same 10-second loop for the phone session, ended by stopRecordingPhone.
                    if (phoneImpact != null) {
                        enqueueAlert(buildPhoneAlert());
                        // re-arm while the impact is active
                        sendEmptyMessageDelayed(ENQUEUE_MSG_PHONE, 10000);
                    } else {
                        CLog.v(tag, "ENQUEUE_MSG_PHONE: impact finished");
                    }
                    break;
                }

                case STOP_RECORDING_TAG: {
                    CLog.v(tag, "handleMessage: STOP_RECORDING_TAG");
                    stopRecordingTag();
                    break;
                }

                case STOP_RECORDING_PHONE: {
                    CLog.v(tag, "handleMessage: STOP_RECORDING_PHONE");
                    stopRecordingPhone();
                    break;
                }
                
                // Stops the network thread, ends both sessions and disposes the two impact
                // subscriptions. The secrets subscription is kept, so a later secret can still
                // bring ON_AUTH.
                case ON_NO_AUTH: {
                    CLog.v(tag, "handleMessage: ON_NO_AUTH");
                    boolean stopped = stopNetworkHandler();
                    CLog.v(tag, "The Network Handler was stopped: " + stopped);
                    stopRecordingPhone();
                    stopRecordingTag();

                    Disposable tagD, phoneD;
                    synchronized (stateLock) {
                        tagD = tagDisposable;
                        phoneD = phoneDisposable;
                    }
                    if (tagD != null && !tagD.isDisposed()) {
                        tagD.dispose();
                    }
                    if (phoneD != null && !phoneD.isDisposed()) {
                        phoneD.dispose();
                    }
                    CLog.i(tag, "User has logged out. Dropping any pending Impact messages");
                    
                    break;
                }
                // Clears scheduled enqueue messages and resubscribes through registerReceivers,
                // which also subscribes to the secrets stream again.
                case ON_AUTH: {
                    CLog.w(tag, "Weird state: handleMessage: ON_AUTH");
                    removeMessages(ENQUEUE_MSG_PHONE);
                    removeMessages(ENQUEUE_MSG_TAG);
                    registerReceivers();
                    break;
                }

                default: {
                    CLog.e(tag, "Received unexpected message " + msg.what);
                    break;
                }
            }
        }

        /**
         * Mirrors stopRecordingPhone for the tag session: cancels pending stop and enqueue
         * messages before clearing the session.
         */
        public void stopRecordingTag() {
            removeMessages(STOP_RECORDING_TAG);
            removeMessages(ENQUEUE_MSG_TAG);
            dataSource.setTagRecordingState(false);
            tagImpact = null;
            notifyListener();
        }

        public void unregisterReceivers() {
            // Copies the references under the lock and disposes them outside it, skipping any that
            // are null or already disposed.
            Disposable tagD, phoneD, secretD;
            synchronized (stateLock) {
                tagD = tagDisposable;
                phoneD = phoneDisposable;
                secretD = secretsDisposable;
            }

            if (tagD != null && !tagD.isDisposed()) {
                tagD.dispose();
            }
            if (phoneD != null && !phoneD.isDisposed()) {
                phoneD.dispose();
            }
            if (secretD != null && !secretD.isDisposed()) {
                secretD.dispose();
            }
            CLog.i(tag, "unregistered impact receivers");
        }
        
        /**
         * Flow: apply the drive-detector mode and simultaneous-crash policy, ignore the impact if
         * a phone session is active, start a session with a fixed-lifespan stop, push auxiliary
         * data to the filter engine, then post the first enqueue.
         */
        public void onPhoneImpact(@NonNull PhoneImpactData impactData) {
            if (impactData == null) {
                CLog.e(tag, "Attempting to start or extend impact with null impact data");
                return;
            }

            // Stays 0 in app-only mode; set to 2 only after the tag-mode policy allows the impact.
            int ring = 0;

            // In tag-user mode the simultaneous crashes policy decides whether phone-only impacts
            // are ignored; otherwise they are recorded on the phone-only ring.
            if (env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.EXTERNAL_WITH_TAG ||
                    env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG) {

                CrashDetectorSimultaneousCrashesPolicy policy = env.getInternalConfiguration().getCrashDetectorSimultaneousCrashesPolicy();

                switch (policy) {
                    case suppress_phone_impacts:
                        CLog.i(tag, "Received phone-only impact event but muting because tag user with policy " + policy);
                        return;

                    case allow_phone_impacts:
                        CLog.i(tag, "Received phone-only impact with policy " + policy);
                        break;

                    case tag_impacts_preempt_phone_impacts:
                        // Under this policy a phone impact is ignored only while a tag session
                        // exists.
                        if (tagImpact != null) {
                            CLog.i(tag, "Received phone-only impact but preempted by existing tag impact with policy " + policy);
                            return;
                        } else {
                            CLog.i(tag, "Received phone-only impact with policy " + policy);
                        }
                        break;

                    default:
                        break;
                }

                ring = 2;
            } else {
                CLog.d(tag, "Received phone impact in app-only mode");
            }

            // ignore further phone impacts while one is ongoing
            if (phoneImpact != null) {
                CLog.i(tag, "Received phone impact event but muting because existing phone-only impact id=" + phoneImpact.getImpactId());
                return;
            }

            // A phone session is never extended: a duplicate impact returns above, and the stop
            // time below is set once from the lifespan.
            phoneImpact = new PhoneImpact(impactData, ring);
            
            // stop recording when impact duration expires
            long durationMs = env.getInternalConfiguration().getImpactAlertLifespan();
            CLog.i(tag, "onPhoneImpact: impactDurationMs=" + durationMs);
            removeMessages(STOP_RECORDING_PHONE);
            // Phone sessions end a fixed lifespan after they start; tag sessions instead use
            // computeTimerMs and can be extended.
            sendEmptyMessageDelayed(STOP_RECORDING_PHONE, durationMs);
            startNetworkCheck();

            dataSource.setPhoneRecordingState(true);


            // record start of impact and start extending timer
            locationManager.onStartOrExtendAlert(durationMs);

            // send string to filter engine
            long impactId = phoneImpact.getImpactId();
            // The drive duration may be null; serializeNulls keeps it in the JSON as an explicit
            // null instead of omitting the field.
            AuxiliaryPhoneImpactDataTuple phoneImpactTuple = new AuxiliaryPhoneImpactDataTuple(getDriveDurationSeconds(),
                    impactId);

            Type TfilterData = new TypeToken<AuxiliaryPhoneImpactDataTuple>(){}.getType();
            Gson gson = GsonHelper.getBuilder()
                    .serializeNulls()
                    .create();

            String stringFilterData = gson.toJson(phoneImpactTuple, TfilterData);
            // A push failure is rethrown as FilterEngineException, so the enqueue below is never
            // posted, even though the session and its stop message are already set.
            try {
                env.getFilterEngine().pushJSON("impact_auxiliary_data", stringFilterData);
            } catch (Exception e) {
                CLog.e(tag, "exception thrown when trying to push impact_auxiliary_data json entry to filterengine: "+e.getMessage());
                throw new FilterEngineException(e);
            }
            CLog.v(tag, "phone impact_auxiliary_data " + stringFilterData);

            // start, then rearm
            removeMessages(ENQUEUE_MSG_PHONE);
            sendEmptyMessage(ENQUEUE_MSG_PHONE);
        }

        /**
         * Starts a new tag session or extends the current one when the impact count matches,
         * reschedules its stop each time, and may end an active phone session.
         */
        public void onTagImpact(@NonNull TagTripAndImpactData tagTripAndImpactData) {
            if (tagTripAndImpactData == null) {
                CLog.e(tag, "Attempting to start or extend impact with null impact data");
                return;
            }
            if (tagTripAndImpactData.getTagTrip() == null) {
                CLog.e(tag, "Attempting to start or extend tag-impact with null TagTrip data");
                return;
            }
            if (tagTripAndImpactData.getImpactData() == null) {
                CLog.e(tag, "Attempting to start or extend tag-impact with null impact data");
                return;
            }

            // If the tag trip and impact data is present, process a new tag impact.
            boolean startOrExtended = false;
            // Matching counts mean the same impact was reported again, for example count 7
            // arriving twice; only lastExtendedAt moves and no new alert loop starts.
            if (tagImpact != null &&
                    tagImpact.getImpactId() == tagTripAndImpactData.getImpactData().getCount()) {
                // same impact again: extend the current one
                CLog.d(tag, "onTagImpact: received duplicate impact id=" + tagImpact.getImpactId());
                tagImpact.refreshExtension();
            } else {
                // Generate a new tag impact
                tagImpact = new TagImpact(tagTripAndImpactData.getTagTrip(),
                        tagTripAndImpactData.getImpactData());
                startOrExtended = true;
            }

            // Computed for new and extended sessions alike, so every duplicate pushes the stop
            // time out by the extension window.
            long extensionMs = computeTimerMs();
            CLog.i(tag, "onTagImpact: extensionMs=" + extensionMs);
            locationManager.onStartOrExtendAlert(extensionMs);

            // schedule the end of recording
            removeMessages(STOP_RECORDING_TAG);
            // Removing first keeps a single pending stop, timed by the latest extension.
            sendEmptyMessageDelayed(STOP_RECORDING_TAG, extensionMs);

            // True only for a new session; the network check, recording state, filter-engine data
            // and first enqueue happen once per impact.
            if (startOrExtended) {
                startNetworkCheck();

                dataSource.setTagRecordingState(true);

                // send string to filter engine to set alert ring sampling
                String tagId = tagImpact.tagTrip.tagMacAddress;
                AuxiliaryTagImpactDataTuple tagImpactTuple = new AuxiliaryTagImpactDataTuple(tagId, getDriveDurationSeconds(),
                        tagTripAndImpactData.getImpactData().getLogOffset(), tagTripAndImpactData.getImpactData().getCount());

                Type TfilterData = new TypeToken<AuxiliaryTagImpactDataTuple>(){}.getType();
                Gson gson = GsonHelper.getBuilder()
                        .serializeNulls()
                        .create();

                String stringFilterData = gson.toJson(tagImpactTuple, TfilterData);
                try {
                    env.getFilterEngine().pushJSON("impact_auxiliary_data", stringFilterData);
                } catch (Exception e) {
                    CLog.e(tag, "exception thrown when trying to push impact_auxiliary_data json entry to filterengine: "+e.getMessage());
                    throw new FilterEngineException(e);
                }
                CLog.v(tag, "tag impact_auxiliary_data " + stringFilterData);

                removeMessages(ENQUEUE_MSG_TAG);
                sendEmptyMessage(ENQUEUE_MSG_TAG);
            }

            // Checked on every tag impact, new or duplicate, and independent of the drive-detector
            // mode that onPhoneImpact checks.
            if (env.getInternalConfiguration().getCrashDetectorSimultaneousCrashesPolicy() ==
                    CrashDetectorSimultaneousCrashesPolicy.tag_impacts_preempt_phone_impacts) {
                if (phoneImpact != null) {
                    CLog.i(tag, "Tag impact preempting active phone impact");
                    stopRecordingPhone();
                }
            }
        }

        private void updateAuthState(Long secret) {
            // Any positive secret counts as authenticated, while 0 or a negative value counts as
            // logged out. A repeated value posts nothing.
            boolean newAuth = secret > 0;
            if (newAuth != authenticated) {
                CLog.v(tag, "TimingHandler auth " + authenticated + "->" + newAuth);
                authenticated = newAuth;
                
                // Goes through the manager's field under handlerLock, so no message is posted
                // after stopProcessorHandler has cleared it.
                synchronized (handlerLock) {
                    if (processorHandler != null) {
                        processorHandler.sendEmptyMessage(newAuth ? ON_AUTH : ON_NO_AUTH);
                    }
                }
            }
        }

        /**
         * Fetch tick history from the filter engine for initial or subsequent impact posts.
         *
         * @return non-null encoded ticks
         */
        @NonNull
        public String fetchTicks(boolean initial, boolean phoneOnly, int seconds, int ring) {
            // For the first alert it fetches configured history plus secondsAgo, for example 30 +
            // 4 = 34 seconds for a tag impact. Later alerts fetch only ticks since the previous
            // call. Filter-engine errors are rethrown as FilterEngineException.
            String ticks;
            if (initial) {
                int seconds_history;
                if (phoneOnly) {
                    seconds_history = env.getInternalConfiguration().getPhoneImpactBufferHistorySeconds();
                } else {
                    seconds_history = env.getInternalConfiguration().getTagImpactBufferHistorySeconds();
                }
                // include some duration of pre-impact history
                seconds_history += seconds;

                CLog.i(tag,
                        String.format(Locale.US, "Fetching %d seconds of historical tick data for for first impact posting (impactBufferHistorySeconds = %d, impactTimeDelta = %d).",
                                seconds_history, seconds_history - seconds, seconds));

                try {
                    ticks = env.getFilterEngine().retrieveTicksHistory(ring, seconds_history);
                } catch(Exception e) {
                    CLog.e(tag, "exception thrown when trying to retrieve ticks history from filterengine: "+e.getMessage());
                    throw new FilterEngineException(e);
                }

                // Logs only the first 20 characters of the ticks, or fewer when the string is
                // shorter.
                CLog.i(tag, "Retrieve ticks... " + ticks.length() + " bytes: " +
                        ticks.substring(0, Math.min(20,ticks.length()))+ " ring="+ring);
            } else {
                // grab ticks recorded since the previous fetch
                try {
                    ticks = env.getFilterEngine().updateTicksHistory(ring);
                } catch(Exception e) {
                    CLog.e(tag, "exception thrown when trying to update ticks history in filterengine: "+e.getMessage());
                    throw new FilterEngineException(e);
                }
                CLog.i(tag, "Update ticks... " + ticks.length() + " bytes: " +
                        ticks.substring(0, Math.min(20,ticks.length())) + " ring="+ring);
            }
            return ticks;
        }

        /**
         * Get the drive Id of the current drive as a null-safe convenience method.
         */
        @Nullable
        public String getRecordingDriveId() {
            // Null when no drive is recording; the alert then carries a null drive id.
            String recordingDriveId = null;
            TripSummary summary = driveDb.getRecordingDriveSummary();
            if (summary != null) {
                recordingDriveId = summary.driveId;
            }
            return recordingDriveId;
        }
    }

    /**
     * Forwards the raw response body string to the app through a local broadcast; only sendAlert
     * calls it, after a successful non-empty response.
     */
    private void sendNotification(@NonNull ImpactAlert alert, @NonNull String impactResponse) {
        CLog.i(tag, "sending notification for local id " + alert.getImpactId() + " to app");
        Intent intent = new Intent("com.talvario.action.ACTION_IMPACT_DETECTED");
        intent.putExtra("com.talvario.extra.EXTRA_IMPACT_JSON", impactResponse);
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }
}
