/*
 * Receives BLE scan results and hands each one to every registered TagScanListener whose filters
 * match it, wrapped as a BT4 TagScanResult with the lower-cased device address. notifyScanFinished
 * only forwards the end of a scan to every listener.
 */
package com.talvario.sdk;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;

import java.util.List;
import java.util.Locale;

@Deprecated
class LeScanMatcher implements CmtBluetoothAdapter.LeScanCallback {
    private final List<TagScanListener> callbacks;

    public LeScanMatcher(List<TagScanListener> callbacks) {
        this.callbacks = callbacks;
    }

    public void notifyScanFinished() {
        for (TagScanListener callback : callbacks) {
            callback.onScanFinished();
        }
    }

    @Override
    public void onLeScan(CmtBluetoothDevice device, int rssi, byte[] scanResult) {
        // A result with no device, or with no scan record (checked below), reaches no listener.
        if (device == null) return;

        if (scanResult != null) {
            for (TagScanListener callback : callbacks) {
                boolean matchesAnyFilter = false;

                // each filter is compared with the 16 bytes starting at offset 9 of the scan record
                for (byte[] filter : callback.scanFilters) {
                    boolean matchesFilter = true;

                    // Compares scanResult bytes 9 through 24 with filter bytes 0 through 15, so
                    // the record must hold at least 25 bytes and each filter at least 16. One
                    // matching filter is enough, and each listener gets at most one onMatch per
                    // scan result.
                    for (int j = 0; j < 16; ++j) {
                        if (scanResult[j + 9] != filter[j]) {
                            matchesFilter = false;
                            break;
                        }
                    }

                    if (matchesFilter) {
                        matchesAnyFilter = true;
                        break;
                    }
                }

                if (matchesAnyFilter) {
                    CLog.v("BtScan4Callback", "MATCH! " + callback);
                    callback.onMatch(new TagScanResult(device.getAddress().toLowerCase(Locale.US), scanResult, rssi, BtScanVersion.BT4));
                }
            }
        }
    }
}
