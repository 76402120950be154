/*
 * Runs the tag side of drive detection. It turns Bluetooth tag events into messages that one
 * background handler thread processes in order: scan results, connection changes, impacts,
 * location updates and activity transitions. From these it decides whether to connect to a scanned
 * tag and starts or ends tag-driven trips by broadcasting start/stop intents. Callbacks from the
 * connection manager, the scanner and the local broadcast receiver all post messages to
 * TagEventHandler, so trip and end-trip state is changed on that thread; the lazily created
 * connection manager is also read by caller threads, mostly under `lock`. After a disconnect,
 * endTrip arms a delayed check, location updates raise a remembered top speed, and checkTripEnd
 * either re-arms the check or finishes the trip. A reconnect cancels the pending end.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.cms.types.DetectedActivityType;
import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagPanicNotification;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.internal.types.TagTripAndImpactData;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.TagException;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.TripSummary;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import io.reactivex.CompletableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the scan listener: handleTag queues each scan result, and the handler decides what to do
 * with it. One shared instance is built through get().
 */
class TagController extends BaseTagController implements TagScanListener {

    /**
     * Message codes dispatched in TagEventHandler.handleMessage. WHAT_RESUME_PHONE_CONNECTION and
     * WHAT_CHECK_TRIP_END also serve as delayed timers that re-post themselves and are cancelled
     * with removeMessages.
     */
    private static final int WHAT_RESUME_PHONE_CONNECTION = 1000;
    private static final int WHAT_ON_TAG_SCAN_RECORD = 1001;
    private static final int WHAT_ON_BT_ENABLED = 1002;
    private static final int WHAT_ON_BT_DISABLED = 1003;
    private static final int WHAT_ON_LOCATION_RECEIVED = 1004;
    private static final int WHAT_ON_IMPACT = 1005;
    private static final int WHAT_ON_CONNECTING = 1006;
    private static final int WHAT_ON_CONNECTED = 1007;
    private static final int WHAT_ON_DISCONNECTING = 1008;
    private static final int WHAT_ON_DISCONNECTED = 1009;
    private static final int WHAT_DISCONNECT = 1010;
    private static final int WHAT_CHECK_TRIP_END = 1011;
    private static final int WHAT_ON_DATA_RECEIVED = 1012;
    private static final int WHAT_CLEANUP = 1013;
    private static final int WHAT_ON_UAT = 1014;

    /**
     * Interval between resume-phone-connection polls while that polling is enabled.
     */
    private static final long MSEC_RESUME_PHONE_CONNECTION = 60 * 1000;
    /**
     * Delay from the start of the end-trip workflow to the first check; later re-checks use half
     * of it, 60 000 ms.
     */
    private static final long MSEC_WAIT_END_POLL = 2 * 60 * 1000;
    /**
     * At check time the latest qualifying location must be at most 30 s old for the trip to stay
     * open.
     */
    private static final long MSEC_WAIT_END_POST_POLL = 30 * 1000;
    /**
     * Default minimum top speed, in m/s going by speedMS, that must be seen while ending for the
     * trip to be kept open. The tag_trip_wait_end_min_speed preference overrides it.
     */
    private static final float SPEED_WAIT_END_DEFAULT = 9.0F;

    /**
     * Monitor held around most reads and writes of connection, because connection is used both on
     * the handler thread and on caller threads.
     */
    private final Object lock = new Object();

    public final CoreEnv env;

    /**
     * Single-threaded handler. Because every tag event is funnelled through it, trip state needs
     * no further locking.
     */
    public final TagEventHandler handler;

    private final BluetoothAdapterHolder bluetoothProvider;

    private final TagStatusManager tagStatusManager;

    private final TagConnectionStatusObserver connectionObserver;
    private final TagIntentBroadcaster intentBroadcaster;

    private final TagDb tagDb;

    private final ImpactRecordingMonitor tripRecorder;
    private final DriveDb driveDb;
    private final BtScanBootstraper btScanBootstraper;
    private final StillnessDetector stillnessDetector;

    private final PassThruRequester passThruRequester;

    /**
     * Relays panic and notify payloads straight from the listener callbacks to subscribers. Since
     * these are PublishSubjects, a subscriber only sees values emitted after it subscribes.
     */
    private final PublishSubject<TagPanicNotification> panicSubject = PublishSubject.create();
    private final PublishSubject<byte[]> notifySubject = PublishSubject.create();

    /**
     * Decodes activity-transition intents for the receiver registered in
     * registerBroadcastReceiver.
     */
    private final CmsProvider cmsProvider;

    /**
     * Given to every TagConnectionManager this controller creates. Connection, impact and data
     * callbacks become handler messages so they are handled on the handler thread; panic and
     * notify payloads skip the handler.
     */
    private final TagEventListener eventListener = new TagEventListener() {
        // Counts onTagSeen callbacks since the last successful connection.
        public final AtomicInteger seenTagsCount = new AtomicInteger(0);

        @Override
        public void onNotifyStatus (byte[] payload) {
            // Emitted on whatever thread delivers the callback, not through the handler.
            notifySubject.onNext(payload);
        }

        @Override
        public void onPanicNotification (TagPanicNotification notification) {
            panicSubject.onNext(notification);
        }

        @Override
        public void onDataReceived () {
            handler.sendEmptyMessage(WHAT_ON_DATA_RECEIVED);
        }


        @Override
        public void onConnected(String mac, TagStatus tagStatus) {
            // A new connection restarts the seen-tag count.
            seenTagsCount.set(0);
            Message msg = Message.obtain();
            msg.what = WHAT_ON_CONNECTED;
            // The TagStatus carries the mac address, trip count and connection count that
            // handleConnected uses to decide whether the trip continues.
            msg.obj = tagStatus;
            handler.sendMessage(msg);
        }

        @Override
        public void onDisconnecting (String mac) {
            Message msg = Message.obtain();
            msg.what = WHAT_ON_DISCONNECTING;
            msg.obj = mac;
            handler.sendMessage(msg);
        }

        @Override
        public void onDisconnected (String mac) {
            Message msg = Message.obtain();
            msg.what = WHAT_ON_DISCONNECTED;
            msg.obj = mac;
            handler.sendMessage(msg);
        }

        @Override
        public void onConnecting (String mac) {
            Message msg = Message.obtain();
            msg.what = WHAT_ON_CONNECTING;
            msg.obj = mac;
            handler.sendMessage(msg);
        }

        @Override
        public void onImpact (TagImpactData tagImpactData) {
            Message msg = Message.obtain();
            msg.what = WHAT_ON_IMPACT;
            msg.obj = tagImpactData;
            handler.sendMessage(msg);

        }

        @Override
        public void onTagSeen () {
            seenTagsCount.getAndIncrement();
        }

    };

