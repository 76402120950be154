/*
 * Posts live location updates for one trip target, the phone's driver or a tag identified by MAC
 * address. onTripStart and onPushMessage queue messages on a timing handler thread, which forwards
 * them to a separate network handler thread; that thread builds a LiveTracking payload from the
 * newest pending_drives row and the last known location, then posts it synchronously. Posts that
 * fail with a code outside 400–499 fall back to unique WorkManager work, which
 * LiveTrackingUploadWorker runs. Both handlers are created lazily under handlerLock, each with a
 * user-manager subscription that sends MSGTYPE_KILL when the emitted value is not positive. The
 * active tag MAC and the post count are guarded by stateLock.
 */
package com.talvario.sdk;

import android.database.Cursor;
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
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.LiveTracking;
import com.talvario.sdk.internal.types.LiveTrackingLocation;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One shared instance is obtained through get; the public constructor lets tests build their own
 * instances, each with its own handlers.
 */
class LiveTracker implements WorkEnqueuer {

    private static final String TAG = "LiveTracker";
    /**
     * The same string is both the WorkManager tag and the unique work name, so the kill path's
     * cancelAllWorkByTag and the REPLACE enqueue refer to the same work.
     */
    private static final String WORK_TAG = TAG;

    /**
     * Invalid ping.  Time to stop.
     */
    private static final int MSGTYPE_KILL = 1000;

    /**
     * Runs on the network thread; uploads block it, so later pings wait behind a post that is
     * still in flight.
     */
    @VisibleForTesting
    public class NetworkHandler extends Handler {

        public NetworkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // start or intratrip ping
                case MSGTYPE_PING: {
                    // Dropping queued messages of the same type collapses a backlog into the one
                    // being handled now.
                    removeMessages(MSGTYPE_PING);
                    String tagMac = (String)msg.obj;
                    // A true result means the post failed with a retryable code, so the same
                    // target is handed to WorkManager.
                    if (uploadLiveTracking(tagMac)) {
                        scheduleReliableUpload(tagMac);
                    }
                    break;
                }

                case MSGTYPE_PUSH_MESSAGE: {
                    removeMessages(MSGTYPE_PUSH_MESSAGE);
                    String tagMac = (String)msg.obj;
                    if (uploadLiveTracking(tagMac)) {
                        scheduleReliableUpload(tagMac);
                    }
                    break;
                }

