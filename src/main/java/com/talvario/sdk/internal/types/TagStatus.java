package com.talvario.sdk.internal.types;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.Version;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A tag's status block as read at connection, with the server's response for the tag.
 *
 * The block is little-endian: MAC (6 bytes, most significant first), hardware and firmware
 * versions (3 bytes each), trip count, connection count, next log byte, log offset of the last
 * trip start (uint32 each), last abort reason, LPWAN device type (1 byte each), connection nonce
 * (uint16).
 */
public class TagStatus {
    public static final int MIN_LENGTH = 32;
    private static final String[] ABORT_REASONS = {"none", "low battery", "disconnected", "timeout", "reset"};

    @NonNull public final String tagMacAddress;
    public long nextByteIndex;
    public int connectionNonce;
    @Nullable public LogChunk rawStatus;

    private Version hardwareVersion = new Version(0, 0, 0);
    private Version currentFirmwareVersion = new Version(0, 0, 0);
    private int tripCount;
    private int countConnections;
    private long startOfLastTrip = -1;
    private int lastAbortReason;
    private int lpwanDeviceType;
    @Nullable private transient TagConnectionResponse serverResponse;

    public TagStatus(@NonNull String tagMacAddress) {
        this.tagMacAddress = tagMacAddress;
    }

    /** The MAC in the first 6 bytes as "aa:bb:cc:dd:ee:ff". */
    @NonNull
    public static String parseMac(@NonNull byte[] status) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.US, "%02x", status[i]));
        }
        return sb.toString();
    }

    /** Reads the status block in the chunk. */
    public void updateStats(@NonNull LogChunk chunk) {
        rawStatus = chunk;
        byte[] d = chunk.getData();
        if (d.length < MIN_LENGTH) {
            return;
        }
        ByteBuffer b = ByteBuffer.wrap(d).order(ByteOrder.LITTLE_ENDIAN);
        b.position(6);
        hardwareVersion = new Version(b.get() & 0xff, b.get() & 0xff, b.get() & 0xff);
        currentFirmwareVersion = new Version(b.get() & 0xff, b.get() & 0xff, b.get() & 0xff);
        tripCount = b.getInt();
        countConnections = b.getInt();
        nextByteIndex = b.getInt() & 0xffffffffL;
        startOfLastTrip = b.getInt() & 0xffffffffL;
        lastAbortReason = b.get() & 0xff;
        lpwanDeviceType = b.get() & 0xff;
        connectionNonce = b.getShort() & 0xffff;
    }

    /**
     * @param source where the response came from ("local" store or "remote" server), for the log
     */
    public void setServerResponse(@Nullable TagConnectionResponse response, @NonNull String source) {
        this.serverResponse = response;
    }

    @NonNull
    public String getTagMacAddress() {
        return tagMacAddress;
    }

    public int getTripCount() {
        return tripCount;
    }

    public int getCountConnections() {
        return countConnections;
    }

    public long getStartOfLastTrip() {
        return startOfLastTrip;
    }

    @NonNull
    public String getLastAbortReasonMessage() {
        return lastAbortReason < ABORT_REASONS.length ? ABORT_REASONS[lastAbortReason] : "reason " + lastAbortReason;
    }

    public int getLpwanDeviceType() {
        return lpwanDeviceType;
    }

    @NonNull
    public Version getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    @NonNull
    public Version getHardwareVersion() {
        return hardwareVersion;
    }

    @NonNull
    public List<TagInstruction> getInstructions() {
        TagConnectionResponse r = serverResponse;
        return r == null || r.instructions == null ? Collections.emptyList() : r.instructions;
    }

    @Nullable
    public TagSessionKey getSessionKey() {
        TagConnectionResponse r = serverResponse;
        return r == null ? null : r.sessionKey;
    }

    /** The server offers firmware other than what the tag runs. */
    public boolean firmwareUpdateReady() {
        TagConnectionResponse r = serverResponse;
        return r != null && r.firmwareImage != null && r.desiredFirmwareVersion != null
                && !r.desiredFirmwareVersion.equals(currentFirmwareVersion);
    }

    @Nullable
    public Version getDesiredFirmwareVersion() {
        TagConnectionResponse r = serverResponse;
        return r == null ? null : r.desiredFirmwareVersion;
    }

    @Nullable
    public byte[] getFirmwareImage() {
        TagConnectionResponse r = serverResponse;
        return r == null || r.firmwareImage == null ? null : Base64.decode(r.firmwareImage, Base64.DEFAULT);
    }

    public long getCRC() {
        TagConnectionResponse r = serverResponse;
        return r == null ? 0 : r.firmwareCrc;
    }

    @Nullable
    public byte[] getCmac() {
        TagConnectionResponse r = serverResponse;
        return r == null || r.firmwareCmac == null ? null : Base64.decode(r.firmwareCmac, Base64.DEFAULT);
    }

    @NonNull
    @Override
    public String toString() {
        return "TagStatus{mac=" + tagMacAddress + ", trips=" + tripCount + ", connections=" + countConnections
                + ", fw=" + currentFirmwareVersion + "}";
    }
}