    /**
     * Synchronized on the class, so it reads instance consistently with get(). Returns false
     * before the first get(). Because currentState folds DISCOVERING and INITIALIZING into
     * CONNECTING, those states report false here and true from isConnecting.
     */
    public static synchronized boolean isConnected() {
        TagController inst = instance;
        return inst == null ? false : (inst.getConnectionState() == TagConnectionState.CONNECTED);
    }

    public static synchronized boolean isConnecting() {
        TagController inst = instance;
        return inst == null ? false : (inst.getConnectionState() == TagConnectionState.CONNECTING);
    }

    /**
     * Builds the UUID list to scan for. A configured override UUID replaces everything; otherwise
     * the generic UUID comes first, followed by one UUID per configured company id. Example:
     * company ids [7, 7] give three entries, because the loop keeps duplicates, while the summary
     * log built from a HashSet shows only [7].
     */
    public static List<byte[]> getScanUuids(Context ctx, String tag) {
        List<byte[]> list = new ArrayList<byte[]>();

        Configuration configuration = AppConfiguration.getConfiguration(ctx);
        byte[] b = configuration.getOverrideTagUuid();
        if (b != null){
            CLog.v(tag, "startScanning: " + StringUtils.getHex(b));
            list.add(b);
        } else {

            list.add(TagConstants.DRIVEWELL_GENERIC_UUID);

            List<Short> companyIds = configuration.getTagCompanyIds();

            if (companyIds == null) {
                CLog.di(tag, "startScanning", "no tag company ids");
            } else {
                for (Short companyId : companyIds) {
                    byte[] companyUuid = TagUtils.getCompanyUuid(companyId);
                    list.add(companyUuid);
                    CLog.d(tag, "startScanning: tag_company_id=" + companyId + " uuid=" + StringUtils.getHex(companyUuid));
                }
                CLog.di(tag, "startScanning", new HashSet<>(companyIds).toString());
            }
        }

        return list;
    }

    /**
     * Returns one manufacturer-data entry per UUID, in the same order as getScanUuids.
     */
    public static List<byte[]> getScanManufactureData(Context ctx, String tag) {
        List<byte[]> manufactureDatas = new ArrayList<byte[]>();
        for (byte[] uuid : getScanUuids(ctx, tag)) {
            manufactureDatas.add(TagUtils.getManufactureData(uuid));
        }
        return manufactureDatas;
    }

