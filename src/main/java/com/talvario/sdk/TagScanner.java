/*
 * Scans Bluetooth LE advertisements for tags whose 16 bytes at record offset 9 match a configured
 * identifier list, and reports each matching device address to the callback on the main thread.
 * startTagScan launches a background thread that, until stopTagScan interrupts it, reports any tag
 * the status manager says is connected, scans for 14 seconds, then stops scanning for 1 second.
 * Scan matches and connected tags both pass through the shared set of seen addresses, so each
 * address reaches the callback at most once until reset clears the set.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;
import com.talvario.sdk.internal.types.TagScannerCallback;
import com.talvario.sdk.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TagScanner {
    private static final String TAG = "TagScanner";

    private final Context ctx;
    private final List<byte[]> uuids;
    private final boolean matchGeneric;
    private final TagScannerCallback callback;
    private final Handler mainHandler;
    private final TagStatusManager tagStatusManager;
    /**
     * Guards scanThread so start and stop calls see a consistent thread reference.
     */
    private final Object threadLock = new Object();
    /**
     * The callback of the scan currently running; set when a scan starts and cleared when it
     * stops, so the stop call hands the adapter the same instance it started with.
     */
    @Nullable
    private TagLeScanCallback leScanCallback;
    @Nullable
    private Thread scanThread;

    /**
     * Addresses of all beacons seen since the last call to reset()
     * This is critical because we don't want to see the same MAC twice
     * if it's advertising more than one UUID.
     */
    private final Set<String> seenAddresses = new HashSet<>();


    public TagScanner(Context ctx, List<byte[]> uuids, TagScannerCallback callback) {
        this.ctx = ctx;
        this.callback = callback;
        tagStatusManager = TagStatusManager.get(new DefaultCoreEnv(ctx));
        mainHandler = new Handler(Looper.getMainLooper());
        // With no identifiers given, a default pair is used and the generic relaxed match is
        // always enabled.
        if (uuids == null || uuids.isEmpty()) {
            this.uuids = new ArrayList<>();
            this.uuids.add(TagConstants.DRIVEWELL_GENERIC_UUID);
            this.uuids.add(TagConstants.LINKME_UUID);
            matchGeneric = true;
        } else {
            this.uuids = uuids;
            boolean match = false;
            // Compared by content with Arrays.equals, so an equal array that is a different object
            // still enables the relaxed generic check.
            for (byte[] uuid : uuids) {
                if (Arrays.equals(uuid, TagConstants.DRIVEWELL_GENERIC_UUID)) {
                    match = true;
                    break;
                }
            }
            matchGeneric = match;
            CLog.d(TAG, "match generic beacon " + matchGeneric);
        }
    }

    /**
     * Static, so it holds its own references to the outer scanner's list, flag, seen-address set,
     * handler and callback rather than the scanner itself.
     */
    public static class TagLeScanCallback implements CmtBluetoothAdapter.LeScanCallback {
        private final List<byte[]> uuids;
        private final boolean matchGeneric;
        private final Set<String> seenAddresses;
        private final Handler handler;
        private final TagScannerCallback callback;

        public TagLeScanCallback(List<byte[]> uuids, boolean matchGeneric, Set<String> seenAddresses, Handler handler, TagScannerCallback callback) {
            this.uuids = uuids;
            this.matchGeneric = matchGeneric;
            this.seenAddresses = seenAddresses;
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public void onLeScan(@NonNull CmtBluetoothDevice device, int rssi, byte[] scanRecord) {
            CLog.v(TAG, "checking " + StringUtils.getHex(scanRecord, ":"));
            // where's the UUID?
            boolean match = false;
            // actual UUID always bytes 9..24
            if (scanRecord == null || scanRecord.length < 9 + 16) {
                return;
            }

            // Each entry is read at indices 0 to 15, so every identifier must hold at least 16
            // bytes; the first full match ends the loop with match left true.
            for (byte[] uuid : uuids) {
                match = true;
                for (int jj = 0; jj < 16; ++jj) {
                    if (scanRecord[jj + 9] != uuid[jj]) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    // found a match, stop checking.
                    break;
                }
            }

            // Relaxed check against the generic identifier: after comparing index 0, jj is set to
            // 2 and the loop increment makes it 3, so indices 1 and 2 are ignored. For example,
            // scanRecord[9] and scanRecord[12] through scanRecord[24] are compared, while
            // scanRecord[10] and scanRecord[11] may hold any value.
            if (!match && matchGeneric) {
                // one more check against the generic UUID
                match = true;
                for (int jj = 0; jj < 16; ++jj) {
                    if (scanRecord[jj + 9] != TagConstants.DRIVEWELL_GENERIC_UUID[jj]) {
                        match = false;
                        break;
                    }
                    // skip bytes 1 and 2 of the UUID
                    if (jj == 0) {
                        jj = 2;
                    }
                }
            }

            if (match) {
                // Lower-casing with a fixed locale means the same MAC in different letter case
                // counts as one address.
                String address = device.getAddress().toLowerCase(Locale.US);
                CLog.v(TAG, "MATCH! " + address);

                // The check and the add happen under one lock, so two threads reporting the same
                // address cannot both pass the check.
                synchronized (seenAddresses) {
                    if (seenAddresses.contains(address)) {
                        return;
                    }
                    seenAddresses.add(address);
                }

                handler.post(() -> callback.handleTag(address));
            }
        }
    }

    /**
     * Gives connected tags the same once-per-reset treatment as scan matches, because both share
     * seenAddresses.
     */
    private void handleFoundTag(String address) {
        synchronized (seenAddresses) {
            if (seenAddresses.contains(address)) {
                return;
            }
            seenAddresses.add(address);
        }

        mainHandler.post(() -> callback.handleTag(address));
    }

    /**
     * Indicate that a new chain of scanning will happen.
     * Clear previously seen MAC addresses.
     * Safe to use if threads are starting/stopping, only a best-effort is made.
     */
    @MainThread
    public void reset() {
        synchronized (seenAddresses) {
            seenAddresses.clear();
        }
    }

    /**
     * The loop runs until the thread is interrupted, checking the flag with Thread.interrupted()
     * or leaving through the exception a sleep throws. An interrupt during the 14-second sleep
     * leaves scanning on, so stopTagScan turns it off after the thread ends.
     */
    public class DutyCycleTask implements Runnable {
        private DutyCycleTask() {}

        @Override
        public void run() {
            CLog.i(TAG, "BluetoothDutyCycleThread: starting");
            try {
                while (!Thread.interrupted()) {
                    CLog.v(TAG, "BluetoothDutyCycleThread on");
                    // first, report if we're connected to anything.
                    reportConnectedTag();
                    // turn it on
                    setScanning(true);
                    // scan period
                    Thread.sleep(14000L);
                    CLog.v(TAG, "BluetoothDutyCycleThread off");
                    // turn it off
                    setScanning(false);
                    // dwell in off state
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                CLog.v(TAG, "BluetoothDutyCycleThread " + e);
            }
            CLog.i(TAG, "BluetoothDutyCycleThread: exiting");
        }
    }

    /**
     * Starts a new thread only if none exists or the previous one has died, so repeated calls do
     * not create parallel duty cycles.
     */
    @MainThread
    public void startTagScan() {
        CLog.i(TAG, "startTagScan");
        synchronized (threadLock) {
            if (scanThread == null || !scanThread.isAlive()) {
                scanThread = new Thread(new DutyCycleTask(), "BluetoothDutyCycleThread");
                scanThread.start();
            }
        }
    }

    @MainThread
    public void stopTagScan() {
        CLog.i(TAG, "stopTagScan");
        // stop thread. ends up stopping scan at end.
        synchronized (threadLock) {
            if (scanThread != null) {
                // The interrupt wakes the thread from its sleep, and join then blocks the main
                // thread until the loop has exited, so the thread cannot start scanning again
                // after the final stop below.
                scanThread.interrupt();
                try {
                    scanThread.join();
                } catch (InterruptedException e) {
                    CLog.v(TAG, "stopTagScan " + e.getMessage());
                }
                scanThread = null;
            }
        }
        // stop scan
        setScanning(false);
    }

    /**
     * If the adapter is missing or either permission is absent, the request is only logged. This
     * applies to stop requests as well, so leScanCallback stays set in that case.
     */
    @SuppressLint("MissingPermission")
    private void setScanning(boolean start) {
        CLog.v(TAG, "startStopScan: start=" + start);
        CmtBluetoothManager manager = CmtBluetoothProvider.getCmtBluetoothManager(ctx, CmtBluetoothType.REAL);
        CmtBluetoothAdapter adapter = manager != null ? manager.getAdapter(): null;

        if (adapter == null) {
            CLog.w(TAG, "startStopScan: null adapter");
        } else if (! CmtBluetoothProvider.hasBluetoothConnectPermission(ctx)) {
            CLog.w(TAG, "startStopScan: missing BLUETOOTH_CONNECT permission");
        } else if (! CmtBluetoothProvider.hasBluetoothScanPermission(ctx)) {
            CLog.w(TAG, "startStopScan: missing BLUETOOTH_SCAN permission");
        } else if (start) {
            // A new callback is created for each scan period and shares this scanner's
            // seenAddresses, so results from every period are deduplicated together.
            this.leScanCallback = new TagLeScanCallback(uuids, matchGeneric, seenAddresses, mainHandler, callback);
            adapter.startLeScan(this.leScanCallback);
            CLog.v(TAG, "startStopScan: started");
        } else {
            if (this.leScanCallback != null) {
                adapter.stopLeScan(this.leScanCallback);
                this.leScanCallback = null;
                CLog.v(TAG, "startStopScan: stopped");
            } else {
                CLog.w(TAG, "Cannot stop scanning when mScanResponseHandler is null");
            }
        }
    }

    /**
     * Runs at the start of each duty cycle. A connected tag is passed through handleFoundTag, so
     * it is reported once, not on every 15-second cycle.
     */
    private void reportConnectedTag() {
        // is it (one of ours) connected to anything?
        String connectedTagMac = tagStatusManager.getConnectedTagMacAddress();
        if (connectedTagMac != null) {
            CLog.i(TAG, "Connected to " + connectedTagMac);
            handleFoundTag(connectedTagMac);
        } else {
            CLog.d(TAG, "Not connected");
        }

    }
}