                /** kill handler */
                case MSGTYPE_KILL: {
                    // Clears this queue and cancels all tagged work, but the handler and its
                    // thread stay alive, so later messages are still handled.
                    removeCallbacksAndMessages(null);
                    WorkManager wm = WorkManager.getInstance(env.getContext());
                    wm.cancelAllWorkByTag(WORK_TAG);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Message ID received is invalid");
            }
        }
    }

    /**
     * Only schedules; it does no network I/O, so slow posts on the network thread never stretch
     * its delays.
     */
    @VisibleForTesting
    public class TimingHandler extends Handler {

        public TimingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Self-repeating loop: each tick forwards a PING and re-posts itself after arg1
                // ms, e.g. arg1 10000 gives one post every 10 s, until onTripEnd, a KILL or a new
                // onTripStart removes it.
                case MSGTYPE_INTRATRIP_PING: {
                    CLog.d(TAG, "Handling IntraTripPing mac=" + msg.obj + " frequency=" + msg.arg1);
                    // Keeps at most one pending tick, so a duplicate start cannot double the
                    // posting rate.
                    removeMessages(MSGTYPE_INTRATRIP_PING);

                    Message pingEvtMsg = Message.obtain();
                    pingEvtMsg.what = MSGTYPE_PING;
                    pingEvtMsg.obj = msg.obj;
                    NetworkHandler networkHandler = getOrCreateNetworkHandler();
                    networkHandler.sendMessage(pingEvtMsg);

                    Message pingMsg = Message.obtain();
                    pingMsg.what = MSGTYPE_INTRATRIP_PING;
                    pingMsg.obj = msg.obj;
                    pingMsg.arg1 = msg.arg1;
                    TimingHandler timingHandler = getOrCreateTimingHandler();
                    timingHandler.sendMessageDelayed(pingMsg, msg.arg1);
                    break;
                }

                case MSGTYPE_PUSH_MESSAGE_PING: {
                    CLog.d(TAG, "Handling PushMessagPing mac=" + msg.obj + " frequency=" + msg.arg1 + " msgRemaining=" + msg.arg2);

                    // Whichever push ping fires first removes the others still queued, so
                    // overlapping pushes collapse into one countdown that continues from this
                    // message's count.
                    removeMessages(MSGTYPE_PUSH_MESSAGE_PING);
                    // arg2 counts the posts left. With arg2=3: a direct post and re-post with 2,
                    // then a direct post and re-post with 1, then a WorkManager upload, giving
                    // three uploads in all.
                    if (msg.arg2 > 1) {
                        Message pushMsg = Message.obtain();
                        pushMsg.what = MSGTYPE_PUSH_MESSAGE;
                        pushMsg.obj = msg.obj;
                        NetworkHandler networkHandler = getOrCreateNetworkHandler();
                        networkHandler.sendMessage(pushMsg);

                        Message pingMsg = Message.obtain();
                        pingMsg.what = MSGTYPE_PUSH_MESSAGE_PING;
                        pingMsg.obj = msg.obj;
                        pingMsg.arg1 = msg.arg1;
                        pingMsg.arg2 = msg.arg2 - 1;
                        TimingHandler timingHandler = getOrCreateTimingHandler();
                        timingHandler.sendMessageDelayed(pingMsg, msg.arg1);
                    } else {
                        // The last post of a countdown, or the only one when onPushMessage sends
                        // arg2=1, goes through WorkManager instead of a direct post.
                        scheduleReliableUpload((String) msg.obj);
                    }
                    break;
                }

                case MSGTYPE_KILL: {
                    // Only clears the timing queue; cancelling WorkManager work happens in the
                    // network handler's kill.
                    removeCallbacksAndMessages(null);
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unhandled message ID: " + msg.what);
            }
        }
    }

    /**
     * handlerLock guards both handler references and both subscriptions; stateLock is kept
     * separate so trip-state updates don't contend with handler creation.
     */
    private final Object handlerLock = new Object();
    @Nullable private TimingHandler timingHandler;
    @Nullable private NetworkHandler networkHandler;
    @Nullable private Disposable timingSubscription;
    @Nullable private Disposable networkSubscription;

    private final Object stateLock = new Object();

    //below members are guarded by stateLock
    @Nullable private String activeTagMac;

    /**
     * Counts live tracking posts.
     */
    private int pushCount;

    /** Location post, handled by the network handler. */
    private static final int MSGTYPE_PING = 1001;
    /**
     * Push-triggered post, sent from the timing handler to the network handler.
     */
    private static final int MSGTYPE_PUSH_MESSAGE = 1002;
    /** Internal only Intratrip ping. */
    private static final int MSGTYPE_INTRATRIP_PING = 1003;
    /**
     * Push countdown on the timing handler: arg1 is the period in ms, arg2 the number of posts
     * left.
     */
    private static final int MSGTYPE_PUSH_MESSAGE_PING = 1004;

    /**
     * Fallback ping period, and also the delay before the first post after onTripStart whatever
     * period is configured.
     */
    private static final long LOCATION_UPDATE_PERIOD_MSECS = 10000L;

    /**
     * The worker reads its input with its own copy of this literal, so the two strings must stay
     * equal.
     */
    private static final String WORK_TAG_MAC_ADDRESS_KEY = "LIVE_TRACKER_WORK_TAG_MAC_ADDRESS_KEY";

    private final CoreEnv env;
    private final DriveDb db;
    @NonNull private final CmsProvider cmsProvider;
    private static LiveTracker instance;

    /**
     * Written by scheduleReliableUpload on whichever thread calls it.
     */
    @Nullable private EnqueuedWorkRequest lastWorkRequest;

    /**
     * The first caller's CoreEnv is kept; environments passed on later calls are ignored.
     */
    public static synchronized LiveTracker get(@NonNull CoreEnv coreEnv) {
        if (instance == null) {
            instance = new LiveTracker(coreEnv, DriveDb.get(coreEnv.getContext()), new CmsProvider(coreEnv.getContext()));
        }
        return instance;
    }

    @Nullable
    public com.talvario.sdk.tuple.Location getLastCmtLocation() {
        // Any exception from the provider is logged and treated as no location.
        try {
            android.location.Location location = cmsProvider.getLastLocation();
            if (location != null) {
                return new com.talvario.sdk.tuple.Location(location);
            }
        } catch (Exception e) {
            CLog.w(TAG, "getLastCmtLocation: " + e);
        }
        return null;
    }

    @VisibleForTesting
    public LiveTracker(@NonNull CoreEnv env, @NonNull DriveDb db, @NonNull CmsProvider cmsProvider) {
        this.env = env;
        this.db = db;
        this.cmsProvider = cmsProvider;
        this.lastWorkRequest = null;
    }

    @Nullable
    @VisibleForTesting
    @Override
    public EnqueuedWorkRequest getLastWorkRequest() {
        return lastWorkRequest;
    }

    public void onTripEnd() {
        // Stops the intratrip loop and any queued start PING; push pings already queued keep
        // running.
        getOrCreateTimingHandler().removeMessages(MSGTYPE_INTRATRIP_PING);
        getOrCreateNetworkHandler().removeMessages(MSGTYPE_PING);

        String tagMac = null;
        // Read-and-clear under the lock, so of two concurrent callers only one gets the target and
        // the other logs and returns.
        synchronized (stateLock) {
            tagMac = activeTagMac;
            activeTagMac = null;
        }

        if (tagMac == null) {
            CLog.e(TAG, "onTripStop: no active target");
            return;
        }

        // Same flags that can start tracking in onTripStart, so a trip tracked by either path gets
        // an end upload through WorkManager.
        if (env.getInternalConfiguration().isTagLiveTrackingEnabled() || env.getInternalConfiguration().isPhoneOnlyLiveTrackingEnabled() || env.getInternalConfiguration().areAutomaticLocationUpdatesEnabled()) {
            CLog.i(TAG, "onTripEnd: posting end location");
            scheduleReliableUpload(tagMac);
        } else {
            CLog.d(TAG, "onTripEnd: location updates not enabled");
        }
    }

    /**
     * Requires location permissions.
     * A null tagMacAddress is treated as the driver.
     */
    public void onTripStart(@NonNull StartStopTuple start, @Nullable String tagMacAddress) {
        // Without permissions nothing is scheduled and activeTagMac is left unchanged.
        if (!PermissionUtils.hasFullNetLocPermissions(env.getContext())) {
            CLog.i(TAG, "onTripStart: cannot track location because missing location permissions");
            return;
        }

        // After this the value is never null: null or any case of "driver" becomes "driver",
        // anything else is lowercased.
        tagMacAddress = normalizeMac(tagMacAddress);
        final String tag = TAG;

        // A tag-started trip needs a real MAC; falling back to the driver target would post for
        // the wrong target.
        if (start.method == DriveStartStopMethod.TAG && tagMacAddress.equals("driver")) {
            CLog.e(tag, "onTripStart: start method is TAG but tagMacAddress is null");
            return;
        }

        // Automatic updates win over the per-method flags and are the only mode that repeats
        // during the trip.
        if(env.getInternalConfiguration().areAutomaticLocationUpdatesEnabled()) {
            long pingDelay = env.getInternalConfiguration().getAutomaticLocationPostDelayPeriod();
            // The period travels in Message.arg1, so it must fit in a positive int; e.g. 0 becomes
            // 10000 and 3000 stays 3000.
            if (pingDelay <= 0 || pingDelay >= Integer.MAX_VALUE) {
                pingDelay = LOCATION_UPDATE_PERIOD_MSECS;
            }
            CLog.i(tag, "onTripStart: Starting automatic location updates");
            TimingHandler timingHandler = getOrCreateTimingHandler();
            // Clears everything queued on the timing thread, including push countdowns, so a new
            // trip starts with one loop.
            timingHandler.removeCallbacksAndMessages(null);
            Message pingMsg = Message.obtain();
            pingMsg.what = MSGTYPE_INTRATRIP_PING;
            pingMsg.obj = tagMacAddress;
            pingMsg.arg1 = (int)pingDelay;
            timingHandler.sendMessageDelayed(pingMsg, LOCATION_UPDATE_PERIOD_MSECS);
            synchronized (stateLock) {
                activeTagMac = tagMacAddress;
            }
        } else if((start.method == DriveStartStopMethod.AUTOMATIC &&
                env.getInternalConfiguration().isPhoneOnlyLiveTrackingEnabled()) ||
                (start.method == DriveStartStopMethod.TAG &&
                env.getInternalConfiguration().isTagLiveTrackingEnabled())) {
            CLog.i(tag, "onTripStart: posting start location");
            Message msg = Message.obtain();
            msg.what = MSGTYPE_PING;
            msg.obj = tagMacAddress;
            // A single start post after 10 s with no repeat; later updates come only from
            // onTripEnd or push messages.
            getOrCreateNetworkHandler().sendMessageDelayed(msg, LOCATION_UPDATE_PERIOD_MSECS);
            synchronized (stateLock) {
                activeTagMac = tagMacAddress;
            }
        } else {
            CLog.d(TAG, "onTripStart: location updates not enabled");
        }
    }

    @NonNull
    @VisibleForTesting
    public TimingHandler getOrCreateTimingHandler() {
        // Only the caller that created the handler subscribes, so each handler gets a single
        // user-manager subscription.
        boolean init = false;
        TimingHandler handler;
        synchronized (handlerLock) {
            if (timingHandler == null) {
                CLog.v(TAG, "creating timing handler");
                init = true;
                HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("CmtLiveTracker-timing", false);
                thread.start();
                timingHandler = new TimingHandler(thread.getLooper());
            }
            handler = timingHandler;
        }

        if (init) {
            // subscribe outside the synchronized region
            env.getUserManager().subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    synchronized (handlerLock) {
                        timingSubscription = d;
                    }
                }

                @Override
                public void onNext(@NonNull Long i) {
                    CLog.v(TAG, "onNext auth " + (i > 0));
                    // Zero or a negative value stops this handler's work; positive values are
                    // ignored.
                    if (i <= 0) {
                        synchronized (handlerLock) {
                            if (timingHandler != null) {
                                timingHandler.sendEmptyMessage(MSGTYPE_KILL);
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
        return handler;
    }

    /**
     * Query db for location update.
     * On failure, return null.
     * @return LiveTracking payload or null if we should abort updates.
     */
    @Nullable
    public LiveTracking getLocationRequest(String tagMacAddress) {
        CLog.v(TAG, "getLocationRequest mac=" + tagMacAddress);

        Cursor cursor = null;
        String driveId = null;

        // load locations:  lastCmtLocation is where we are, cursor is where we've been.
        // if we're moving, make LiveTracking from lastCmtLocation
        try {
            com.talvario.sdk.tuple.Location lastCmtLocation = getLastCmtLocation();   // where we are now

            // The driver check normalizes, but the query's selection argument is tagMacAddress
            // exactly as passed.
            boolean isDriver = "driver".equals(normalizeMac(tagMacAddress));

            cursor = db.getDb().query("pending_drives", new String[] {"drive_id",
                            "end_lat", "end_lon", "last_update_ts",
                            "tag_trip_number", "tag_connection_count"},
                    isDriver ? null : "tag_mac_address=?",
                    isDriver ? null : new String[] {tagMacAddress},
                    null,
                    null, "start_ts desc", "1");

            // With no trip row, the current location is sent with a null drive id, and the tag
            // form uses -1 as the connection count.
            if (cursor.getCount() == 0) {
                CLog.w(TAG, "no trip found: tagMacAddress=" + tagMacAddress);
                if (lastCmtLocation != null) {
                    LiveTrackingLocation loc = new LiveTrackingLocation(lastCmtLocation);
                    return isDriver ? new LiveTracking(null, loc, false) :
                            new LiveTracking(null, loc, tagMacAddress, -1, false);
                }
                CLog.w(TAG, "No location available to respond to LiveTracking request for " + tagMacAddress);
                return null;
            }

            cursor.moveToNext();
            driveId = cursor.getString(0);
            float endLat = (float) cursor.getDouble(1);
            float endLon = (float) cursor.getDouble(2);
            long endLastUpdateTs = cursor.getLong(3);
            int tagConnectionCount = cursor.getInt(5);

            CLog.v(TAG, "end lat=" + endLat + " lon=" + endLon);
            LiveTrackingLocation loc;
            boolean inDrive = CmtService.isInDrive();

            // The stored end point is used when not driving and it isn't (0,0), or when there is
            // no current location; e.g. not driving with an end of (0,0) and a current fix uses
            // the current fix, and while driving the current fix is used if present.
            if ((!inDrive && (endLat != 0 || endLon != 0)) || lastCmtLocation == null) {
                CLog.v(TAG, "using db location");
                loc = new LiveTrackingLocation(endLat, endLon, endLastUpdateTs);
            } else {
                CLog.v(TAG, "using inDrive/best location");
                loc = new LiveTrackingLocation(lastCmtLocation);
            }

            LiveTracking liveTracking = isDriver ? new LiveTracking(driveId, loc, inDrive) :
                    new LiveTracking(driveId, loc, tagMacAddress, tagConnectionCount, inDrive);

            return liveTracking;
        } catch (Exception e) {
            CLog.e(TAG, "getLocationRequest", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached only after an exception.
        return null;
    }

    @NonNull
    public static String normalizeMac(@Nullable String mac) {
        if (mac == null || "driver".equals(mac.toLowerCase(Locale.US))) {
            mac = "driver";
        } else {
            mac = mac.toLowerCase(Locale.US);
        }
        return mac;
    }

    public void onPushMessage(int frequency, int maxExpectedPush, @Nullable String tagMacAddress) {
        if (!PermissionUtils.hasFullNetLocPermissions(env.getContext())) {
            CLog.i(TAG, "onPushMessage: cannot track location because missing location permissions");
            return;
        }

        boolean inDrive = CmtService.isInDrive();
        tagMacAddress = normalizeMac(tagMacAddress);
        // A non-positive frequency counts as one post, which also avoids dividing by zero; e.g.
        // frequency 30 and maxExpectedPush 120 give 4.
        int msgRemaining = frequency > 0 ? maxExpectedPush / frequency : 1;
        CLog.i(TAG, "onPushMessage inDrive=" + inDrive + " mac=" + tagMacAddress +
                " frequency=" + frequency + " msgRemaining=" + msgRemaining);
        // Integer division gives 0 when maxExpectedPush is smaller than frequency, so at least one
        // post is kept.
        if (msgRemaining < 1) {
            msgRemaining = 1;
        }

        // Outside a drive, only a single upload is made.
        if (!inDrive) {
            msgRemaining = 1;
        }

        Message msg = Message.obtain();
        msg.what = MSGTYPE_PUSH_MESSAGE_PING;
        msg.obj = tagMacAddress;
        // frequency is used as seconds: multiplied by 1000 for the ms period the timing handler
        // reuses.
        msg.arg1 = frequency * 1000;
        msg.arg2 = msgRemaining;

        TimingHandler timingHandler = getOrCreateTimingHandler();
        // A countdown waits one period before its first post; a single post is sent at once, and
        // the timing handler routes it straight to WorkManager.
        if (msgRemaining > 1) {
            timingHandler.sendMessageDelayed(msg, (long)frequency*1000);
        } else {
            timingHandler.sendMessage(msg);
        }
    }

    @NonNull
    @VisibleForTesting
    public NetworkHandler getOrCreateNetworkHandler() {
        boolean init = false;
        NetworkHandler handler;
        synchronized (handlerLock) {
            if (networkHandler == null) {
                CLog.v(TAG, "creating network handler");
                init = true;
                // Same lazy, lock-guarded creation as the timing handler, on its own thread so
                // blocking posts stay off the timing queue.
                HandlerThread down = new ConcurrentUtils.MonitoredHandlerThread("CmtLiveTracker-network", true);
                down.start();
                networkHandler = new NetworkHandler(down.getLooper());
            }
            handler = networkHandler;
        }
        if (init) {
            // subscribe outside the synchronized region
            env.getUserManager().subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    synchronized (handlerLock) {
                        networkSubscription = d;
                    }
                }

                @Override
                public void onNext(@NonNull Long i) {
                    CLog.v(TAG, "onNext auth " + (i > 0));
                    // Zero or a negative value sends KILL here, which also cancels queued
                    // WorkManager uploads.
                    if (i <= 0) {
                        synchronized (handlerLock) {
                            if (networkHandler != null) {
                                networkHandler.sendEmptyMessage(MSGTYPE_KILL);
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                }

                @Override
                public void onComplete() {
                }
            });
        }
        return handler;
    }

    /**
     * LiveTracking update:  blocking network request
     * @return true if we should call scheduleReliableUpload
     */
    public boolean uploadLiveTracking(@NonNull String tagMac) {
        // Blocks the calling thread: the network handler thread, or a WorkManager thread when
        // called from the worker.
        LiveTracking liveTracking = getLocationRequest(tagMac);
        if (liveTracking == null) {
            return false;
        }

        synchronized (stateLock) {
            // Counted once a payload exists, before the post, whatever the outcome.
            ++pushCount;
        }

        CLog.v(TAG, "posting " + liveTracking);

        boolean scheduleReliableUpload = false;

        AppServerTask task = new AppServerLiveTrackingTask(env, liveTracking);
        NetworkResultStatus status = task.makeRequest();
        // Success and codes 400–499 return false; any other result returns true, e.g. code 503
        // asks for a retry.
        if (status == NetworkResultStatus.SUCCESS) {
            CLog.v(TAG, "posted OK");
        } else if (task.getCode() >= 400 && task.getCode() < 500) {
            CLog.w(TAG, "post rejected");
            // not going to retry
        } else {
            CLog.v(TAG, "post failed code=" + task.getCode());
            scheduleReliableUpload = true;
        }
        return scheduleReliableUpload;
    }

    /**
     * Schedules the upload as unique WorkManager work.
     */
    @VisibleForTesting
    public void scheduleReliableUpload(@NonNull String tagMacAddress) {
        CLog.v(TAG, "scheduleReliableUpload tagMacAddress=" + tagMacAddress);

        // UQ name = TAG
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest liveTrackingUploadWorkRequest =
                new OneTimeWorkRequest.Builder(LiveTrackingUploadWorker.class)
                        .setConstraints(constraints)
                        .setBackoffCriteria(
                                BackoffPolicy.LINEAR,
                                60, TimeUnit.SECONDS)
                        .addTag(WORK_TAG)
                        .setInputData(
                                new Data.Builder()
                                        .putString(
                                                WORK_TAG_MAC_ADDRESS_KEY,
                                                tagMacAddress
                                        )
                                .build()
                        )
                        .build();

        WorkManager workManager = WorkManager.getInstance(env.getContext());
        Operation op = workManager.enqueueUniqueWork(WORK_TAG, ExistingWorkPolicy.REPLACE, liveTrackingUploadWorkRequest);
        // Kept so tests can read the enqueued request's id and operation through
        // getLastWorkRequest.
        lastWorkRequest = new EnqueuedWorkRequest(liveTrackingUploadWorkRequest.getId(), op);
    }
}
