/*
 * Decodes a tag's panic notification payload into typed fields, or builds a fixed default with the
 * no-argument constructor.
 */
package com.talvario.sdk.internal.types;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TagPanicNotification {
    public final byte type;
    public final byte source;
    public final short secondsAgo;
    public final int counter;
    public final int nonce;
    public final int driverDeviceId;
    public final int riderDeviceId;

    public TagPanicNotification(byte[] data) {
        // Reads little-endian: type at byte 0, source at 1, secondsAgo at 2–3, then counter,
        // nonce, driverDeviceId and riderDeviceId as 4-byte ints at offsets 4, 8, 12 and 16. The
        // data therefore needs at least 20 bytes, or BufferUnderflowException is thrown; any extra
        // bytes are ignored. All values are signed, so a byte 0xFF reads as -1.
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        type = byteBuffer.get();
        source = byteBuffer.get();
        secondsAgo = byteBuffer.getShort();
        counter = byteBuffer.getInt();
        nonce = byteBuffer.getInt();
        driverDeviceId = byteBuffer.getInt();
        riderDeviceId = byteBuffer.getInt();
    }

    /**
     * Sets type to 9 and every other field to 0 without parsing any bytes.
     */
    public TagPanicNotification() {
        this.type = 9;
        this.source = 0;
        this.secondsAgo = 0;
        this.counter = 0;
        this.nonce = 0;
        this.driverDeviceId = 0;
        this.riderDeviceId = 0;
    }

    @Override
    public String toString() {
        return "TagPanicNotification{" +
                "type=" + type +
                ", source=" + source +
                ", secondsAgo=" + secondsAgo +
                ", counter=" + counter +
                ", nonce=" + nonce +
                ", driverDeviceId=" + driverDeviceId +
                ", riderDeviceId=" + riderDeviceId +
                '}';
    }
}
