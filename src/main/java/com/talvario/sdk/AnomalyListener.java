/*
 * Turns Android system broadcasts about location providers, connectivity, power, airplane mode,
 * Bluetooth, WiFi, screen, power save and doze, plus in-process broadcasts about permissions and
 * battery optimization, into three kinds of output: latest-value BehaviorSubjects, device events
 * recorded through the environment, and nudges to the stillness detector, Bluetooth scan
 * bootstrapper, anomaly checker and trip receiver. One shared instance comes from either get
 * overload. Its constructor subscribes to the user manager, so both receivers are registered while
 * the emitted value is positive and unregistered otherwise. Getters return the latest subject
 * value, which may be null before the first event. Subscribe methods deliver values on the Android
 * main thread.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.tuple.BatteryTuple;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.types.Device.ActivityRecognitionPermissionState;
import com.talvario.sdk.types.Device.BluetoothPermissionState;
import com.talvario.sdk.types.Device.BluetoothState;
import com.talvario.sdk.types.Device.GPSProviderChange;
import com.talvario.sdk.types.Device.IgnoreBatteryOptimizationState;
import com.talvario.sdk.types.Device.LocationPermissionState;
import com.talvario.sdk.types.Device.NetlocProviderChange;
import com.talvario.sdk.types.Device.NetworkState;
import com.talvario.sdk.types.Device.WiFiState;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

/**
 * This receiver listens for location provider, network connectivity,
 * power connect/disconnect, airplane mode, Bluetooth, screen, WiFi,
 * power save and doze mode intents as well as internal permission broadcasts,
 * and publishes the resulting device states.
 */
class AnomalyListener {
    private static final String TAG = "AnomalyListener";
    /**
     * Source of the context, user manager, events manager and local broadcast manager. Tests can
     * supply their own through the public constructor.
     */
    private final CoreEnv env;

    private final AirplaneModeChecker airplaneModeMonitor;
    private final LocationManager locationManager;
    /**
     * True while both receivers are registered. It is read and written only inside the
     * synchronized startListening and stopListening, so repeated auth values neither register
     * twice nor unregister an unregistered receiver.
     */
    private boolean registered = false;
    /**
     * BSSID seen on the previous connectivity broadcast. A change from non-null to null is what
     * handleConnectivityChange treats as a WiFi loss.
     */
    private String lastWifiBssid = null;
    /**
     * elapsedRealtime of the last handled WiFi loss, with 0 meaning none yet. The first loss is
     * handled only once uptime exceeds two minutes, because the check compares now minus 0 against
     * 120000 ms.
     */
    private long lastWifiLossTime = 0;
    /**
     * Each subject keeps the latest value and replays it to new subscribers. getValue returns null
     * until the first onNext, which is why the getters below can return null.
     */
    private final BehaviorSubject<NetworkState> networkStateSubject = BehaviorSubject.create();
    private final BehaviorSubject<GPSProviderChange> gpsProviderSubject = BehaviorSubject.create();
    private final BehaviorSubject<NetlocProviderChange> netlocProviderSubject = BehaviorSubject.create();
    private final BehaviorSubject<WiFiState> wifiStateSubject = BehaviorSubject.create();
    private final BehaviorSubject<BluetoothState> bluetoothStateSubject = BehaviorSubject.create();
    private final BehaviorSubject<LocationPermissionState> locationPermissionSubject = BehaviorSubject.create();
    private final BehaviorSubject<ActivityRecognitionPermissionState> activityRecognitionPermissionSubject = BehaviorSubject.create();
    private final BehaviorSubject<BluetoothPermissionState> bluetoothPermissionSubject = BehaviorSubject.create();
    private final BehaviorSubject<IgnoreBatteryOptimizationState> ignoreBatteryOptimizationSubject = BehaviorSubject.create();
    /**
     * Lazily created by the get overloads. Whichever overload runs first fixes the environment for
     * the whole process.
     */
    private static AnomalyListener instance;
    private final StillnessDetector stillnessDetector;

