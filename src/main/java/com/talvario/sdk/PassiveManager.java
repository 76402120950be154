/*
 * Keeps passive data collection running for the process. A dedicated handler thread owns all
 * mutable state, and every trigger becomes a message for it. The constructor queues setup and ping
 * messages. Pings request passive location updates (made on the main thread), request activity
 * transitions through the CMS provider, and track Bluetooth permission. Lifecycle start/stop
 * events and permission-change notices travel as local broadcasts to a receiver that forwards them
 * as messages. A power-connected broadcast restarts the location listener when no fix arrived
 * since the previous one. Location fixes return on the handler thread and are rebroadcast locally.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.PermissionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Passive data collection manager.
 */
@SuppressLint("StaticFieldLeak") // mContext is Application context.
class PassiveManager {

    private static final String LOG_TAG = "PassiveManager";

    /**
     * Period of the foreground permission poll, 15 000 ms: permissions are re-checked this often
     * while the app stays in the foreground.
     */
    private static long FOREGROUND_CHECK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15);

    /**
     * Created lazily by getInstance under the class lock; it is the instance that method hands out
     * on every later call.
     */
    private static PassiveManager sInstance;

    private final Context mContext;
    private final LocalBroadcastManager mBroadcastManager;
    private final Configuration mConfiguration;
    private final CmsProvider mCmsProvider;
    /**
     * Main-thread handler: location requests and removals, and lifecycle observer changes, are
     * posted here so they run on the main looper in the order they were posted.
     */
    private final Handler mHandler;

    /**
     * One listener object is used both for requestLocationUpdates and for removeUpdates, so a
     * removal matches the earlier request.
     */
    private final PassiveLocationListener mLocationListener = new PassiveLocationListener();

    /**
     * Minimum span between provider-count log lines, 300 000 ms, measured on fix timestamps rather
     * than the wall clock.
     */
    private final long mLocationLogIntervalMs = TimeUnit.MINUTES.toMillis(5);

    /**
     * Owns the manager's mutable state; its handleMessage runs serially on the thread started in
     * the constructor.
     */
    private final PassiveMessageHandler mMessageHandler;

    /**
     * Each construction starts its own handler thread, so callers should go through getInstance.
     * The queued order matters. Receivers are registered before the lifecycle observer is added,
     * so the start callback that the lifecycle fires at once for an already started process finds
     * a listener. The pings are queued ahead of any forwarded lifecycle message, so permission
     * states are recorded before the first foreground check.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public PassiveManager(Context context, LocalBroadcastManager broadcastManager, Configuration configuration, CmsProvider cmsProvider) {
        mContext = context;
        mBroadcastManager = broadcastManager;
        mConfiguration = configuration;
        mCmsProvider = cmsProvider;
        // getMainLooper ties this handler to the main thread, whichever thread runs the
        // constructor.
        mHandler = new Handler(Looper.getMainLooper());

        final HandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtPassiveManager", false);
        handlerThread.start();
        // HandlerThread.getLooper waits until the new thread has created its looper, so the
        // handler can be built immediately after start.
        mMessageHandler = new PassiveMessageHandler(handlerThread.getLooper());

        mMessageHandler.sendEmptyMessage(PassiveMessageHandler.REGISTER_RECEIVERS);
        mMessageHandler.sendEmptyMessage(PassiveMessageHandler.ADD_LIFECYCLE_OBSERVER);
        mMessageHandler.sendEmptyMessage(PassiveMessageHandler.PING_LOCATION);
        mMessageHandler.sendEmptyMessage(PassiveMessageHandler.PING_UAT);
        mMessageHandler.sendEmptyMessage(PassiveMessageHandler.PING_BLE);
    }

    /**
     * Called from PING_UAT on the handler thread. It re-checks permission itself, then passes
     * mConfiguration.isRecordBicycleTrips() to the CMS provider. Any exception is logged and
     * swallowed, so a failed request does not propagate out of handleMessage.
     */
    private void createUserActivityTransitions() {
        if (!PermissionUtils.hasUserActivityPermissions(mContext)) {
            CLog.v(LOG_TAG,"createUserActivityTransitions: no permission");
            return;
        }

        try {
            mCmsProvider.requestUserActivityTransitions(mConfiguration.isRecordBicycleTrips());
            CLog.i(LOG_TAG, "createUserActivityTransitions OK");
        } catch (Exception exception) {
            CLog.e(LOG_TAG, "createUserActivityTransitions failed", exception);
        }
    }

    /**
     * Translates process start and stop into local broadcasts instead of touching the handler
     * directly; actionReceiver turns those broadcasts back into ON_ENTER_FOREGROUND and
     * ON_ENTER_BACKGROUND messages. Being static, it holds only the broadcast manager, not the
     * outer manager.
     */
    public static class AppLifecycleObserver implements LifecycleObserver {
        private final LocalBroadcastManager broadcastManager;

        public AppLifecycleObserver(LocalBroadcastManager broadcastManager) {
            this.broadcastManager = broadcastManager;
        }

        /**
         * ProcessLifecycleOwner reports stop and start for the whole process, not for each
         * activity.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onEnterBackground() {
            broadcastManager.sendBroadcast(new Intent("com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND"));
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onEnterForeground() {
            broadcastManager.sendBroadcast(new Intent("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND"));
        }
    }

    /**
     * Callbacks arrive on the message handler's looper, because that looper is passed to
     * requestLocationUpdates. Its counters therefore share a thread with ON_POWER_CONNECTED, which
     * reads and resets locationCount.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public class PassiveLocationListener implements LocationListener {
        /**
         * -1 matches none of the LocationProvider status constants, so the first status report
         * always counts as a change and is logged.
         */
        private int lastStatus = -1;
        /**
         * Tri-state: null until the first enable or disable callback, so that first callback is
         * always logged; after it, only transitions are logged.
         */
        public Boolean enabled = null;

        /**
         * Keep track of the reported location providers and report how many reports occurred per provider every five minutes.
         */
        private final Map<String, Integer> locationCountByProvider = new HashMap<>();
        /**
         * Starting at 0 means the first accepted fix, whose timestamp is far more than 5 minutes
         * past the epoch, produces a log line immediately.
         */
        private long lastLogTimeMs = 0; // fix time of last log round
        /**
         * ON_POWER_CONNECTED resets this to 0; a value of zero there means no accepted fix arrived
         * since the previous power event or since startup.
         */
        private int locationCount = 0; // count locations since handling of power connected event

        @Override
        public void onLocationChanged(Location location) {

            // A coordinate of exactly 0 on either axis marks the fix as bogus. It is neither
            // counted nor rebroadcast, so it also does not stop ON_POWER_CONNECTED from restarting
            // the listener.
            if (location.getLatitude() == 0 || location.getLongitude() == 0) {
                CLog.i(LOG_TAG, "Dropping questionable location sample " + location);
                return;
            }

            String locationProvider = location.getProvider();
            CLog.v(LOG_TAG, "onLocationChanged " + locationProvider + " " + location);

            locationCount++;

            // Starts from 0 for a provider not yet seen in the current logging window, then stores
            // the incremented tally.
            int count = 0;
            if (locationCountByProvider.containsKey(locationProvider)) {
                count = locationCountByProvider.get(locationProvider);
            }
            locationCountByProvider.put(locationProvider, count + 1);

            // Example with lastLogTimeMs = T: a fix at T + 300 000 only counts, because the test
            // is strictly greater. A fix at T + 300 001 logs, e.g., [gps->3][network->1] including
            // itself (HashMap order is unspecified), then clears the map and moves the window to
            // its own time. A fix whose timestamp is older than T never logs.
            if (location.getTime() - lastLogTimeMs > mLocationLogIntervalMs) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, Integer> e : locationCountByProvider.entrySet()) {
                    sb.append("[");
                    sb.append(e.getKey());
                    sb.append("->");
                    sb.append(e.getValue());
                    sb.append("]");
                }
                CLog.i(LOG_TAG, sb.toString());
                lastLogTimeMs = location.getTime();
                locationCountByProvider.clear();
            }

            // Every accepted fix goes out through the local broadcast manager under the extra key
            // location; local delivery to receivers is asynchronous.
            Intent intent = new Intent("com.talvario.action.ACTION_LOCATION_RECEIVED");
            intent.putExtra("location", location);
            mBroadcastManager.sendBroadcast(intent);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (enabled == null || enabled) {
                CLog.i(LOG_TAG, "onProviderDisabled");
                enabled = false;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (enabled == null || !enabled) {
                CLog.i(LOG_TAG, "onProviderEnabled");
                enabled = true;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // A repeated status logs nothing; an unknown status value still updates lastStatus but
            // is not logged.
            if (status != lastStatus) {
                lastStatus = status;
                if (status == LocationProvider.OUT_OF_SERVICE)
                    CLog.w(LOG_TAG, "OUT_OF_SERVICE");
                else if (status == LocationProvider.AVAILABLE)
                    CLog.i(LOG_TAG, "AVAILABLE");
                else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE)
                    CLog.w(LOG_TAG, "TEMPORARILY_UNAVAILABLE");
            }
        }
    }

    /**
     * Each ping compares current permission with its *Requested flag and acts only on a
     * transition. The same ping can therefore arrive repeatedly, from the constructor, permission
     * broadcasts or power events, without duplicating requests. Fields here are read and written
     * on the handler thread, except lifecycleObserver, which only the main-thread runnables touch.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public class PassiveMessageHandler extends ConcurrentUtils.MonitoredHandler {

        /**
         * Message codes are distinct values from 1000 to 1010 and mean something only to
         * handleMessage below; an unknown code is logged and ignored.
         */
        private static final int REGISTER_RECEIVERS = 1008;
        private static final int UNREGISTER_RECEIVERS = 1009;

        /**
         * Ensure that location listener is still active, if location permissions have been granted.
         */
        private static final int PING_LOCATION = 1000;

        /**
         * Ensure that UAT request is still active, if activity recognition permissions have been granted.
         */
        private static final int PING_UAT = 1001;

        /**
         * Activate or deactivate location updates.
         */
        private static final int SET_LOCATION_ENABLED = 1002;

        /**
         * App is now in the foreground. We're checking a number of things while in the foreground.
         */
        private static final int ON_ENTER_FOREGROUND = 1003;

        /**
         * App is now in the background. Stop polling.
         */
        private static final int ON_ENTER_BACKGROUND = 1004;

        /**
         * Power has been connected.
         * When this happens, check whether we have received any locations.
         * If not, maybe we lost the location update request, and we'll re-initiate it.
         */
        private static final int ON_POWER_CONNECTED = 1005;

        /**
         * Register the lifecycle observer that detects app transitions to the foreground/background.
         */
        private static final int ADD_LIFECYCLE_OBSERVER = 1006;
        /**
         * Unregister the lifecycle observer that detects app transitions to the foreground/background.
         */
        private static final int REMOVE_LIFECYCLE_OBSERVER = 1007;

        /**
         * Ensure that Bluetooth LE scan request is still active, if Bluetooth permissions have been granted.
         */
        private static final int PING_BLE = 1010;


        /**
         * Non-null exactly while an observer is registered with the process lifecycle, so repeated
         * add or remove messages neither register twice nor remove a missing observer.
         */
        public AppLifecycleObserver lifecycleObserver = null;

        /**
         * actionReceiver listens on the local broadcast manager and powerReceiver on the
         * application context. Both are null while unregistered, which lets REGISTER_RECEIVERS and
         * UNREGISTER_RECEIVERS repeat without duplicate registration.
         */
        public BroadcastReceiver actionReceiver = null;

        public BroadcastReceiver powerReceiver = null;

        public boolean userActivityRequested = false;
        /**
         * Set on this thread as soon as the main-thread request is posted, not when it completes.
         * A second PING_LOCATION arriving before that runnable runs therefore posts nothing
         * further.
         */
        public boolean locationRequested = false;

        public boolean bleRequested = false;

        /**
         * Last observed permission states; null means not yet checked. Because the checks compute
         * new.equals(old), a null previous state always reports a change.
         */
        public Device.LocationPermissionState locationPermissionState = null;
        public Device.ActivityRecognitionPermissionState activityRecognitionPermissionState = null;

        public Device.BluetoothPermissionState bluetoothPermissionState = null;

        public PassiveMessageHandler(Looper looper) {
            super("CmtPassiveManager", looper);
        }

        /** Returns true if permission state has changed. */
        public boolean checkLocationPermissionChanged() {
            final Device.LocationPermissionState newPermissionState = PermissionUtils.getGpsPermissionState(mContext);
            if (!newPermissionState.equals(locationPermissionState)) {
                CLog.i(LOG_TAG, "locationPermissionState " + locationPermissionState + "->" + newPermissionState);
                locationPermissionState = newPermissionState;
                return true;
            }
            return false;
        }

        /** Returns true if permission state has changed. */
        public boolean checkActivityRecognitionPermissionChanged() {
            final Device.ActivityRecognitionPermissionState newPermissionState = PermissionUtils.getActivityRecognitionPermissionState(mContext);
            if (!newPermissionState.equals(activityRecognitionPermissionState)) {
                CLog.i(LOG_TAG, "activityRecognitionPermissionState " + activityRecognitionPermissionState + "->" + newPermissionState);
                activityRecognitionPermissionState = newPermissionState;
                return true;
            }
            return false;
        }

        /** Returns true if permission state has changed. */
        @RequiresApi(api = Build.VERSION_CODES.S)
        public boolean checkBluetoothPermissionChanged() {
            final Device.BluetoothPermissionState newPermissionState = PermissionUtils.getBluetoothScanPermissionState(mContext);
            if (!newPermissionState.equals(bluetoothPermissionState)) {
                CLog.i(LOG_TAG, "bluetoothPermissionState " + bluetoothPermissionState + "->" + newPermissionState);
                bluetoothPermissionState = newPermissionState;
                return true;
            }
            return false;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Requires both the minimal GPS and the minimal network-location permission; with
                // only one of them it behaves as if neither were granted.
                case PING_LOCATION:
                    String ev = "PING_LOCATION";
                    setEvent(ev);
                    checkLocationPermissionChanged();

                    if (PermissionUtils.hasMinimalGpsPermission(mContext)
                            && PermissionUtils.hasMinimalNetLocPermission(mContext)
                            ) {
                        if (!locationRequested) {
                            // The request itself is posted to the main thread; any exception
                            // there, such as a SecurityException when permission was revoked in
                            // between, is only logged.
                            mHandler.post(new Runnable() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void run() {
                                    try {
                                        LocationManager locationManager =
                                                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        // The passive provider delivers fixes obtained by other
                                        // requesters, here with a 1000 ms minimum interval and a 0
                                        // m minimum distance. Passing the message handler's looper
                                        // routes the callbacks to this thread, not to the main
                                        // thread that makes the request.
                                        locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, mLocationListener, mMessageHandler.getLooper());
                                        CLog.i(LOG_TAG, "Location requested");
                                    } catch (Exception ex) {
                                        CLog.e(LOG_TAG, "Failed to request location", ex);
                                    }
                                }
                            });
                            locationRequested = true;
                        } else {
                            CLog.v(LOG_TAG, "Location request already active");
                        }
                    } else {
                        if (locationRequested) {
                            CLog.w(LOG_TAG, "Location request became inactive due to permissions change");
                        } else {
                            CLog.v(LOG_TAG, "Location request not active due to lack of permissions");
                        }
                        // Losing permission clears the flag, so the next ping after permission
                        // returns issues a fresh request.
                        locationRequested = false;
                    }
                    break;
                // Same transition logic as PING_LOCATION, but createUserActivityTransitions runs
                // directly on this thread rather than being posted.
                case PING_UAT:
                    ev = "PING_UAT";
                    setEvent(ev);
                    checkActivityRecognitionPermissionChanged();
                    boolean hasPermissions = PermissionUtils.hasUserActivityPermissions(mContext);
                    if (hasPermissions) {
                        if (!userActivityRequested) {
                            createUserActivityTransitions();
                            userActivityRequested = true;
                        } else {
                            CLog.v(LOG_TAG, "UAT request already active");
                        }
                    } else {
                        if (userActivityRequested) {
                            CLog.w(LOG_TAG, "UAT request became inactive due to permissions change");
                        } else {
                            CLog.v(LOG_TAG, "UAT request not active due to lack of permissions");
                        }
                        userActivityRequested = false;
                    }
                    break;
                // Below API 31 nothing happens. On 31 and up this branch changes only bleRequested
                // and the recorded permission state; it issues no request of its own.
                case PING_BLE:
                    ev = "PING_BLE";
                    setEvent(ev);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        boolean hasBtPermissions = PermissionUtils.hasBluetoothScanPermissions(mContext);
                        if (hasBtPermissions) {
                            if (!bleRequested) {
                                checkBluetoothPermissionChanged();
                                bleRequested = true;
                            } else {
                                CLog.v(LOG_TAG, "BLE request already active");
                            }
                        } else {
                            if (bleRequested) {
                                CLog.w(LOG_TAG, "BLE request became inactive due to permissions change");
                            } else {
                                CLog.v(LOG_TAG, "BLE request not active due to lack of permissions");
                            }
                            bleRequested = false;
                        }
                    }
                    break;
                // arg1 == 1 enables and any other value disables. Enabling just reruns
                // PING_LOCATION, so it still depends on permissions. Disabling posts removeUpdates
                // to the same main-thread queue as the request, so a removal cannot overtake a
                // request posted before it.
                case SET_LOCATION_ENABLED:
                    ev = "SET_LOCATION_ENABLED" + msg.arg1;
                    setEvent(ev);
                    boolean enabled = msg.arg1 == 1;
                    if (enabled) {
                        sendEmptyMessage(PING_LOCATION);
                    } else {
                        if (locationRequested) {
                            mHandler.post(new Runnable() {
                                @SuppressLint("MissingPermission")
                                @Override
                                public void run() {
                                    try {
                                        LocationManager locationManager =
                                                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                                        locationManager.removeUpdates(mLocationListener);
                                    } catch (Exception ex) {
                                        CLog.e(LOG_TAG, "Failed to remove location requests", ex);
                                    }
                                }
                            });
                            CLog.i(LOG_TAG, "Location requests removed");
                        }
                        locationRequested = false;
                    }
                    break;
                // Removing pending foreground and background messages keeps a single poll chain:
                // repeated foreground events restart the 15 s timer instead of adding parallel
                // loops. A background message still queued behind this one is dropped. Example:
                // entering the foreground at t = 0 gives checks at 0, 15 000 and 30 000 ms, until
                // ON_ENTER_BACKGROUND removes the pending one.
                case ON_ENTER_FOREGROUND:
                    ev = "ON_ENTER_FOREGROUND";
                    setEvent(ev);
                    CLog.v(LOG_TAG, "onEnterForeground");
                    // Poll for permission changes as long as the app stays in the foreground.
                    removeMessages(ON_ENTER_FOREGROUND);
                    removeMessages(ON_ENTER_BACKGROUND);

                    boolean locationPermissionChanged = checkLocationPermissionChanged();
                    if (locationPermissionChanged) {
                        // The change is broadcast rather than handled inline; actionReceiver turns
                        // it into PING_LOCATION, which runs as a separate message and finds the
                        // baseline already updated.
                        CLog.i(LOG_TAG, "broadcasting ACTION_LOCATION_PERMISSION_CHANGED");
                        Intent locationIntent = new Intent("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
                        mBroadcastManager.sendBroadcast(locationIntent);
                    }

                    boolean recPermissionChanged = checkActivityRecognitionPermissionChanged();
                    if (recPermissionChanged) {
                        CLog.i(LOG_TAG, "broadcasting ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        Intent actIntent = new Intent("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        mBroadcastManager.sendBroadcast(actIntent);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        boolean btPermissionChanged = checkBluetoothPermissionChanged();
                        if (btPermissionChanged) {
                            CLog.i(LOG_TAG, "broadcasting ACTION_BLUETOOTH_PERMISSION_CHANGED");
                            Intent btIntent = new Intent("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
                            mBroadcastManager.sendBroadcast(btIntent);
                        }
                    }

                    /* Poll as long as the user stays in the foreground. */
                    sendEmptyMessageDelayed(ON_ENTER_FOREGROUND, FOREGROUND_CHECK_INTERVAL_MS);
                    break;
                // Only the pending poll is cancelled here; location and activity requests and the
                // receiver registrations stay as they are while the app is in the background.
                case ON_ENTER_BACKGROUND:
                    ev = "ON_ENTER_BACKGROUND";
                    setEvent(ev);
                    removeMessages(ON_ENTER_BACKGROUND);
                    removeMessages(ON_ENTER_FOREGROUND);
                    break;
                // Example: two power events with no accepted fix between them leave the count at
                // 0. A disable message is queued, followed by a PING_LOCATION delayed by 5000 ms.
                // The disable runs first, removes updates and clears locationRequested, so the
                // delayed ping requests them again. The count is reset in either case, starting a
                // new window.
                case ON_POWER_CONNECTED:
                    ev = "ON_POWER_CONNECTED";
                    setEvent(ev);
                    if (mLocationListener.locationCount == 0) {
                        CLog.w(LOG_TAG, "No locations received since last power connected event. Restarting passive location listener.");
                        Message message = Message.obtain();
                        message.what = PassiveMessageHandler.SET_LOCATION_ENABLED;
                        message.arg1 = 0; // disabled
                        sendMessage(message);
                        // restart 5 secs from now
                        sendEmptyMessageDelayed(PassiveMessageHandler.PING_LOCATION, 5000);
                    }
                    mLocationListener.locationCount = 0;
                    break;
                // The androidx lifecycle registry must be changed on the main thread, hence the
                // post. The null check inside the runnable, also on the main thread, prevents a
                // second registration.
                case ADD_LIFECYCLE_OBSERVER:
                    setEvent("ADD_LIFECYCLE_OBSERVER");
                    mHandler.post(() -> {
                        // important: registering from mHandler
                        if (lifecycleObserver == null) {
                            lifecycleObserver = new AppLifecycleObserver(mBroadcastManager);
                            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
                        }
                    });
                    break;
                case REMOVE_LIFECYCLE_OBSERVER:
                    setEvent("REMOVE_LIFECYCLE_OBSERVER");
                    mHandler.post(() -> {
                        if (lifecycleObserver != null) {
                            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
                            lifecycleObserver = null;
                        }
                    });
                    break;
                // Both receivers' onReceive runs on the main thread and only forwards a message
                // here, so all handler state still changes on the handler thread.
                case REGISTER_RECEIVERS:
                    setEvent("REGISTER_RECEIVERS");

                    if (actionReceiver == null) {
                        actionReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // The filter below admits exactly these five actions, so default
                                // is reached only by an unexpected delivery.
                                switch (intent.getAction()) {
                                    case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED":
                                        CLog.v(LOG_TAG, "Received ACTION_LOCATION_PERMISSION_CHANGED");
                                        sendEmptyMessage(PassiveMessageHandler.PING_LOCATION);
                                        break;
                                    case "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED":
                                        CLog.v(LOG_TAG, "Received ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                                        sendEmptyMessage(PassiveMessageHandler.PING_UAT);
                                        break;
                                    case "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED":
                                        CLog.v(LOG_TAG, "Received ACTION_BLUETOOTH_PERMISSION_CHANGED");
                                        sendEmptyMessage(PassiveMessageHandler.PING_BLE);
                                        break;
                                    case "com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND":
                                        CLog.v(LOG_TAG, "Received ACTION_APP_LIFECYCLE_FOREGROUND");
                                        sendEmptyMessage(PassiveMessageHandler.ON_ENTER_FOREGROUND);
                                        break;
                                    case "com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND":
                                        CLog.v(LOG_TAG, "Received ACTION_APP_LIFECYCLE_BACKGROUND");
                                        sendEmptyMessage(PassiveMessageHandler.ON_ENTER_BACKGROUND);
                                        break;
                                    default:
                                        CLog.w(LOG_TAG, "Unexpected intent action " + intent.getAction());
                                        break;
                                }
                            }
                        };
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
                        filter.addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
                        filter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
                        filter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_FOREGROUND");
                        filter.addAction("com.talvario.action.ACTION_APP_LIFECYCLE_BACKGROUND");
                        mBroadcastManager.registerReceiver(actionReceiver, filter);
                    }
                    if (powerReceiver == null) {
                        powerReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                if (intent.getAction() == null) {
                                    return;
                                }
                                switch (intent.getAction()) {
                                    case Intent.ACTION_POWER_CONNECTED:
                                        CLog.v(LOG_TAG, "Received ACTION_POWER_CONNECTED"); // adb shell cmd battery unplug|plug
                                        sendEmptyMessage(PassiveMessageHandler.ON_POWER_CONNECTED);
                                        break;
                                    default:
                                        CLog.w(LOG_TAG, "Unexpected  intent action " + intent.getAction());
                                        break;
                                }
                            }
                        };
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(Intent.ACTION_POWER_CONNECTED);
                        // ACTION_POWER_CONNECTED is a system broadcast, so this receiver goes on
                        // the application context; the local broadcast manager only carries
                        // in-process intents.
                        mContext.registerReceiver(powerReceiver, filter);
                    }
                    break;
                // Each receiver is unregistered from the same source it was registered with; the
                // null checks make repeated messages no-ops.
                case UNREGISTER_RECEIVERS:
                    setEvent("UNREGISTER_RECEIVERS");
                    if (actionReceiver != null) {
                        mBroadcastManager.unregisterReceiver(actionReceiver);
                        actionReceiver = null;
                    }
                    if (powerReceiver != null) {
                        mContext.unregisterReceiver(powerReceiver);
                        powerReceiver = null;
                    }
                    break;
                default:
                    CLog.w(LOG_TAG, "Unexpected message type " + msg.what);
                    break;
            }
        }
    }

    /**
     * The first call builds the manager from the application context, which starts its thread and
     * queues setup. Later calls, with any context, return that same instance and do no further
     * setup.
     */
    public static synchronized PassiveManager getInstance(@NonNull Context context) {
        if (sInstance == null) {

            Context appContext = context.getApplicationContext();
            sInstance = new PassiveManager(appContext, LocalBroadcastManager.getInstance(appContext), AppConfiguration.getConfiguration(appContext), new CmsProvider(appContext));
        }
        return sInstance;
    }
}
