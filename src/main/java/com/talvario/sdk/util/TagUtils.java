/*
 * Builds and reads the UUID that identifies tag advertisements. getCompanyUuid and getCompanyId
 * are inverses over the same layout from genericUuid: the shared leading bytes, then the company
 * id, big-endian, in bytes 14 and 15. getManufactureData wraps such a UUID for a scan filter, and
 * the remaining methods gate scanning on the Android version and on the two Bluetooth permissions.
 */
package com.talvario.sdk.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothProvider;

import java.util.Arrays;

/**
 * Tag advertisements are iBeacons: the 16-byte proximity UUID starts at byte 9 of the scan
 * record. A company's tags advertise the generic UUID with the company id in its last two bytes.
 */
public class TagUtils {
    private static final int UUID_OFFSET = 9;

    /** Bluetooth 5 scan APIs are used from Android 8. */
    public static boolean useBt5Apis() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** The generic tag UUID with the company id in its last two bytes. */
    @NonNull
    public static byte[] getCompanyUuid(short companyId) {
        // Example: companyId 0x0102 sets byte 14 to 0x01 and byte 15 to 0x02.
        byte[] uuid = Arrays.copyOf(genericUuid(), 16);
        uuid[14] = (byte) (companyId >> 8);
        uuid[15] = (byte) companyId;
        return uuid;
    }

    /**
     * The company id a scan record advertises, or 0 if it carries the generic UUID without one or
     * is not a tag advertisement.
     */
    public static short getCompanyId(@Nullable byte[] scanRecord) {
        // A record shorter than 25 bytes cannot hold the UUID at offset 9, so it is treated as not
        // a tag.
        if (scanRecord == null || scanRecord.length < UUID_OFFSET + 16) {
            return 0;
        }
        byte[] generic = genericUuid();
        // Only bytes 0 to 13 must match. Byte 13 is zero in the generic UUID, so a record with any
        // other value there is rejected.
        for (int i = 0; i < 14; i++) {
            if (scanRecord[UUID_OFFSET + i] != generic[i]) {
                return 0;
            }
        }
        // Masking with 0xff stops sign extension, so bytes 0x01, 0x02 give 258, and 0xFF, 0xFF
        // give -1 after the cast. The generic UUID with both bytes zero also gives 0, the same as
        // a non-tag record.
        return (short) (((scanRecord[UUID_OFFSET + 14] & 0xff) << 8) | (scanRecord[UUID_OFFSET + 15] & 0xff));
    }

    /** The manufacturer data of an iBeacon with this UUID, for a scan filter. */
    @NonNull
    public static byte[] getManufactureData(@NonNull byte[] uuid) {
        byte[] data = new byte[2 + uuid.length];
        // These two bytes open iBeacon manufacturer data ahead of the UUID, so a 16-byte UUID
        // gives 18 bytes in all.
        data[0] = 0x02;
        data[1] = 0x15;
        System.arraycopy(uuid, 0, data, 2, uuid.length);
        return data;
    }

    public static boolean hasTagBluetoothPermissions(@NonNull Context context) {
        return CmtBluetoothProvider.hasBluetoothConnectPermission(context)
                && CmtBluetoothProvider.hasBluetoothScanPermission(context);
    }

    private static byte[] genericUuid() {
        byte[] uuid = new byte[16];
        byte[] prefix = {(byte) 0x33, (byte) 0x3e, (byte) 0x15, (byte) 0xdd, (byte) 0x35, (byte) 0x35, (byte) 0x40,
                (byte) 0x76, (byte) 0x9f, (byte) 0x89, (byte) 0x25, (byte) 0xd6, (byte) 0x22};
        // Only the 13 prefix bytes are copied, so bytes 13 to 15 stay zero for the company id to
        // fill.
        System.arraycopy(prefix, 0, uuid, 0, prefix.length);
        return uuid;
    }
}
