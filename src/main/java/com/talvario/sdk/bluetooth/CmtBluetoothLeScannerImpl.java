/*
 * Adapts the platform BLE scanner to the CmtBluetoothLeScanner interface. Callback-based scans are
 * tracked in a map from each caller's CmtScanCallback to a ScanHandler, which turns every platform
 * ScanResult into a CmtScanResultImpl tagged BT5 before forwarding it. PendingIntent scans pass
 * straight through to the platform. A caller must stop with the same CmtScanCallback it started
 * with, since that key is the only way to find the platform callback.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wrapper around {@link BluetoothLeScanner} which returns {@link CmtScanResultImpl}s for results.
 */
public class CmtBluetoothLeScannerImpl implements CmtBluetoothLeScanner {

    private final BluetoothLeScanner scanner;
    /**
     * Holds one ScanHandler per active caller callback. The platform scanner identifies a scan by
     * its ScanCallback instance, so stopScan needs the exact object created at start.
     */
    private final ConcurrentHashMap<CmtScanCallback, ScanCallback> scanHandlers = new ConcurrentHashMap<>();

    public CmtBluetoothLeScannerImpl(BluetoothLeScanner scanner) { this.scanner = scanner; }

    @SuppressLint("MissingPermission")
    @Override
    public void startScan(@Nullable List<ScanFilter> filters, @Nullable ScanSettings settings, CmtScanCallback scanHandler) {
        // A second start with a callback that is already scanning is ignored, and the first scan's
        // filters and settings stay in effect.
        if (scanHandlers.containsKey(scanHandler)) {
            return;
        }

        ScanHandler handler = new ScanHandler(scanHandler);
        scanHandlers.put(scanHandler, handler);
        scanner.startScan(filters, settings, handler);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void stopScan(CmtScanCallback scanHandler) {
        if (!scanHandlers.containsKey(scanHandler)) {
            return;
        }

        // The entry is removed before the platform scan stops, so a later startScan with the same
        // callback creates a fresh handler.
        ScanCallback scanCallback = scanHandlers.get(scanHandler);
        scanHandlers.remove(scanHandler);
        scanner.stopScan(scanCallback);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int startScan(@Nullable List<ScanFilter> filters, @Nullable ScanSettings settings, PendingIntent callbackIntent) {
        // Returns the platform status code, which is zero on success.
        return scanner.startScan(filters, settings, callbackIntent);
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void stopScan(PendingIntent callbackIntent) {
        scanner.stopScan(callbackIntent);
    }

    public class ScanHandler extends ScanCallback {
        private final CmtScanCallback callback;

        public ScanHandler(CmtScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            CmtScanResultImpl scanResult = new CmtScanResultImpl(result, BtScanVersion.BT5);
            callback.onScanResult(callbackType, scanResult);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // The list is presized and keeps the platform's result order.
            List<CmtScanResult> list = new ArrayList<>(results.size());
            for(ScanResult result : results) {
                list.add(new CmtScanResultImpl(result, BtScanVersion.BT5));
            }
            callback.onBatchScanResults(list);
        }

        @Override
        public void onScanFailed(int errorCode) {
            callback.onScanFailed(errorCode);
        }
    }
}
