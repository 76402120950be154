package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.BtAutoEvent;
import com.talvario.sdk.util.StringUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * we track which vehicle we're connected to (as a hash)
 * we also keep a list of paired vehicle devices (as hashes) to tell if a specific device is a paired vehicle
 */
class BtAutoManager {
    /* maximum time since a vehicle was last seen during a trip for its connection to be reported */
    @VisibleForTesting
    public static long maxVehicleAgeMs = TimeUnit.DAYS.toMillis(7);

    /* we track the last time each vehicle was connected during an active trip,
    the key of a value is PREFIX plus the hashed device address */
    private static String PREFIX = "BtAuto_";

    private final CoreEnv coreEnv;
    private final BluetoothAdapterHolder bluetoothHelper;
    /* hashed version of the connected vehicle */
    private String connectedVehicle = null;
    /* hashed versions of all devices that are paired to the phone and belong to a vehicle */
    private Set<String> vehicleHashes = null;
    private static BtAutoManager instance;

    /**
     * Each ACTIVE_TRIP_PING stamps the connected vehicle's last-seen time in shared preferences;
     * onVehicleConnected reads that stamp.
     */
    @VisibleForTesting
    public BtAutoManager(CoreEnv coreEnv, BluetoothAdapterHolder holder) {
        this.coreEnv = coreEnv;
        this.bluetoothHelper = holder;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talvario.action.ACTIVE_TRIP_PING");
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                StartStopTuple tuple = intent.getParcelableExtra("com.talvario.extra.START_STOP_CHANGE");
                final String vehicle = getConnectedVehicle();
                final String prefix = "BtAutoManager";
                // tuple is dereferenced here, so ping senders must include the START_STOP_CHANGE
                // extra.
                CLog.di(prefix, "Received ACTIVE_TRIP_PING", "method=" + tuple.method + " vehicle=" + vehicle);
                if (null != vehicle) {
                    // getEnv returns coreEnv; a stamp is written only while a vehicle is
                    // connected.
                    getEnv(BtAutoManager.this).getSp().edit().putLong(prefKey(vehicle), Clock.now()).apply();
                }
            }
        };

        coreEnv.getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    public static CoreEnv getEnv(BtAutoManager manager) {
        return manager.coreEnv;
    }

    /**
     * loads the hashes of the vehicles that are paired to the phone, once
     */
    @SuppressLint("MissingPermission")
    private void loadVehicles() {
        // The set is assigned before the adapter is queried, so a null adapter leaves it empty for
        // the life of this instance, and devices paired later are never seen.
        if (vehicleHashes == null) {
            // not yet loaded
            final Set<String> pairedVehicles = new HashSet<>();
            this.vehicleHashes = pairedVehicles;
            BluetoothAdapter adapter = bluetoothHelper.getBluetoothAdapter();
            if (adapter == null) {
                CLog.w("BtAutoManager", "Could not access BluetoothAdapter");
            } else {
                final Set<BluetoothDevice> paired = adapter.getBondedDevices();
                StringBuilder sb = new StringBuilder();
                sb.append("[");
                if (!paired.isEmpty()) {
                    for (BluetoothDevice device : paired) {
                        // Must hash exactly as onConnectionStateChanged does, or connected devices
                        // won't match.
                        String dh = StringUtils.getShortenedString(StringUtils.hash(device.getAddress().toLowerCase(Locale.US)), 16);
                        // getDeviceClass returns major and minor class together; 0x420 and 0x408
                        // equal BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO and
                        // AUDIO_VIDEO_HANDSFREE.
                        int major = device.getBluetoothClass().getDeviceClass();
                        sb.append("(").append(dh).append(",").append(major);
                        // dev=0x420 car audio
                        // dev=0x408 car handsfree
                        if (major == 0x420 || major == 0x408) {
                            pairedVehicles.add(dh);
                            sb.append("*");
                        }
                        sb.append(")");
                    }
                }
                CLog.i("BtAutoManager", "veh=" + sb.append("]").toString());
            }
        }
    }

    private void notifyDisconnected(@NonNull String vehicle) {
        CLog.i("BtAutoManager", "Disconnected from vehicle " + vehicle);
        broadcastEvent(new BtAutoEvent(false, vehicle));
    }

    /**
     * Singleton; arguments after the first call are ignored.
     */
    public synchronized static BtAutoManager getInstance(CoreEnv coreEnv, BluetoothAdapterHolder holder) {
        if (instance == null) {
            instance = new BtAutoManager(coreEnv, holder);
        }
        return instance;
    }

    public synchronized String getConnectedVehicle() {
        loadVehicles();
        return connectedVehicle;
    }

    /**
     * Only CONNECTED and DISCONNECTED act. A second vehicle connecting replaces connectedVehicle
     * without a disconnect event; a disconnect from another vehicle, or with none connected,
     * changes nothing.
     */
    public synchronized void onConnectionStateChanged(int newState, @NonNull BluetoothDevice device) {
        loadVehicles();

        String dh = StringUtils.getShortenedString(StringUtils.hash(device.getAddress().toLowerCase(Locale.US)), 16);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (vehicleHashes.contains(dh)) {
                if (!dh.equals(connectedVehicle)) {
                    // Set before onVehicleConnected, even when that suppresses the event, so the
                    // later disconnect is still broadcast.
                    connectedVehicle = dh;
                    onVehicleConnected(dh);
                } else {
                    CLog.d("BtAutoManager", "Already connected to vehicle " + dh);
                }
            } else {
                // connected to non-vehicle
                CLog.v("BtAutoManager", "Connected to non-vehicle " + dh);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (vehicleHashes.contains(dh)) {
                if (connectedVehicle != null) {
                    if (dh.equals(connectedVehicle)) {
                        notifyDisconnected(dh);
                        connectedVehicle = null;
                    } else {
                        CLog.w("BtAutoManager", "Disconnected from unexpected vehicle " + dh);
                    }
                }
            } else {
                // disconnected from non-vehicle
                CLog.v("BtAutoManager", "Disconnected from non-vehicle " + dh);
            }
        }
        // else other states: CONNECTING, DISCONNECTING
    }

    private void onVehicleConnected(@NonNull String dh) {
        // EXTERNAL_ONLY never reports connections; TAG and EXTERNAL_WITH_TAG need a recent trip
        // ping; every other mode always reports.
        switch (coreEnv.getConfiguration().getActiveDriveDetector()) {
            case EXTERNAL_ONLY:
                CLog.i("BtAutoManager", "Connected to vehicle " + dh + ", but ignoring because EXTERNAL_ONLY");
                return;

            case TAG: // fall-through / use the same logic
            case EXTERNAL_WITH_TAG: {
                // only report the connection when we have seen the vehicle lately
                long lastSeen = coreEnv.getSp().getLong(prefKey(dh), -1);
                if (lastSeen < 0) {
                    CLog.i("BtAutoManager", "Connected to vehicle " + dh + ", but ignoring because unknown vehicle");
                    return;
                } else if (Clock.now() - lastSeen > maxVehicleAgeMs) {
                    CLog.i("BtAutoManager", "Connected to vehicle " + dh + ", but ignoring because too long since vehicle has been seen");
                    return;
                }
                break;
            }

            default:
                break;
        }

        CLog.i("BtAutoManager", "Connected to vehicle " + dh);
        broadcastEvent(new BtAutoEvent(true, dh));
    }

    private void broadcastEvent(@NonNull BtAutoEvent event) {
        Intent intent = event.toIntent("com.talvario.action.ACTION_BT_AUTO");
        coreEnv.getLocalBroadcastManager().sendBroadcast(intent);
    }

    @VisibleForTesting
    @NonNull
    public String prefKey(@NonNull String vehicleHash) {
        // Gives "BtAuto_" followed by the 16-character hash.
        return PREFIX + vehicleHash;
    }
}