    /**
     * Public so that tests can create an instance with their own environment
     */
    @VisibleForTesting
    public AnomalyListener(CoreEnv env){
        this.env = env;
        airplaneModeMonitor = new AirplaneModeChecker(env.getContext());
        locationManager = (LocationManager)env.getContext().getSystemService(Context.LOCATION_SERVICE);

        // Registration follows the user manager's Long value, so listening starts and stops with
        // it and not with the constructor itself.
        env.getUserManager().subscribe(new OnNextObserver<Long>() {
            @Override
            public void onNext(Long auth) {
                CLog.v(TAG, "onNext auth " + (auth > 0));
                // A value of 0 or below stops listening, for example 0 or -1; any value from 1 up
                // starts it.
                if (auth > 0) {
                    AnomalyListener.this.startListening();
                } else {
                    AnomalyListener.this.stopListening();
                }
            }
        });

        stillnessDetector = StillnessDetector.get(env.getContext());
    }


    /**
     * Registered only with the local broadcast manager, so it receives only broadcasts sent inside
     * this process.
     */
    private final BroadcastReceiver localPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Internal broadcasts about permission and battery optimization changes

            switch(intent.getAction()) {
                // The three location actions map straight to fixed states; the system permission
                // is not queried here.
                case "com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED": // Got permission for running in background
                    locationPermissionSubject.onNext(LocationPermissionState.ALWAYS);
                    break;
                case "com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING":
                    locationPermissionSubject.onNext(LocationPermissionState.WHEN_IN_USE);
                    break;
                case "com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING":
                    locationPermissionSubject.onNext(LocationPermissionState.PERMISSION_DENIED);
                    break;
                case "com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED":
                    // The activity recognition and Bluetooth actions re-query PermissionUtils and
                    // publish only when the state differs from the current subject value.
                    refreshActivityRecognitionPermission();
                    break;
                case "com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED":
                    // The Bluetooth scan permission is queried only on API 31 and later. On older
                    // devices the action is accepted but leaves the subject untouched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        refreshBluetoothPermission();
                    }
                    break;
                case "com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED":
                    // Without the extra the broadcast is dropped and the subject keeps its
                    // previous value, rather than falling back to the false default below.
                    if (!intent.hasExtra("com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE")) {
                        return;
                    }
                    boolean isEnabled = intent.getBooleanExtra("com.talvario.extra.EXTRA_IGNORE_BATTERY_OPTIMIZATION_VALUE", false);
                    ignoreBatteryOptimizationSubject.onNext(
                            isEnabled ? IgnoreBatteryOptimizationState.ON : IgnoreBatteryOptimizationState.OFF);
                    break;
                // An action outside the registered filter is logged and also sets the location
                // permission state to SYSTEM_DISABLED.
                default:
                    CLog.w(TAG, "Local broadcast receiver received unexpected intent: " + intent.getAction());
                    locationPermissionSubject.onNext(LocationPermissionState.SYSTEM_DISABLED);
                    break;
            }
        }
    };

    /**
     * The state BroadcastReceiver
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        // Cached provider states for devices below API 29, where null means not yet checked. They
        // live in the receiver instance, so they persist across stopListening and startListening.
        // After re-registration only real changes are published.
        private Boolean gpsEnabled = null;
        private Boolean netlocEnabled = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    handleLocationProvidersChanged(intent, context);
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    handleConnectivityChange(context, intent);
                    break;
                case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                    handleAirplaneModeChange(context);
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    handlePowerConnectionChange(context, true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    handlePowerConnectionChange(context, false);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    handleBluetoothStateChange(intent, context);
                    break;
                case android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION:
                    handleWifiStateChange(context, intent);
                    break;
                // Screen on both marks the device as not still and restarts the Bluetooth scan;
                // screen off only marks it as not still.
                case Intent.ACTION_SCREEN_ON:
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.SCREEN_ON);
                    BtScanBootstraper.get(context).restartScan(BtScanRestart.SCREEN_ON);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.SCREEN_OFF);
                    break;
                case Intent.ACTION_USER_PRESENT:
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.USER_PRESENT);
                    env.getEventsManager().record(new DeviceEventTuple(DeviceEvent.USER_PRESENT));
                    break;
                case PowerManager.ACTION_POWER_SAVE_MODE_CHANGED:
                    handlePowerSaveModeChange(context);
                    break;
                case PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED:
                    handleDozeModeChange(context);
                    break;
                default:
                    CLog.w(TAG, "Unknown intent received in AnomalyListener: " + intent.getAction());
                    break;
            }
        }

        private void handleLocationProvidersChanged(Intent intent, Context context) {
            CLog.i(TAG, "Location providers changed");
            boolean restartHighFreq = false;
            // On API 29 and later the intent names the single provider that changed, so only that
            // provider's subject is updated. Any provider name other than GPS is published on the
            // netloc subject.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String provider = intent.getStringExtra(LocationManager.EXTRA_PROVIDER_NAME);
                if (locationManager.isProviderEnabled(provider)) {
                    if (provider.equals(LocationManager.GPS_PROVIDER)) {
                        gpsProviderSubject.onNext(GPSProviderChange.ENABLED);
                        restartHighFreq = true;
                    } else {
                        netlocProviderSubject.onNext(NetlocProviderChange.ENABLED);
                    }
                } else {
                    if (provider.equals(LocationManager.GPS_PROVIDER)) {
                        gpsProviderSubject.onNext(GPSProviderChange.DISABLED);
                        restartHighFreq = true;
                    } else {
                        netlocProviderSubject.onNext(NetlocProviderChange.DISABLED);
                    }
                }

            } else { // below api 29
                boolean newGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean newNetlocEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // On the first broadcast this block seeds the cache, so the change check below
                // sees equal values and each provider is published exactly once.
                if (null == gpsEnabled) {
                    gpsEnabled = newGpsEnabled;
                    CLog.d(TAG, "Checking GPS location provider for the first time. GPS enabled=" + gpsEnabled);
                    gpsProviderSubject.onNext(gpsEnabled ? GPSProviderChange.ENABLED : GPSProviderChange.DISABLED);
                    restartHighFreq = true;
                }
                if (null == netlocEnabled) {
                    netlocEnabled = newNetlocEnabled;
                    CLog.d(TAG, "Checking Netloc provider for the first time. Netloc enabled=" + netlocEnabled);
                    netlocProviderSubject.onNext(netlocEnabled ? NetlocProviderChange.ENABLED : NetlocProviderChange.DISABLED);
                }
                if (gpsEnabled != newGpsEnabled) {
                    gpsEnabled = newGpsEnabled;
                    CLog.d(TAG, "GPS location provider status change. GPS Enabled=" + gpsEnabled);
                    gpsProviderSubject.onNext(gpsEnabled ? GPSProviderChange.ENABLED : GPSProviderChange.DISABLED);
                    restartHighFreq = true;
                }
                if (netlocEnabled != newNetlocEnabled) {
                    netlocEnabled = newNetlocEnabled;
                    CLog.d(TAG, "Netloc provider status change. Netloc Enabled=" + netlocEnabled);
                    netlocProviderSubject.onNext(netlocEnabled ? NetlocProviderChange.ENABLED : NetlocProviderChange.DISABLED);
                }
            }

            // The Bluetooth scan is restarted only when the GPS state is published; netloc changes
            // alone do not restart it.
            if (restartHighFreq) {
                BtScanBootstraper.get(context).restartScan(BtScanRestart.GPS_ENABLED_CHANGE);
            }
            // Everything from here runs on every providers-changed broadcast, whichever provider
            // changed.
            AnomalyChecker.get(context).checkNow("location");
            stillnessDetector.setNotStill(StillnessDetector.Trigger.LOCATION_PROVIDER);
            BgTripReceiver.bootstrap(TAG, context);
            notifyListeners();
        }

        private void handleConnectivityChange(Context context, Intent intent) {
            CLog.v(TAG, "CONNECTIVITY_ACTION " + StringUtils.getString(intent));

            // check for WiFi loss
            String bssid = ConnectionManager.get(context).getWiFiBssid();
            // A loss means a non-null previous BSSID is now null. Every other case, including a
            // still-connected network, a reconnect or a repeated null, just stores the current
            // BSSID.
            if (lastWifiBssid != null && null == bssid) {
                lastWifiBssid = null;
                // 2 min cooldown between handled WiFi losses
                long now = SystemClock.elapsedRealtime();
                // Example: a loss at 300000 ms uptime is handled, since 300000 exceeds 120000.
                // After a reconnect, a loss at 360000 ms is only 60000 ms later and is ignored.
                // The BSSID is still cleared, so another loss needs another connection first. A
                // loss at 430000 ms (130000 later) is handled.
                if (now - lastWifiLossTime > TimeUnit.MINUTES.toMillis(2)) {
                    CLog.i(TAG, "CONNECTIVITY_ACTION: lost WiFi");
                    BtScanBootstraper.get(context).scheduleRestartScan(BtScanRestart.WIFI_LOST);
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.NETWORK);
                    Intent i = new Intent("com.talvario.bgtripdetector.action.ACTION_WIFI");
                    env.getLocalBroadcastManager().sendBroadcast(i);
                    lastWifiLossTime = now;
                } else {
                    CLog.v(TAG, "ignoring redundant WiFi loss");
                }
            } else {
                lastWifiBssid = bssid;
                CLog.v(TAG, "CONNECTIVITY_ACTION: WiFi " + bssid);
            }

            // Network state is published on every connectivity broadcast without de-duplication. A
            // missing extra reads as false and therefore counts as CONNECTED.
            boolean disconnected = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
            CLog.v(TAG, "Network state change disconnected=" + disconnected);
            networkStateSubject.onNext(disconnected ? NetworkState.DISCONNECTED : NetworkState.CONNECTED);
        }

        private void handleDozeModeChange(Context context) {
            // Reads the current doze state from the environment's context and not from the
            // broadcast.
            boolean isDozeMode = BatteryOptimizationUtils.isInDozeMode(env.getContext());
            CLog.v(TAG,  "Doze mode changed. New mode " + isDozeMode);
            if (isDozeMode) {
                CLog.i(TAG, "DozeMode is on");
                env.getEventsManager().record(DeviceEvent.DOZE_MODE_ON);
            } else {
                CLog.i(TAG, "DozeMode is off");
                env.getEventsManager().record(DeviceEvent.DOZE_MODE_OFF);

                // restart bluetooth scanning after leaving doze mode
                BtScanBootstraper.get(context).restartScan(BtScanRestart.DOZE_MODE_OFF);
            }
        }

        private void handleAirplaneModeChange(Context context) {
            // Reads the actual setting from the checker instead of relying on intent extras.
            boolean on = airplaneModeMonitor.isAirplaneModeOn();
            CLog.i(TAG, "AirplaneMode is " + (on ? "on" : "off"));
            env.getEventsManager().record(on ? DeviceEvent.AIRPLANE_MODE_ON : DeviceEvent.AIRPLANE_MODE_OFF);
            if (on) {
                // The scan bootstrapper is pinged only when airplane mode turns on.
                BtScanBootstraper.get(context).ping();
            }
            notifyListeners();
            AnomalyChecker.get(context).checkNow("ACTION_AIRPLANE_MODE_CHANGED");
        }

        private void handlePowerSaveModeChange(Context context) {
            AnomalyChecker.get(context).checkNow("power save mode");
            BatteryMonitor bm = BatteryMonitor.get(context);
            BatteryTuple tuple = bm.getBatteryTuple();
            CLog.i(TAG, "Received PowerManager.ACTION_POWER_SAVE_MODE_CHANGED tuple="+tuple);
            // manually sync the tuple to tuplewriter
            TupleWriter.write(tuple);
            updatePowerSaveState();
            notifyListeners();
        }

        private void handlePowerConnectionChange(Context context, boolean isConnected) {
            CLog.i(TAG, "Power connection change: " + (isConnected ? "connected" : "disconnected"));

            // Both plugging in and unplugging count as movement evidence for the stillness
            // detector.
            stillnessDetector.setNotStill(StillnessDetector.Trigger.POWER);

            // bgtrip detection
            BgTripReceiver.poke(TAG, context);

            BatteryMonitor bm = BatteryMonitor.get(context);
            // Battery state is refreshed before the local listeners are notified on the next line.
            bm.refresh(true);

            notifyListeners();
        }

        private void handleBluetoothStateChange(Intent intent, Context context) {
            CLog.d(TAG, "received BT state change");
            // A missing extra gives -1, which falls through to the default branch and is logged as
            // unknown.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            BluetoothState bts;
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                case BluetoothAdapter.STATE_OFF:
                    // Only the settled ON and OFF states trigger work; transitional and connection
                    // states are only logged.
                    bts = (state == BluetoothAdapter.STATE_ON) ? BluetoothState.ON : BluetoothState.OFF;
                    CLog.i(TAG, "BTLE switched " + (state == BluetoothAdapter.STATE_ON ? "on" : "off"));
                    AnomalyChecker.get(context).checkNow("bt");
                    stillnessDetector.setNotStill(StillnessDetector.Trigger.BLUETOOTH);
                    BtScanBootstraper bsb = BtScanBootstraper.get(context);
                    bsb.restartScan(BtScanRestart.BLUETOOTH_TOGGLE);
                    TagController.get(context).onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                    notifyListeners();
                    // Publishes only on a real change. The first settled event is always published
                    // because getValue is null at that point.
                    if(bts != bluetoothStateSubject.getValue()) {
                        bluetoothStateSubject.onNext(bts);
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                case BluetoothAdapter.STATE_TURNING_OFF:
                    CLog.v(TAG, "Bluetooth state " + (state == BluetoothAdapter.STATE_TURNING_OFF ? "turning off" : "turning on"));
                    break;
                case BluetoothAdapter.STATE_CONNECTED:
                case BluetoothAdapter.STATE_DISCONNECTED:
                    CLog.d(TAG, "Bluetooth state " + (state == BluetoothAdapter.STATE_CONNECTED ? "connected" : "disconnected"));
                    break;
                case BluetoothAdapter.STATE_CONNECTING:
                case BluetoothAdapter.STATE_DISCONNECTING:
                    CLog.v(TAG, "Bluetooth state " + (state == BluetoothAdapter.STATE_CONNECTING ? "connecting" : "disconnecting"));
                    break;
                default:
                    CLog.i(TAG, "Unknown Bluetooth state: " + state);
                    break;
            }
        }

        private void handleWifiStateChange(Context context, Intent intent) {
            // A missing extra gives -1 and leaves the state OFF, as does any value not listed. The
            // listed values are the WifiManager WIFI_STATE constants: disabling, disabled and
            // enabling (0 to 2) map to OFF, enabled (3) maps to ON, and unknown (4) maps to
            // UNKNOWN.
            int newWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            WiFiState state = WiFiState.OFF;
            switch (newWifiState){
                case -1:
                    break;
                case 0:
                case 1:
                case 2: state = WiFiState.OFF; break;
                case 3: state = WiFiState.ON; break;
                case 4: state = WiFiState.UNKNOWN; break;
            }

            // De-duplicates against the latest WiFi value, so repeated broadcasts with the same
            // state publish nothing.
            if (getWiFiState() != state) {
                wifiStateSubject.onNext(state);
            }
        }
    };

    /**
     * Called both at registration time and on every power save broadcast. It records the current
     * mode, shows or cancels the warning notification, notifies listeners and updates the charging
     * status.
     */
    private void updatePowerSaveState() {
        boolean on = BatteryOptimizationUtils.isInPowerSave(env.getContext());
        BatteryMonitor bm = BatteryMonitor.get(env.getContext());

        env.getEventsManager().record(on ? DeviceEvent.POWER_SAVE_MODE_ON : DeviceEvent.POWER_SAVE_MODE_OFF);
        if (on) {
            CLog.i(TAG, "Power Save Mode Activated");
            BatteryTuple tuple = bm.getBatteryTuple();
            // The warning is shown only when the tuple exists, the level is at least 50 and the
            // device is not charging. For example, level 40 is skipped, level 80 while charging is
            // skipped, and level 80 unplugged shows it.
            if (tuple != null && tuple.level >= 50 && !bm.isCharging()) {
                ServiceNotificationController.get(env.getContext()).show(ServiceNotificationType.SUSPENDED_POWER_SAVE, -1);
            } else {
                CLog.d(TAG, "Skipping power save warning");
            }
        } else {
            // Leaving power save always cancels the warning, whether or not it was shown.
            ServiceNotificationController.get(env.getContext()).cancel(ServiceNotificationType.SUSPENDED_POWER_SAVE);
        }
        notifyListeners();
        bm.updateChargingStatus();
    }

    /**
     * Sends a local broadcast with no extras, so its receivers have to read any state they need
     * from elsewhere.
     */
    private void notifyListeners() {
        Intent intent = new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER");
        env.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Records the current power save, doze and airplane mode states before registering. These
     * broadcasts arrive only on changes, so the event log starts from the state at registration
     * time.
     */
    private void registerStateReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
        CLog.d(TAG, "Registered PowerManager.ACTION_POWER_SAVE_MODE_CHANGED");
        // Runs on every registration, so it may also show or cancel the power save notification
        // and send a listener broadcast before the receiver is even registered.
        updatePowerSaveState();
        intentFilter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
        if (BatteryOptimizationUtils.isInDozeMode(env.getContext())) {
            CLog.i(TAG, "DozeMode is on");
            env.getEventsManager().record(DeviceEvent.DOZE_MODE_ON);
        } else {
            env.getEventsManager().record(DeviceEvent.DOZE_MODE_OFF);
        }

        if (airplaneModeMonitor.isAirplaneModeOn()) {
            CLog.i(TAG, "AirplaneMode is on");
            env.getEventsManager().record(DeviceEvent.AIRPLANE_MODE_ON);
        } else {
            env.getEventsManager().record(DeviceEvent.AIRPLANE_MODE_OFF);
        }

        // System broadcasts need the context registration; the local broadcast manager only
        // carries in-process intents.
        env.getContext().registerReceiver(stateReceiver, intentFilter);
        CLog.d(TAG, "Registered anomaly listener");
    }

    /**
     * The actions here are sent inside the process, which is why this receiver goes through the
     * local broadcast manager.
     */
    private void registerPermissionReceiver() {
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.talvario.action.ACTION_LOCATION_PERMISSION_CHANGED");
        intentFilter.addAction("com.talvario.action.ACTION_BACKGROUND_GPS_PERMISSION_MISSING");
        intentFilter.addAction("com.talvario.action.ACTION_GPS_PERMISSIONS_MISSING");

        intentFilter.addAction("com.talvario.action.ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED");
        intentFilter.addAction("com.talvario.action.ACTION_BLUETOOTH_PERMISSION_CHANGED");
        intentFilter.addAction("com.talvario.action.ACTION_IGNORE_BATTERY_OPTIMIZATION_CHANGED");

        env.getLocalBroadcastManager().registerReceiver(localPermissionReceiver, intentFilter);
        CLog.d(TAG, "Registered LocalBroadcastReceiver");
    }

    /**
     * Queries the system permission and publishes only when it differs, so subscribers see no
     * repeated values.
     */
    private void refreshActivityRecognitionPermission() {
        ActivityRecognitionPermissionState newState = PermissionUtils.getActivityRecognitionPermissionState(env.getContext());
        if(activityRecognitionPermissionSubject.getValue() != newState) {
            activityRecognitionPermissionSubject.onNext(newState);
        }
    }

    /**
     * Callers guard this with an SDK check for API 31 and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private void refreshBluetoothPermission() {
        BluetoothPermissionState newState = PermissionUtils.getBluetoothScanPermissionState(env.getContext());
        if(newState != bluetoothPermissionSubject.getValue()){
            bluetoothPermissionSubject.onNext(newState);
        }
    }

    /**
     * Registers the state receiver first and then the permission receiver. The flag is set only
     * after both have been registered.
     */
    private synchronized void startListening() {
        if (registered) {
            return;
        }

        registerStateReceivers();
        registerPermissionReceiver();
        registered = true;
        CLog.i(TAG, "Registered AnomalyListener");
    }

    /**
     * Builds a DefaultCoreEnv from the context on the first call only. Later calls ignore their
     * argument and return the existing instance.
     */
    public synchronized static AnomalyListener get(Context context) {
        if (instance == null) {
            instance = new AnomalyListener(new DefaultCoreEnv(context));
        }
        return instance;
    }

    /**
     * Unregisters both receivers, but the subjects keep their last values. Getters and subscribers
     * therefore still see the state from before stopping.
     */
    private synchronized void stopListening() {
        if (!registered) {
            return;
        }

        env.getContext().unregisterReceiver(stateReceiver);
        env.getLocalBroadcastManager().unregisterReceiver(localPermissionReceiver);
        registered = false;
        CLog.i(TAG, "Unregistered AnomalyListener");
    }

    /**
     * Gets current state of the user activity recognition permission
     * If the permission state is not refreshed yet, refresh it immediately to ensure the returned state is consistent
     */
    public ActivityRecognitionPermissionState getActivityRecognitionPermissionState() {
        // Lazily queries the permission so that the first caller gets a real state instead of
        // null.
        if(activityRecognitionPermissionSubject.getValue() == null) {
            refreshActivityRecognitionPermission();
        }

        return activityRecognitionPermissionSubject.getValue();
    }

    /**
     * Gets current Bluetooth adapter state
     * The state might be null since it is only refreshed on Bluetooth adapter events
     * @return Current Bluetooth adapter state
     */
    public BluetoothState getBluetoothState() {
        return bluetoothStateSubject.getValue();
    }

    /**
     * Gets current state of currently acquired location permission
     * The state might be null since it is only refreshed if location permission has changed
     * @return Current state of location permission
     */
    public LocationPermissionState getGPSPermissionState() {
        // Only the local permission broadcasts set this value; nothing in this class queries the
        // system location permission directly.
        return locationPermissionSubject.getValue();
    }

    /**
     * Gets current state of ignoring battery optimizations for the app
     * The state might be null if no change was received before
     * @return Current state of ignoring battery optimization
     */
    public IgnoreBatteryOptimizationState getIgnoreBatteryOptimizationState() {
        return ignoreBatteryOptimizationSubject.getValue();
    }

    /**
     * Gets last GPS provider state change
     * The state might be null since it is only refreshed on PROVIDERS_CHANGED intent events
     * @return Current state of GPS provider
     */
    public GPSProviderChange getLastGPSProviderChange() {
        return gpsProviderSubject.getValue();
    }

    /**
     * Gets last Netloc provider state change
     * The state might be null since it is only refreshed on PROVIDERS_CHANGED intent events
     * @return Current state of Netloc provider
     */
    public NetlocProviderChange getLastNetlocProviderChange() {
        return netlocProviderSubject.getValue();
    }

    /**
     * Gets last network state change
     * The state might be null since it is only refreshed on CONNECTIVITY_CHANGE intent events
     * @return Current network state
     */
    public NetworkState getNetworkState() {
        // Reflects the most recent connectivity broadcast, and repeated equal values are also
        // emitted to subscribers.
        return networkStateSubject.getValue();
    }

    /**
     * Gets last WiFi state change
     * The state might be null since it is only refreshed on WIFI_STATE_CHANGED intent events
     * @return Current WiFi state
     */
    public WiFiState getWiFiState() {
        // Also read by handleWifiStateChange to de-duplicate emissions.
        return wifiStateSubject.getValue();
    }

    /**
     * Subscribes to activity recognition permission state change
     * The permission state is refreshed before the subscription if not known yet and on every ACTION_ACTIVITY_RECOGNITION_PERMISSION_CHANGED broadcast
     * @param observer An observer that will be called on state change
     */
    public void subscribeToActivityRecognitionPermissionState(@NonNull Observer<ActivityRecognitionPermissionState> observer) {
        if(activityRecognitionPermissionSubject.getValue() == null) {
            refreshActivityRecognitionPermission();
        }
        // The observer immediately receives the replayed latest value, and later changes, on the
        // main thread. In RxJava 2 the observer gets its Disposable through onSubscribe and must
        // use it to stop receiving.
        activityRecognitionPermissionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to Bluetooth scan permission state change
     * The state is refreshed on every ACTION_BLUETOOTH_PERMISSION_CHANGED broadcast on API 31+
     */
    public void subscribeToBluetoothPermissionState(@NonNull Observer<BluetoothPermissionState> observer) {
        // On devices below API 31 nothing in this class ever publishes to this subject, so the
        // observer receives no values there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && bluetoothPermissionSubject.getValue() == null) {
            refreshBluetoothPermission();
        }
        bluetoothPermissionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to Bluetooth adapter state change
     * The state is refreshed at the moment of the intent is generated by Bluetooth adapter
     */
    public void subscribeToBluetoothState(@NonNull Observer<BluetoothState> observer) {
        // No initial query is made, so the observer receives nothing until the first settled ON or
        // OFF broadcast after registration.
        bluetoothStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to location permission state change
     * The state is refreshed when an internal permission broadcast is received
     */
    public void subscribeToGPSPermissionState(@NonNull Observer<LocationPermissionState> observer) {
        locationPermissionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to GPS provider state changes
     * The state is refreshed at the moment of the intent is generated by a GPS Provider
     */
    public void subscribeToGPSProviderChanges(@NonNull Observer<GPSProviderChange> observer) {
        // Below API 29 the first providers-changed broadcast publishes the GPS state once, and
        // later broadcasts publish only changes. From API 29 every broadcast naming GPS publishes.
        gpsProviderSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to ignore battery optimization state changes
     * The state is refreshed every time when a new value is set
     */
    public void subscribeToIgnoreBatteryOptimizationState(@NonNull Observer<IgnoreBatteryOptimizationState> observer) {
        ignoreBatteryOptimizationSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to Netloc provider state changes
     * The state is refreshed at the moment of the location providers changed intent is generated
     */
    public void subscribeToNetlocProviderChanges(@NonNull Observer<NetlocProviderChange> observer) {
        netlocProviderSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to network state changes
     * The state is refreshed at the moment of the intent is generated by an OS
     */
    public void subscribeToNetworkState(@NonNull Observer<NetworkState> observer) {
        // Each connectivity broadcast emits a value, even when it is the same as the last one.
        networkStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Subscribes to WiFi state changes
     * The state is refreshed at the moment of the intent is generated by an OS
     */
    public void subscribeToWiFiState(@NonNull Observer<WiFiState> observer) {
        wifiStateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Shares the single instance with get(Context). If an instance already exists, the given
     * environment is ignored.
     */
    public static synchronized AnomalyListener get(@NonNull CoreEnv env) {
        if (instance == null) {
            instance = new AnomalyListener(env);
        }
        return instance;
    }
}
