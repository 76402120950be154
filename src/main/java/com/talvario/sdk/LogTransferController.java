/*
 * Holds the state of one transfer at a time: initialize finds the characteristic and enables
 * notifications, startTransfer resets the state and writes the request, each notification goes to
 * onNotification until it returns true, and isSuccessful, getLastIndex and getLogChunk then read
 * the outcome. The transfer methods are synchronized so that the reset, the notification updates
 * and the final read do not interleave.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.types.LogChunk;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;
import java.util.zip.CRC32;

/**
 * Reads a stretch of a tag's log (or another log type, such as a camera image) over the log
 * characteristic.
 *
 * The request written is: 0x10, log type, first byte (uint32), length (uint32, 0 for all),
 * full-format flag. The tag answers with notifications that start with a packet index (uint16,
 * little-endian). Packet 0 carries the offset of the data (uint32), the bytes remaining in the
 * log (uint32) and a flags byte (bit 0: the data starts the log); data packets follow; the last
 * packet has index 0xFFFF and the CRC-32 of the data.
 */
class LogTransferController {
    private static final UUID SERVICE = UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95");
    private static final UUID LOG_CHARACTERISTIC = UUID.fromString("D0A6D1A4-6B6E-4A39-8E7C-2F3A1C5B7E90");
    private static final int LAST = 0xFFFF;

    private final TagSynchronousAccess tagAccess;
    @Nullable private BluetoothGattCharacteristic characteristic;

    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private long xferOffset;
    private int remainTotal;
    private boolean startOfLog;
    private boolean successful;
    private short lastIndex;

    LogTransferController(@NonNull TagSynchronousAccess tagAccess) {
        this.tagAccess = tagAccess;
    }

    /** Finds the log characteristic and turns on its notifications. */
    public boolean initialize(@NonNull CmtBluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE);
        characteristic = service == null ? null : service.getCharacteristic(LOG_CHARACTERISTIC);
        if (characteristic == null) {
            CLog.w("LogTransferController", "no log characteristic");
            return false;
        }
        // False when notifications cannot be enabled, even though the characteristic was found and
        // is kept.
        return gatt.setCharacteristicNotification(characteristic, true);
    }

    @Nullable
    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    public synchronized boolean startTransfer(byte type, long first, int length, boolean fullFormat) {
        if (characteristic == null) {
            return false;
        }
        // All per-transfer state is reset before the request is sent, so results of an earlier
        // transfer never mix with this one.
        data.reset();
        xferOffset = first;
        remainTotal = 0;
        startOfLog = false;
        successful = false;
        lastIndex = 0;
        ByteBuffer request = ByteBuffer.allocate(11).order(ByteOrder.LITTLE_ENDIAN);
        // 1 + 1 + 4 + 4 + 1 = 11 bytes, and first is cut to its low 32 bits; type 2, first 4096,
        // length 0 and full format give 10 02 00 10 00 00 00 00 00 00 01.
        request.put((byte) 0x10).put(type).putInt((int) first).putInt(length).put((byte) (fullFormat ? 1 : 0));
        return tagAccess.write(characteristic, request.array(), TagSynchronousAccess.WriteMode.Authenticated);
    }

    /**
     * Takes one notification.
     *
     * @return true when the transfer has ended, successfully or not
     */
    public synchronized boolean onNotification(@NonNull BluetoothGattCharacteristic ch, @Nullable byte[] value) {
        // A null value or one shorter than the two-byte index is ignored without ending the
        // transfer.
        if (value == null || value.length < 2) {
            return false;
        }
        ByteBuffer b = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
        // Masked to unsigned so the end marker compares equal to LAST instead of reading as -1.
        int index = b.getShort() & 0xffff;
        if (index == LAST) {
            CRC32 crc = new CRC32();
            crc.update(data.toByteArray());
            // The tag's CRC is read as unsigned to match CRC32.getValue, which is never negative;
            // an end packet under 6 bytes counts as failed.
            successful = value.length >= 6 && (b.getInt() & 0xffffffffL) == crc.getValue();
            return true;
        }
        // lastIndex is a short, so indexes above 32767 read back negative from getLastIndex.
        lastIndex = (short) index;
        if (index == 0) {
            // A header packet under 11 bytes (2 index + 4 + 4 + 1) ends the transfer as failed.
            if (value.length < 11) {
                successful = false;
                return true;
            }
            xferOffset = b.getInt() & 0xffffffffL;
            remainTotal = b.getInt();
            startOfLog = (b.get() & 1) == 1;
        } else {
            // Data packets are appended in arrival order without checking the index for gaps or
            // repeats; the final CRC covers the bytes as appended.
            data.write(value, 2, value.length - 2);
        }
        return false;
    }

    public synchronized boolean isSuccessful() {
        return successful;
    }

    public synchronized short getLastIndex() {
        return lastIndex;
    }

    @NonNull
    public synchronized LogChunk getLogChunk() {
        return new LogChunk(data.toByteArray(), xferOffset, remainTotal, successful, startOfLog);
    }
}