    /**
     * Maps BluetoothProfile connection-state constants to log labels; any other value gives
     * "Unknown".
     */
    public static String stateName(int newState) {
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:     return "Connected";
            case BluetoothProfile.STATE_CONNECTING:    return "Connecting";
            case BluetoothProfile.STATE_DISCONNECTED:  return "Disconnected";
            case BluetoothProfile.STATE_DISCONNECTING: return "Disconnecting";
        }
        return "Unknown";
    }

    /** created on the first tag connection */
    private @Nullable TagConnectionManager connection;

    /**
     * Remembers the last tag rejected as not connectable, with its uptime timestamp. That
     * timestamp is renewed only when a different address is rejected or 60 s have passed. reset()
     * clears it.
     */
    @Nullable private RejectedTag unconnectableTag = null;

    /**
     * Same kind of record for the company-id check. Here it limits the info-level log to once per
     * address per 60 s.
     */
    @Nullable private RejectedTag wrongCompanyTag = null;

    /**
     * Written only inside the class-synchronized get(CoreEnv, BluetoothAdapterHolder).
     */
    private static @Nullable TagController instance;

    /**
     * Timestamps come from SystemClock.uptimeMillis, so wall-clock changes do not affect the 60 s
     * windows, but time spent in deep sleep is not counted.
     */
    public class RejectedTag {
        public final String address;
        public final long timestamp;

        public RejectedTag(String address, long timestamp) {
            this.address = address;
            this.timestamp = timestamp;
        }
    }

    /** state related to ending a trip gracefully */
    @VisibleForTesting
    public class TripEndState {
        /**
         * maxSpeed is -1 until a qualifying location arrives while ending. lastLocationTime of 0
         * means no location yet. hardStopTime is an absolute Clock.now deadline. ending is true
         * from endTrip until finishTrip or cancelEndTrip.
         */
        public float maxSpeed;
        public long lastLocationTime;
        public long hardStopTime;
        public boolean ending;

        public TripEndState() {
            reset();
        }

        /**
         * Called by the constructor, cancelEndTrip and finishTrip, so each end-trip workflow
         * starts from the same blank values.
         */
        public void reset() {
            ending = false;
            hardStopTime = 0;
            lastLocationTime = 0;
            maxSpeed = -1;
        }
    }

    @VisibleForTesting
    public class TagEventHandler extends ConcurrentUtils.MonitoredHandler {

        /**
         * Non-null from the connection that started the trip until finishTrip. Touched only from
         * handler-thread code.
         */
        @Nullable @VisibleForTesting public TagTrip currentTrip;
        public final TripEndState tripEndState = new TripEndState();
        /**
         * Clock.now time of the last sensed notification that was let through; see the 5 s
         * throttle below.
         */
        private long lastSensedTime = 0;
        /**
         * Registered after a connection and removed by WHAT_CLEANUP; null means not registered.
         */
        private @Nullable BroadcastReceiver receiver = null;

        public TagEventHandler(Looper looper) {
            super("CmtTagController", looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Set only by the resume and scan-record cases. A non-null value triggers the sensed
            // notification after the switch.
            String sensedTagMacAddress = null;
            switch (msg.what) {
                case WHAT_RESUME_PHONE_CONNECTION:
                    setEvent("RESUME_PHONE_CONNECTION");
                    handler.removeMessages(WHAT_RESUME_PHONE_CONNECTION); // redundant
                    // A non-null mac means a GATT connection already open at the OS level was
                    // taken over as a tag connection.
                    sensedTagMacAddress = resumePhoneConnection();
                    // Re-posted after every run, so polling repeats every 60 s until
                    // setResumePhoneEnabled(false) removes the pending message.
                    handler.sendEmptyMessageDelayed(WHAT_RESUME_PHONE_CONNECTION, MSEC_RESUME_PHONE_CONNECTION);
                    break;
                case WHAT_ON_BT_DISABLED: {
                    setEvent("ON_BT_DISABLED");
                    // currentState reports DISCOVERING and INITIALIZING as CONNECTING, so any
                    // in-progress connection is torn down here.
                    TagConnectionState state = currentState();
                    if (state != TagConnectionState.DISCONNECTED) {
                        CLog.w(TAG, "Bluetooth switched off while " + state);
                        // disconnect() posts WHAT_DISCONNECT to this same handler, so the request
                        // runs after the current message finishes.
                        disconnect();
                    }
                } break;
                case WHAT_ON_BT_ENABLED:
                    setEvent("ON_BT_ENABLED");
                    break;
                case WHAT_DISCONNECT: {
                    setEvent("DISCONNECT");
                    // connection stays null until the first startTagConnection, so a disconnect
                    // before any connection only logs.
                    synchronized (lock) {
                        if (connection == null) {
                            CLog.v(TAG, "TagConnectionManager never started");
                        } else {
                            connection.requestDisconnect();
                        }
                    }
                } break;
                case WHAT_ON_DATA_RECEIVED:
                    setEvent("ON_DATA_RECEIVED");
                    connectionObserver.onDataReceived();
                    break;
                case WHAT_ON_LOCATION_RECEIVED:
                    setEvent("ON_LOCATION_RECEIVED");
                    onLocationReceived((com.talvario.sdk.tuple.Location) msg.obj);
                    break;
                case WHAT_ON_CONNECTING:
                    setEvent("ON_CONNECTING");
                    handleConnecting((String) msg.obj);
                    break;
                case WHAT_ON_CONNECTED:
                    setEvent("ON_CONNECTED");
                    handleConnected((TagStatus)msg.obj);
                    break;
                case WHAT_ON_DISCONNECTING:
                    setEvent("ON_DISCONNECTING");
                    handleDisconnecting((String) msg.obj);
                    break;
                case WHAT_ON_DISCONNECTED:
                    setEvent("ON_DISCONNECTED");
                    handleDisconnected((String) msg.obj);
                    break;
                case WHAT_ON_IMPACT:
                    setEvent("ON_IMPACT");
                    handleImpact((TagImpactData)msg.obj);
                    break;
                case WHAT_ON_TAG_SCAN_RECORD:
                    setEvent("TAG_SCAN_RECORD");
                    sensedTagMacAddress = validateTag((TagScanResult) msg.obj);
                    break;
                case WHAT_CHECK_TRIP_END:
                    setEvent("CHECK_TRIP_END");
                    checkTripEnd();
                    break;
                case WHAT_ON_UAT:
                    setEvent("ON_UAT_RECEIVED");
                    UserActivityTransition uat = (UserActivityTransition)msg.obj;
                    CLog.i(TAG, "ON_UAT_RECEIVED " + uat);
                    // Only an exit from IN_VEHICLE matters, and only when the
                    // tag_trip_enable_uat_stop preference is on.
                    if (uat.activityType == DetectedActivityType.IN_VEHICLE && uat.transitionType == UserActivityTransitionType.EXIT) {
                        if (env.getSp().getBoolean("tag_trip_enable_uat_stop", AppConfiguration.PREF_TAG_TRIP_UAT_STOP_DEFAULT)) {
                            // A pending WHAT_CHECK_TRIP_END means the end-trip wait is running, so
                            // the exit cuts that wait short. Without a pending check, for example
                            // while still connected, the transition is ignored.
                            if (hasMessages(WHAT_CHECK_TRIP_END)) {
                                CLog.i(TAG, "EndTrip: UAT Exit IN_VEHICLE");
                                removeMessages(WHAT_CHECK_TRIP_END);
                                // false skips the 3 s pause after stopping.
                                finishTrip(false);
                            }
                        }
                    }
                    break;
                case WHAT_CLEANUP:
                    unregisterBroadcastReceiver();
                    break;
                default:
                    CLog.w(TAG, "handleMessage: unexpected message " + msg.what);
            }

            if (sensedTagMacAddress != null) {

                String reason;
                if (CmtService.isRunning()) {
                    reason = "Service already running ";
                } else {
                    reason = "Starting Service ";
                }
                CLog.di(TAG, "TagSensed", reason + sensedTagMacAddress);

                // Example: let the first sensed event pass at 10 000. Another at 13 000 is ignored
                // and leaves lastSensedTime unchanged, so one at 15 001 passes, because 5 001 > 5
                // 000.
                long now = Clock.now();
                // limit the sensed callbacks to no more than once per 5s
                if (now - lastSensedTime > 5000) {
                    lastSensedTime = now;
                    connectionObserver.onSensed(sensedTagMacAddress);
                    // notify that a tag was sensed
                    Intent sensedIntent = new Intent("com.talvario.action.TAG_SENSED");
                    sensedIntent.putExtra("extra.TAG_CONNECTED_MAC", sensedTagMacAddress);
                    intentBroadcaster.broadcast(sensedIntent);
                } else {
                    CLog.v(TAG, "Ignoring sensedTagMacAddress " + sensedTagMacAddress);
                }
            }
        }

        /**
         * Cancels any pending end first, so a reconnect during the end-trip wait can keep the trip
         * when validateConnection accepts it.
         */
        public void handleConnected(TagStatus status) {
            CLog.v(TAG, "onTagConnected: " + status.getTagMacAddress());

            cancelEndTrip();

            boolean tripStarted = false;

            // Trips start only when the tag is the active drive detector. Otherwise the connection
            // is still recorded and broadcast below.
            if (env.getConfiguration().getActiveDriveDetector() == DriveDetectorType.TAG){
                // validateConnection compares the tag's trip count and mac with the running trip.
                // On success only the connection count is refreshed.
                if (currentTrip != null && currentTrip.validateConnection(status.getTripCount(), status.getTagMacAddress())) {
                    currentTrip.tagConnectionCount = status.getCountConnections();
                    CLog.i(TAG, "onTagConnected: Reconnected to tag, continuing existing trip " + currentTrip);
                } else {
                    if (currentTrip != null) {
                        // true makes finishTrip sleep 3 s on this thread before the new trip is
                        // created, holding up every other queued message for that time.
                        finishTrip(true);
                    }
                    currentTrip = new TagTrip(status.getTagMacAddress(), status.getTripCount(), status.getCountConnections());
                    CLog.i(TAG, "onTagConnected: created tag trip " + currentTrip);
                    tripStarted = true;
                }
            } else{
                CLog.i(TAG,"Not starting trip because shouldStartTripsOnTagConnection = false");
            }

            // Recorded whether or not a trip was started.
            driveDb.recordTagConnection(status.getTagMacAddress(), status.getTripCount(), status.getCountConnections());

            connectionObserver.onConnected();
            broadcastConnectionChange(true, status.getTagMacAddress());

            // A new trip is announced through intentBroadcaster as START_STOP_CHANGE, with the tag
            // status as JSON. A continued trip, or a non-tag detector, gets a plain
            // connection-change intent instead. The local connection broadcast above goes out in
            // both cases.
            if (tripStarted) {
                // about to start trip, pass in the tag status
                CLog.d(TAG, "onTagConnected: Starting a drive.");
                StartStopTuple startTuple = StartStopTuple.getTagStart();
                Intent i = new Intent("com.talvario.action.START_STOP_CHANGE");
                i.putExtra("com.talvario.extra.START_STOP_CHANGE", startTuple);
                i.putExtra("com.talvario.extra.TAG_STATUS", GsonHelper.getGson().toJson(status));
                intentBroadcaster.broadcast(i);
            } else {
                intentBroadcaster.broadcast(createConnectionIntent(true, status.getTagMacAddress()));
            }

            // Idempotent: the receiver is created and registered only when none is held.
            registerBroadcastReceiver();

            btScanBootstraper.ping();
        }

        public void handleConnecting(String macAddress) {
            connectionObserver.onConnecting(macAddress);
        }

        public void handleDisconnecting(String macAddress) {
            connectionObserver.onDisconnecting();
        }

        /**
         * A disconnect does not stop the trip at once; it starts the end-trip wait, and a
         * reconnect may cancel it.
         */
        public void handleDisconnected(String macAddress) {
            CLog.v(TAG, "onTagDisconnected: " + macAddress);

            if (currentTrip != null) {
                endTrip();
            } else {
                CLog.v(TAG, "onTagDisconnected: skipping EndTrip because no trip started");
            }

            connectionObserver.onDisconnected();
            broadcastConnectionChange(false, macAddress);

            // Marks the device as not still, with the tag disconnect as the trigger.
            stillnessDetector.setNotStill(StillnessDetector.Trigger.TAG_DISCONNECT);

            btScanBootstraper.ping();
        }

        /**
         * Impacts are dropped without a running trip. Otherwise the recorder gets
         * currentTrip.clone() with the impact instead of the live trip object, which setLocation
         * keeps changing.
         */
        public void handleImpact(TagImpactData tagImpact) {

            if (currentTrip == null) {
                CLog.w(TAG, "Received impact message without tag trip in progress, dropping");
            } else if (tagImpact == null) {
                CLog.w(TAG, "Received impact message with null impact data, dropping");
            } else {
                tripRecorder.onReceiveTagImpact(new TagTripAndImpactData(currentTrip.clone(), tagImpact));
            }
        }

        /** invoked from the handler when a location fix has been broadcast */
        @VisibleForTesting
        public void onLocationReceived(com.talvario.sdk.tuple.Location location) {
            // Every location goes to the connection manager first, before the quality filter
            // below.
            CLog.v(TAG, "onLocationReceived " + location);
            synchronized (lock) {
                if (connection != null) {
                    connection.onLocationReceived(location);
                }
            }

            // record the max speed we just saw for when we try to end the trip
            float speedMS = location.sp;
            // Only non-negative speeds whose accuracy lies strictly between 0 and 250 count.
            // Example: acc 0 or acc 250 is rejected, acc 249.9 is accepted.
            if (speedMS >= 0 && location.acc > 0 && location.acc < 250) {
                if (currentTrip != null) {
                    currentTrip.setLocation(location);
                }
                // Speed and time are tracked only during the end-trip wait. maxSpeed becomes the
                // highest speed seen since endTrip, and lastLocationTime uses Clock.now to match
                // checkTripEnd.
                if (tripEndState.ending) {
                    tripEndState.lastLocationTime = Clock.now();
                    if (tripEndState.maxSpeed < speedMS) {
                        CLog.v(TAG, "onLocationReceived " + tripEndState.maxSpeed + "->" + speedMS);
                    } else {
                        CLog.v(TAG, "onLocationReceived " + tripEndState.maxSpeed + " (no change)");
                    }
                    tripEndState.maxSpeed = Math.max(speedMS, tripEndState.maxSpeed);
                }
            }
        }

        /**
         * Begin the EndTrip workflow
         */
        public void endTrip() {
            // Idempotent while ending: a second call keeps the original hard stop and the pending
            // check.
            if (tripEndState.ending) {
                CLog.w(TAG, "EndTrip: already in process of ending");
            } else {

                tripEndState.ending = true;
                long now = Clock.now();
                // The hard stop is now plus the tag_trip_wait_end_max_delay preference, 600 000 ms
                // by default. Example: now = 1 000 000 gives hardStop = 1 600 000.
                tripEndState.hardStopTime = Sp.getPreferenceAsLong(Sp.get(), 600000L,
                        "tag_trip_wait_end_max_delay", "600000") + now;
                CLog.i(TAG, "EndTrip start ts=" + now + " hardStop=" + tripEndState.hardStopTime);

                // Removing first keeps exactly one pending check; it fires after
                // MSEC_WAIT_END_POLL, 2 min.
                handler.removeMessages(WHAT_CHECK_TRIP_END);
                handler.sendEmptyMessageDelayed(WHAT_CHECK_TRIP_END, MSEC_WAIT_END_POLL);
            }
        }

        /**
         * Checks whether the trip should end now or whether to keep waiting before ending it.
         */
        public void checkTripEnd() {
            // Every condition in the chain below ends the trip; only when all of them pass is the
            // check re-armed. Example: hard stop not reached, last location 20 s ago and maxSpeed
            // 12 ≥ 9 gives a delay; the same with maxSpeed 5 ends the trip. maxSpeed is not reset
            // between checks, so once it passes the threshold the trip keeps waiting until
            // locations stop arriving or the hard stop passes.
            CLog.i(TAG, "EndTrip run");

            CLog.v(TAG, "EndTrip run: maxSpeed=" + tripEndState.maxSpeed);
            long now = Clock.now();

            if (now >= tripEndState.hardStopTime) {
                CLog.i(TAG, "EndTrip: past hard stop");
            } else if (currentTrip == null){
                CLog.w(TAG, "EndTrip: TagTrip was null");
            } else if (tripEndState.lastLocationTime <= 0) {
                CLog.i(TAG, "EndTrip: no location");
            } else if (now - tripEndState.lastLocationTime > MSEC_WAIT_END_POST_POLL) {
                CLog.i(TAG, "EndTrip: no recent location");
            } else if (tripEndState.maxSpeed < Sp.getPreferenceAsFloat(Sp.get(),
                    SPEED_WAIT_END_DEFAULT, "tag_trip_wait_end_min_speed", "9")) {
                CLog.i(TAG, "EndTrip: too slow " + tripEndState.maxSpeed);
            } else {
                CLog.i(TAG, "EndTrip delayEnd");
                handler.removeMessages(WHAT_CHECK_TRIP_END);
                // Re-checks every 60 000 ms, that is MSEC_WAIT_END_POLL / 2.
                handler.sendEmptyMessageDelayed(WHAT_CHECK_TRIP_END, MSEC_WAIT_END_POLL / 2);
                return;
            }

            finishTrip(false);
        }

        /**
         * Always resets the end state and removes pending checks, even when no end was in
         * progress.
         */
        public void cancelEndTrip() {
            if (tripEndState.ending) {
                CLog.i(TAG, "EndTrip cancel");
            }
            tripEndState.reset();
            handler.removeMessages(WHAT_CHECK_TRIP_END);
        }

        /**
         * Communicate to other components that the drive with the current tag has completed,
         * optionally pausing afterwards.
         */
        public void finishTrip(boolean waitAfterStop) {

            // The stop is sent through env's local broadcast manager, while the trip start in
            // handleConnected went through intentBroadcaster.
            if (currentTrip != null) {
                CLog.i(TAG, "endTrip " + currentTrip);
                StartStopTuple tagStop = StartStopTuple.getTagStop(false);
                Intent intent = new Intent("com.talvario.action.START_STOP_CHANGE");
                intent.putExtra("com.talvario.extra.START_STOP_CHANGE", tagStop);
                env.getLocalBroadcastManager().sendBroadcast(intent);

                currentTrip = null;
            } else {
                CLog.w(TAG, "TagTrip was null");
            }

            // The sleep blocks the handler thread for 3 s. If it is interrupted, the error is
            // logged and the reset still happens.
            if (waitAfterStop) {
                try {
                    Thread.sleep(3_000);
                } catch (InterruptedException e) {
                    CLog.e(TAG, "endTrip", e);
                }
            }
            // The reset comes after the stop, so a later disconnect begins a fresh end-trip
            // workflow.
            tripEndState.reset();
        }

        /**
         * Runs only while disconnected. It looks at GATT devices the OS already has connected, and
         * the first one that is known, resumable and in STATE_CONNECTED is taken; the mac is
         * returned so the caller can send the sensed notification.
         */
        public @Nullable String resumePhoneConnection() {
            CLog.v(TAG, "ResumePhoneConnection");
            if (currentState() == TagConnectionState.DISCONNECTED) {
                CmtBluetoothManager btManager = bluetoothProvider.getBluetoothManager();
                if (btManager == null) return null;

                List<CmtBluetoothDevice> devices;
                try {
                    // On API level S and up, Bluetooth access needs the runtime permission, so it
                    // is checked up front; a SecurityException from the call is caught as well.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (!bluetoothProvider.hasBluetoothPermission()) {
                            CLog.w(TAG, "getConnected devices :Missing BLUETOOTH permission");
                            return null;
                        }
                    }
                    devices = btManager.getConnectedDevices(BluetoothProfile.GATT);
                } catch (SecurityException ex) {
                    CLog.e(TAG, "resumePhoneConnection", ex);
                    return null;
                }

                for (CmtBluetoothDevice device : devices) {
                    int state = btManager.getConnectionState(device,
                            BluetoothProfile.GATT);
                    // Converted to lower case with Locale.US so the address string does not depend
                    // on the device locale.
                    String mac = device.getAddress().toLowerCase(Locale.US);
                    boolean canResume = tagStatusManager.canResumeConnection(mac);
                    TagSummary summary = tagStatusManager.getTagSummary(mac);
                    boolean isKnownTag = summary != null;
                    String typeAndState = "[mac=" + mac + " state=" + stateName(state) + " isKnownTag=" + isKnownTag +
                            " typeOK=" + (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) + "]";
                    if (isKnownTag) {
                        CLog.di(TAG, "ResumePhoneConnection", typeAndState);
                    } else {
                        CLog.d(TAG, "ResumePhoneConnection: " + typeAndState);
                    }

                    if (isKnownTag && canResume && state == BluetoothProfile.STATE_CONNECTED) {
                        CLog.i(TAG, "ResumePhoneConnection: connecting " + mac + " companyId=" +
                                tagDb.getTagCompanyId(mac));
                        // startTagConnection also restarts scanning after it starts the connect.
                        startTagConnection(mac, BtScanVersion.RESUMED);

                        // connect to a single tag only
                        return mac;
                    }
                }
            }

            return null;
        }

        /**
         * Returns the address whenever the tag counts as sensed: it is connected or connecting,
         * its connection is delayed, or a connect was started. Returns null when the tag is
         * rejected. Global checks run before the checks on this scan record.
         */
        private @Nullable String validateTag(TagScanResult tagScanResult) {
            if (!bluetoothProvider.isBluetoothEnabled()) {
                CLog.di(TAG, "validateTag", "BT is off");
                return null;
            }

            synchronized (lock) {
                // While a connection is active, further scan results are only reported as sensed.
                if (connection != null && connection.getConnectionState() != TagConnectionState.DISCONNECTED) {
                    CLog.di(TAG, "validateTag", "" + connection.getConnectionState());
                    // no need for more scans yet
                    return tagScanResult.address;
                }
            }

            // check if service should actually still be scanning
            if (!btScanBootstraper.isTagScaning()) {
                CLog.di(TAG, "validateTag", "Should not be scanning");
                btScanBootstraper.restartScan(BtScanRestart.SCAN_RESULT);
                return null;
            }

            // Any reason from ServiceUtils not to start recording blocks the connection.
            List reasons = ServiceUtils.getNonStartReasons(env.getContext());
            if (!reasons.isEmpty()) {
                CLog.di(TAG, "validateTag", "Cannot record: " + StringUtils.getString(reasons));
                return null;
            }

            CLog.v(TAG, "validateTag begin " + tagScanResult.address);

            byte[] scanRecord = tagScanResult.scanRecord;

            if (scanRecord == null) {
                CLog.di(TAG, "validateTag", "Scan record is null");
                return null;
            }
            // The connectable check reads index 2, so at least three bytes are required.
            if (scanRecord.length < 3) {
                CLog.di(TAG, "validateTag", "Too short scan record " + Arrays.toString(tagScanResult.scanRecord));
                return null;
            }
            // low bits of the third scan record byte clear: tag is not connectable
            if ((scanRecord[2] & 3) == 0) {
                // Example: rejected at uptime 0 and seen again at 30 000, the record is kept; at
                // 61 000 the record is renewed.
                if (unconnectableTag != null && unconnectableTag.address
                        .equals(tagScanResult.address) && (SystemClock.uptimeMillis() - unconnectableTag.timestamp) <= (long) 60000) {
                    CLog.di(TAG, "validateTag", "not connectable " + tagScanResult.address);

                } else {
                    CLog.di(TAG, "validateTag", "not connectable " + tagScanResult.address);
                    unconnectableTag = new RejectedTag(tagScanResult.address,
                            SystemClock.uptimeMillis());
                }
                return null;
            }
            if (tagDb.isTagBlacklisted(tagScanResult.address)) {
                CLog.di(TAG, "validateTag", "tag in blacklist " + tagScanResult.address);
                return null;
            }
            // The whitelist applies only when it is enabled; the blacklist check above always
            // applies.
            if (tagStatusManager.isWhiteListEnabled() &&
                    !tagStatusManager.isInWhiteList(tagScanResult.address)) {
                CLog.di(TAG, "validateTag", "not in whitelist " + tagScanResult.address);
                return null;
            }

            // only connect to the right company id
            short tagCompanyId = (env.getConfiguration().getOverrideTagUuid() == null)
                    ? TagUtils.getCompanyId(tagScanResult.scanRecord)
                    : (short)0;

            // With an override UUID configured the company id is forced to 0, so isOkToConnect
            // decides. A non-zero company id read from the scan record skips that check.
            if (tagCompanyId == 0) {
                if (!tagStatusManager.isOkToConnect(tagScanResult.address)) {
                    if (wrongCompanyTag != null && wrongCompanyTag.address
                            .equals(tagScanResult.address) && (SystemClock.uptimeMillis() - wrongCompanyTag.timestamp) <= (long) 60000) {
                        CLog.di(TAG, "validateTag", "not right company " + tagScanResult.address);

                    } else {
                        // Info-level logging at most once per address per 60 s; repeats inside the
                        // window use the diagnostic log.
                        CLog.i(TAG, "validateTag", "not right company " + tagScanResult.address);
                        wrongCompanyTag = new RejectedTag(tagScanResult.address,
                                SystemClock.uptimeMillis());
                    }
                    return null;
                }
            } else {
                CLog.v(TAG, "validateTag tagCompanyId=" + tagCompanyId);
            }

            // A tag that is already recording the current trip bypasses the delay rules and goes
            // on to connect. Otherwise delay < 0 rejects the tag, delay > 0 reports it as sensed
            // without connecting yet, and 0 connects.
            boolean isRecordingWithTag = isRecordingTripWith(tagScanResult.address);
            int delay = tagStatusManager.shouldDelayConnection(tagScanResult.address, tagScanResult.rssi);
            if (isRecordingWithTag) {
                CLog.di(TAG, "validateTag", "actively recording trip with " + tagScanResult.address + " that we have just spotted");
            } else if (delay < 0) {
                CLog.di(TAG, "validateTag", "ignoring " + tagScanResult.address + " because we will not connect to it");
                return null;
            } else if (delay > 0) {
                CLog.di(TAG, "validateTag", "delaying connection to " + tagScanResult.address);
                return tagScanResult.address;
            } else {
                CLog.di(TAG, "validateTag", "not delaying connection to " + tagScanResult.address + " shouldDelayConnection=" + delay);
            }

            // Checked again under the lock because the lock was released after the first check;
            // startTagConnection checks a third time.
            synchronized (lock) {
                if (connection != null && connection.getConnectionState() != TagConnectionState.DISCONNECTED) {
                    CLog.d(TAG, "handleTag: " + connection.getConnectionState());
                } else {
                    startTagConnection(tagScanResult.address, tagScanResult.btScanVersion);
                }
            }

            return tagScanResult.address;
        }

        /**
         * Folds DISCOVERING and INITIALIZING into CONNECTING, and reports DISCONNECTED while no
         * connection manager exists.
         */
        public TagConnectionState currentState() {
            synchronized (lock) {
                if (connection != null) {
                    TagConnectionState state = connection.getConnectionState();
                    if (state == TagConnectionState.DISCOVERING || state == TagConnectionState.INITIALIZING) {
                        state = TagConnectionState.CONNECTING;
                    }
                    return state;
                }
            }
            return TagConnectionState.DISCONNECTED;
        }

        /**
         * Exact, case-sensitive comparison against the mac stored on the drive currently being
         * recorded.
         */
        public boolean isRecordingTripWith(String macAddress) {
            TripSummary currentTripSummary = driveDb.getRecordingDriveSummary();
            boolean match = currentTripSummary != null && currentTripSummary.tagMacAddress != null && currentTripSummary.tagMacAddress.equals(macAddress);
            CLog.v(TAG, "isRecordingTripWithTag " + macAddress + " " + match);
            return match;
        }

        /**
         * The manager is built on the first call and reused for every later connect. The scan
         * restart happens after the lock is released.
         */
        public void startTagConnection(String mac, BtScanVersion version) {
            synchronized (lock) {
                if (connection != null && connection.getConnectionState() != TagConnectionState.DISCONNECTED) {
                    CLog.w(TAG, "startTagConnection: existing connection " + connection.getConnectionState());
                    return;
                }
                CLog.i(TAG, "startTagConnection starting connection to " + mac +
                        " using btScanVersion " + version);
                if (connection == null) {
                    connection = new TagConnectionManager(env, bluetoothProvider,
                            eventListener, tagStatusManager, tagDb, new TagSynchronousAccess(),
                            tripRecorder, passThruRequester);
                }

                connection.connect2(mac);
            }

            btScanBootstraper.restartScan(BtScanRestart.START_TAG_CONNECTION);
        }

        private void broadcastConnectionChange(boolean connectedState, String macAddress) {
            env.getLocalBroadcastManager().sendBroadcast(createConnectionIntent(connectedState, macAddress));
        }

        private Intent createConnectionIntent(boolean connectedState, String macAddress) {
            Intent i = new Intent("com.talvario.action.ACTION_TAG_CONNECTION_CHANGED");
            i.putExtra("extra.TAG_CONNECTED_STATE", connectedState);
            i.putExtra("extra.TAG_CONNECTED_MAC", macAddress);
            return i;
        }

        /**
         * Listens on the local broadcast manager for location updates and activity transitions.
         * onReceive runs on the main thread, so each event is repackaged as a handler message for
         * the handler thread.
         */
        public void registerBroadcastReceiver() {
            if (receiver == null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.talvario.action.ACTION_LOCATION_RECEIVED");
                intentFilter.addAction("com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED");
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        switch (intent.getAction()) {
                            case "com.talvario.action.ACTION_LOCATION_RECEIVED":
                                android.location.Location ulocation = intent.getParcelableExtra("location");
                                // Intents without a location extra are ignored.
                                if (ulocation != null) {
                                    com.talvario.sdk.tuple.Location location = new com.talvario.sdk.tuple.Location(ulocation);
                                    CLog.v(TAG, "received gps=" + ulocation);
                                    Message msg = Message.obtain();
                                    msg.what = WHAT_ON_LOCATION_RECEIVED;
                                    msg.obj = location;
                                    handler.sendMessage(msg);
                                }
                                break;
                            case "com.talvario.cms.action.ACTION_USER_ACTIVITY_TRANSITION_RECEIVED": {
                                    CLog.v(TAG, "received UAT");
                                    UserActivityTransition uat = cmsProvider.getUserActivityTransition(intent);
                                    // A transition that cannot be decoded is dropped without
                                    // posting a message.
                                    if (uat == null) {
                                        CLog.w(TAG, "Received empty UAT");
                                        return;
                                    }
                                    Message msg = Message.obtain();
                                    msg.what = WHAT_ON_UAT;
                                    msg.obj = uat;
                                    handler.sendMessage(msg);
                                } break;
                            default:
                                CLog.w(TAG, "Unhandled action: " + intent.getAction());
                        }
                    }
                };
                env.getLocalBroadcastManager().registerReceiver(receiver, intentFilter);
            }
        }

        /**
         * Clears receiver after unregistering so a later registerBroadcastReceiver can register
         * again.
         */
        public void unregisterBroadcastReceiver() {
            if (receiver != null) {
                env.getLocalBroadcastManager().unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    /**
     * Starts the dedicated handler thread before building the handler on its looper; the
     * collaborators are injected so tests can supply their own.
     */
    @VisibleForTesting
    public TagController(CoreEnv env, BluetoothAdapterHolder bluetoothProvider,
                  TagStatusManager tagStatusManager, TagConnectionStatusObserver connectionObserver,
                  TagIntentBroadcaster intentBroadcaster, TagDb tagDb, ImpactRecordingMonitor tripRecorder,
                  DriveDb driveDb, BtScanBootstraper btScanBootstraper,
                  StillnessDetector stillnessDetector, PassThruRequester passThruRequester) {
        this.env = env;
        this.bluetoothProvider = bluetoothProvider;
        HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("CmtTagController", false);
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new TagEventHandler(looper);
        this.tagStatusManager = tagStatusManager;
        this.connectionObserver = connectionObserver;
        this.intentBroadcaster = intentBroadcaster;
        this.tagDb = tagDb;
        this.tripRecorder = tripRecorder;
        this.driveDb = driveDb;
        this.btScanBootstraper = btScanBootstraper;
        this.stillnessDetector = stillnessDetector;
        this.passThruRequester = passThruRequester;
        this.cmsProvider = new CmsProvider(env.getContext());
    }

    /**
     * Reads connection under the lock but sends outside it, so a slow command does not block other
     * users of the lock. Throws TagException only when no manager was ever created; a manager that
     * exists may still be disconnected.
     */
    public void sendBleCommand(byte[] command) throws Exception {
        TagConnectionManager connection;
        synchronized (lock) {
            connection = this.connection;
        }
        if (connection == null) {
            throw new TagException("Not connected");
        }
        connection.sendBleCommand(command);
    }

    /**
     * Runs on the handler thread. Any exception is passed to the emitter. Without resume, the tag
     * is disconnected 3000 ms later.
     */
    public void sendActivateCommand(boolean resume, CompletableEmitter result) {
        handler.post(() -> {
            try {
                this.connection.sendActivateCommand(resume, result);
                if (!resume) {
                    this.connection.disconnectDelayed(3000L);
                }
            } catch (Exception e) {
                CLog.w(TAG, "sendActivateCommand failed: " + e.getLocalizedMessage());
                result.onError(e);
            }
        });
    }

    private static final String TAG = "TagController";

    /**
     * Delegates to the handler's mapping, reading connection under the lock.
     */
    public TagConnectionState getConnectionState() {
        return handler.currentState();
    }

    /**
     * Synchronized on this, which guards resumePhoneEnabled. Repeating the current value does
     * nothing; enabling posts an immediate poll that then re-posts itself, and disabling removes
     * the pending poll.
     */
    public synchronized void setResumePhoneEnabled(boolean toSet) {
        if (resumePhoneEnabled == toSet) {
            return;
        }

        this.resumePhoneEnabled = toSet;
        handler.removeMessages(WHAT_RESUME_PHONE_CONNECTION);
        if (this.resumePhoneEnabled) {
            handler.sendEmptyMessage(WHAT_RESUME_PHONE_CONNECTION);
        }
    }

    /** guarded by this */
    private boolean resumePhoneEnabled = false;

    /**
     * Without a connection manager the collector receives a TagException instead of image data.
     */
    public void getImage(TagConstants.Camera cameraType, Observer<byte[]> collector)
    {
        TagConnectionManager localConnection;
        synchronized (lock) {
            localConnection = connection;
        }

        String transport = "bt";

        if (localConnection != null) {
            localConnection.getImage(cameraType, collector);
        } else {
            TagException e = null;
            CLog.w(TAG, "tag_image_response camera=" + cameraType + " transport=" + transport + " Not connected");
            e = new TagException("Not connected");
            collector.onError(e);
        }
    }

    /**
     * May be called from the scanner's thread; validation happens later on the handler thread.
     */
    @Override // TagScanListener
    public void handleTag(TagScanResult scanResult) {
        CLog.d(TAG, "handleTag begin with BtScanRecord " + scanResult);
        Message msg = Message.obtain();
        msg.what = WHAT_ON_TAG_SCAN_RECORD;
        msg.obj = scanResult;
        handler.sendMessage(msg);
    }

    /**
     * Returns true when a connection manager exists at call time. The command is sent later on the
     * handler thread, and the connection is checked again under the lock there.
     */
    public boolean sendPanicCommand(boolean state, String emergencyNumber, TagConstants.TriggerSource source, short countryCode) {
        synchronized (lock) {
            if (connection == null) {
                return false;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (connection != null) {
                        connection.sendPanicCommand(state, emergencyNumber, source, countryCode);
                    }
                }
            }
        });
        return true;
    }

    /**
     * Each call adds one more subscription, delivered on the main thread.
     */
    public void subscribeToTagPanicNotifications(Observer<TagPanicNotification> block) {
        panicSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(block);
    }

    public void subscribeToTagNotifyStatus(Observer<byte[]> block) { notifySubject.observeOn(AndroidSchedulers.mainThread()).subscribe(block); }

    public void onBluetoothStateChanged(boolean isEnabled) {
        handler.sendEmptyMessage(isEnabled ? WHAT_ON_BT_ENABLED : WHAT_ON_BT_DISABLED);
    }

    /**
     * Reports success or failure of the throwing variant through the emitter instead of an
     * exception.
     */
    public void changeWiFiAccessPointState(boolean enable, CompletableEmitter callback) {
        try {
            changeWiFiAccessPointState(enable);
            callback.onComplete();
        } catch (Exception ex) {
            callback.onError(ex);
        }
    }

    /**
     * Same snapshot-then-call pattern as sendBleCommand: the lock is not held during the change.
     */
    public void changeWiFiAccessPointState(boolean enable) throws Exception {
        TagConnectionManager connCopy;

        synchronized (lock) {
            connCopy = this.connection;
        }

        if (connCopy == null) {
            throw new TagException("Not connected");
        }
        connCopy.changeWiFiAccessPointState(enable);
    }

    /**
     * Clears the rejection records at once. Receiver cleanup is posted so it runs on the handler
     * thread that owns receiver.
     */
    @VisibleForTesting
    public void reset() {
        unconnectableTag = null;
        wrongCompanyTag = null;

        handler.sendEmptyMessage(WHAT_CLEANUP);
    }

    /**
     * Reads instance under the class lock. The disconnect is queued before the cleanup message, so
     * the handler processes them in that order. Last-seen times are cleared immediately, and
     * instance itself is kept.
     */
    public static void shutdown() {
        TagController inst;
        synchronized (TagController.class) {
            inst = instance;
        }
        if (inst != null) {
            inst.handler.sendEmptyMessage(WHAT_DISCONNECT);
            CLog.v(TAG, "shutdown");
            inst.reset();
            inst.tagStatusManager.clearLastSeenTimes();
        } else {
            CLog.v(TAG, "already shutdown");
        }
    }

    public void disconnect() {
        handler.sendEmptyMessage(WHAT_DISCONNECT);
    }

    /**
     * Class-synchronized, like the other get; builds default environment and adapter objects only
     * when no instance exists.
     */
    public synchronized static TagController get(Context ctx) {
        if (instance == null) {
            return get(new DefaultCoreEnv(ctx), new BluetoothAdapterHolder(ctx));
        } else {
            return instance;
        }
    }


    /**
     * Creates the controller once from shared singleton collaborators. Later calls return the same
     * instance and ignore their arguments.
     */
    public synchronized static TagController get(CoreEnv env, BluetoothAdapterHolder bluetoothProvider) {
            if (instance == null) {
            instance = new TagController(env, bluetoothProvider,
                    TagStatusManager.get(env),  TagConnectionStatusObserver.get(),
                    AuthSession.getTagIntentBroadcaster(env), TagDb.get(env.getContext()),
                    ImpactRecordingMonitor.getInstance(), DriveDb.get(env.getContext()),
                    BtScanBootstraper.get(env.getContext()),
                    StillnessDetector.get(env.getContext()),
                    PassThruRequester.get(env.getContext()));
        }
        return instance;
    }
}
