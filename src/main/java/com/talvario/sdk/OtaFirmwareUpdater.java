/*
 * performUpdate first checks that the characteristic was found and that the image and CMAC are
 * present, then recomputes the image CRC with OtaCrc and compares it with the expected value. Only
 * then does it write the start command, every block and the end command in order. The first failed
 * write stops the update, and getResult names the step that ended it.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.util.StringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.UUID;

/**
 * Writes a firmware image to a tag over its OTA characteristic: a start command with the image
 * size and CRC, the image in 16-byte blocks (each prefixed with its block number), and an end
 * command with the image's CMAC. The CRC the server gave must match the image (OtaCrc).
 */
class OtaFirmwareUpdater {
    private static final UUID SERVICE = UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95");
    private static final UUID OTA_CHARACTERISTIC = UUID.fromString("7C2B5F3A-91D4-4E0B-A1C6-3D8E5F2A9B14");
    private static final int BLOCK = 16;

    private final TagSynchronousAccess tagAccess;
    @Nullable private BluetoothGattCharacteristic characteristic;
    @NonNull private String result = "not started";

    OtaFirmwareUpdater(@NonNull TagSynchronousAccess tagAccess) {
        this.tagAccess = tagAccess;
    }

    /** Finds the OTA characteristic; a tag without one simply cannot be updated. */
    public boolean initialize(@NonNull CmtBluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(SERVICE);
        characteristic = service == null ? null : service.getCharacteristic(OTA_CHARACTERISTIC);
        // Always returns true; a missing service or characteristic only leaves the characteristic
        // null, which performUpdate reports as unavailable.
        return true;
    }

    /** Describes how the last update ended: "success" or the reason it failed. */
    @NonNull
    public String getResult() {
        return result;
    }

    public void performUpdate(@Nullable byte[] image, long crc, @Nullable byte[] cmac, @NonNull CmtBluetoothGatt gatt) {
        if (characteristic == null || image == null || cmac == null) {
            result = "unavailable";
            return;
        }
        OtaCrc otaCrc = new OtaCrc();
        otaCrc.update(image);
        // The OtaCrc checksum bytes are read as a little-endian int and masked to unsigned, so the
        // result can be compared with the long crc argument.
        long imageCrc = ByteBuffer.wrap(otaCrc.getChecksum()).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xffffffffL;
        if (imageCrc != crc) {
            result = "crc mismatch " + Long.toHexString(imageCrc);
            return;
        }
        ByteBuffer start = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN);
        // 0x01, the image length and the CRC make 1 + 4 + 4 = 9 little-endian bytes.
        start.put((byte) 0x01).putInt(image.length).putInt((int) crc);
        if (!write(start.array())) {
            result = "start failed";
            return;
        }
        // For a 40-byte image the loop sends blocks 0, 1 and 2 with 16, 16 and 8 data bytes, each
        // behind a 2-byte block number.
        for (int block = 0; block * BLOCK < image.length; block++) {
            int from = block * BLOCK;
            byte[] packet = new byte[2 + Math.min(BLOCK, image.length - from)];
            packet[0] = (byte) block;
            // Low byte first; only the low 16 bits of the block number are sent.
            packet[1] = (byte) (block >> 8);
            System.arraycopy(image, from, packet, 2, packet.length - 2);
            if (!write(packet)) {
                result = "block " + block + " failed";
                return;
            }
        }
        byte[] end = new byte[1 + cmac.length];
        end[0] = 0x03;
        System.arraycopy(cmac, 0, end, 1, cmac.length);
        // The end command is 0x03 followed by the whole CMAC; result becomes success only if this
        // last write succeeds.
        result = write(end) ? "success" : "end failed";
        // Only the first four CMAC bytes, or fewer for a shorter CMAC, go into the log.
        CLog.i("OtaFirmwareUpdater", "update " + result + " cmac=" + StringUtils.getHex(Arrays.copyOf(cmac, Math.min(4, cmac.length))));
    }

    private boolean write(byte[] data) {
        return tagAccess.write(characteristic, data, TagSynchronousAccess.WriteMode.Authenticated);
    }
}
