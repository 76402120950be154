/*
 * A process-wide singleton that owns one LE scan callback: start registers it when tag detection
 * is enabled and the Bluetooth permissions are held, and stop unregisters it. A non-null callback
 * is what marks a scan as running. Matching advertisements go to TagController.handleTag. A
 * restart runs at once, or ten seconds later on the main looper.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.util.TagUtils;

import java.util.List;
import java.util.Locale;

/**
 * Runs the background LE scan for tags while tag detection is on, and hands each advertisement
 * whose iBeacon UUID (16 bytes at offset 9) is one of the tag UUIDs to the TagController.
 * Device changes that can break a scan (screen on, Bluetooth toggled, ...) restart it.
 */
@SuppressLint("StaticFieldLeak")
class BtScanBootstraper {
    private static final long RESTART_DELAY_MS = 10_000L;
    private static BtScanBootstraper instance;

    private final Context context;
    private final BluetoothAdapterHolder bluetooth;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable private CmtBluetoothAdapter.LeScanCallback callback;

    private BtScanBootstraper(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.bluetooth = new BluetoothAdapterHolder(this.context);
    }

    static synchronized BtScanBootstraper get(@NonNull Context context) {
        if (instance == null) {
            instance = new BtScanBootstraper(context);
        }
        return instance;
    }

    public synchronized void start() {
        // Calling start while a scan runs does nothing, so ping and repeated starts never register
        // a second callback.
        if (callback != null) {
            return;
        }
        CmtBluetoothAdapter adapter = bluetooth.getAdapter();
        if (adapter == null || !TagController.get(context).isEnabled() || !TagUtils.hasTagBluetoothPermissions(context)) {
            CLog.v("BtScanBootstraper", "start: not scanning");
            return;
        }
        // The UUID list is captured once per scan, so a changed list takes effect only after a
        // restart.
        final List<byte[]> uuids = TagController.getScanUuids(context, "BtScanBootstraper");
        callback = (device, rssi, scanRecord) -> {
            if (device != null && matches(uuids, scanRecord)) {
                // The address is lower-cased with Locale.US so the same device gives the same key
                // whatever the phone's language.
                TagController.get(context).handleTag(new TagScanResult(device.getAddress().toLowerCase(Locale.US),
                        scanRecord, rssi, BtScanVersion.BT4));
            }
        };
        adapter.startLeScan(callback);
    }

    private static boolean matches(List<byte[]> uuids, @Nullable byte[] scanRecord) {
        // Bytes 9 to 24 are compared, so a record shorter than 25 bytes cannot hold the UUID and
        // is rejected.
        if (scanRecord == null || scanRecord.length < 25) {
            return false;
        }
        for (byte[] uuid : uuids) {
            boolean match = true;
            for (int i = 0; i < 16 && match; i++) {
                match = scanRecord[i + 9] == uuid[i];
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    public synchronized void stop() {
        CmtBluetoothAdapter adapter = bluetooth.getAdapter();
        if (callback != null && adapter != null) {
            adapter.stopLeScan(callback);
        }
        // The callback is cleared even when the adapter is gone, so the next start registers a
        // fresh scan.
        callback = null;
    }

    public synchronized boolean isTagScaning() {
        return callback != null;
    }

    public void restartScan(@NonNull BtScanRestart reason) {
        CLog.d("BtScanBootstraper", "restartScan " + reason);
        stop();
        start();
    }

    public void scheduleRestartScan(@NonNull BtScanRestart reason) {
        // Each call posts its own restart, so two calls within ten seconds run two stop/start
        // cycles.
        handler.postDelayed(() -> restartScan(reason), RESTART_DELAY_MS);
    }

    /** Makes sure a scan runs if one is wanted. */
    public void ping() {
        start();
    }
}
