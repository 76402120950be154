/*
 * Holds a simulated scan result (scan record, signal strength and device) that can travel inside
 * an Intent as a Parcelable, with value-based equals and hashCode. It reports BtScanVersion.MOCK,
 * which separates it from platform-backed results tagged BT5.
 */
package com.talvario.sdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Mocked equivalent of a {@link android.bluetooth.le.ScanResult}
 */
public class CmtScanResultMock implements CmtScanResult, Parcelable {
    private final CmtScanRecord scanRecord;
    private final int rssi;
    private final CmtBluetoothDevice device;

    public CmtScanResultMock(CmtScanRecord scanRecord, int rssi, CmtBluetoothDevice device) {
        this.scanRecord = scanRecord;
        this.rssi = rssi;
        this.device = device;
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        if(!(other instanceof CmtScanResultMock)) {
            return false;
        }
        CmtScanResultMock o = (CmtScanResultMock)other;
        if(rssi != o.rssi) {
            return false;
        }

        // device must be non-null, or this line and hashCode throw a NullPointerException.
        // scanRecord may be null, and two null records count as equal.
        if(!device.equals(o.device)) {
            return false;
        }
        if(scanRecord == null && o.scanRecord == null) {
            return true;
        }
        if(scanRecord == null || o.scanRecord == null) {
            return false;
        }
        return scanRecord.equals(o.scanRecord);
    }

    @Override
    public int describeContents() {
        // Nothing written holds file descriptors, so no content flags are returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (record, rssi, device) must match the read order in the Parcel
        // constructor. The casts require the record and device to be the mock types.
        dest.writeParcelable((CmtScanRecordMock)this.scanRecord, flags);
        dest.writeInt(this.rssi);
        dest.writeParcelable((CmtBluetoothDeviceMock)this.device, flags);
    }

    public CmtScanResultMock(Parcel in) {
        this.scanRecord = in.readParcelable(CmtScanRecordMock.class.getClassLoader());
        this.rssi = in.readInt();
        this.device = in.readParcelable(CmtBluetoothDeviceMock.class.getClassLoader());
    }

    public static final Parcelable.Creator<CmtScanResultMock> CREATOR =
            new Parcelable.Creator<CmtScanResultMock>() {
                @Override
                public CmtScanResultMock createFromParcel(Parcel in) {
                    return new CmtScanResultMock(in);
                }

                @Override
                public CmtScanResultMock[] newArray(int size) {
                    return new CmtScanResultMock[size];
                }
            };

    @Override
    public int hashCode() {
        // A null record hashes as 0, matching equals, which treats two null records as equal. For
        // example, a null record, rssi -60 and device hash 7 give 31*(31*0 + -60) + 7 = -1853.
        int result = (scanRecord == null ? 0 : scanRecord.hashCode());
        result = 31 * result + rssi;
        result = 31 * result + device.hashCode();
        return result;
    }

    @Override
    public BtScanVersion getBtScanVersion() {
        return BtScanVersion.MOCK;
    }

    @Nullable
    @Override
    public CmtBluetoothDevice getDevice() { return device; }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Nullable
    @Override
    public CmtScanRecord getScanRecord() {
        return scanRecord;
    }
}
