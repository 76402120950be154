/*
 * Holds one sighting made by the scan, read through public final fields that are set once in the
 * constructor.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.bluetooth.BtScanVersion;
import com.talvario.sdk.util.StringUtils;

/**
 * A tag seen by the scan: its address (lower case), advertising record and signal strength.
 */
class TagScanResult {
    @NonNull public final String address;
    /**
     * The array is stored as passed, not copied, so changing it afterwards also changes this
     * result.
     */
    @NonNull public final byte[] scanRecord;
    public final int rssi;
    @NonNull public final BtScanVersion btScanVersion;

    TagScanResult(@NonNull String address, @NonNull byte[] scanRecord, int rssi, @NonNull BtScanVersion btScanVersion) {
        this.address = address;
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.btScanVersion = btScanVersion;
    }

    @Override
    public String toString() {
        // The raw record is printed in hex through StringUtils.getHex so the log shows the
        // advertising bytes.
        return "TagScanResult{address=" + address + ", rssi=" + rssi + ", version=" + btScanVersion
                + ", record=" + StringUtils.getHex(scanRecord) + "}";
    }
}
