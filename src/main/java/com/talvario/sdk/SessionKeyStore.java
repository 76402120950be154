/*
 * Holds the session keys added for a tag and does all AES work with the one chosen by selectKey. A
 * caller adds keys, selects one and sets the challenge before encrypting or decrypting packets;
 * without a key or challenge those calls return null. Separate send and receive counters number
 * the packets, so each direction gets its own counter blocks.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.TagSessionKey;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The session keys of the connected tag and the crypto done with the selected one (AES-128):
 * the answer to the tag's challenge is the challenge encrypted with the key; packets are
 * encrypted with AES-CTR whose counter block is the challenge with a per-direction packet number
 * in its last four bytes; commands are signed with the first four bytes of an HMAC-SHA256 over
 * the tag's address and the command.
 */
class SessionKeyStore {
    private final List<TagSessionKey> keys = new ArrayList<>();
    @Nullable private byte[] selectedKey;
    @Nullable private byte[] challenge;
    /**
     * Packet numbers per direction; each packet uses the current value and then increments it, so
     * the first packet uses 0.
     */
    private int sendCounter = 0;
    private int receiveCounter = 0;

    /** Copies n bytes from src[srcPos] to dst[dstPos]. */
    static void copyBytes(int n, byte[] dst, int dstPos, byte[] src, int srcPos) {
        System.arraycopy(src, srcPos, dst, dstPos, n);
    }

    public synchronized void addKey(@NonNull TagSessionKey key) {
        keys.add(key);
    }

    public synchronized void clearKeys() {
        keys.clear();
    }

    /** Selects the n-th key added; false if there is no such usable key. */
    public synchronized boolean selectKey(int n) {
        selectedKey = n < keys.size() ? keys.get(n).getKey() : null;
        // Both counters restart with each selection, so packet numbering begins at 0 under a new
        // key.
        sendCounter = 0;
        receiveCounter = 0;
        // True only when a key exists at index n and is exactly 16 bytes, the AES-128 key size.
        return selectedKey != null && selectedKey.length == 16;
    }

    public synchronized void deauthorize() {
        selectedKey = null;
    }

    public synchronized void setChallenge(@Nullable byte[] challenge) {
        // Copied to exactly 16 bytes: a shorter challenge is zero-padded and a longer one
        // truncated, so it always fills one AES block.
        this.challenge = challenge == null ? null : Arrays.copyOf(challenge, 16);
    }

    /** The 16-byte answer to the challenge, or null without a key or challenge. */
    @Nullable
    public synchronized byte[] computeAuthResponse(@Nullable byte[] challenge) {
        if (selectedKey == null || challenge == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(selectedKey, "AES"));
            // Padding the challenge to 16 bytes gives ECB exactly one block, so the answer is
            // always 16 bytes.
            return cipher.doFinal(Arrays.copyOf(challenge, 16));
        } catch (Exception e) {
            CLog.e("SessionKeyStore", "computeAuthResponse", e);
            return null;
        }
    }

    @Nullable
    public synchronized byte[] encryptPacket(@NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] data) {
        return crypt(data, 0x00, sendCounter++);
    }

    @Nullable
    public synchronized byte[] decryptPacket(@NonNull byte[] data) {
        return crypt(data, 0x80, receiveCounter++);
    }

    /** The command followed by its 4-byte signature; unsigned without a key. */
    @NonNull
    public synchronized byte[] signCommand(@NonNull String tagMacAddress, @NonNull byte[] command) {
        if (selectedKey == null) {
            return command;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(selectedKey, "HmacSHA256"));
            mac.update(tagMacAddress.getBytes(StandardCharsets.US_ASCII));
            byte[] sig = mac.doFinal(command);
            // A 10-byte command becomes 14 bytes: the command followed by the first four HMAC
            // bytes.
            byte[] signed = Arrays.copyOf(command, command.length + 4);
            copyBytes(4, signed, command.length, sig, 0);
            return signed;
        } catch (Exception e) {
            CLog.e("SessionKeyStore", "signCommand", e);
            return command;
        }
    }

    @Nullable
    private byte[] crypt(byte[] data, int direction, int counter) {
        if (selectedKey == null || challenge == null) {
            return null;
        }
        try {
            byte[] iv = Arrays.copyOf(challenge, 16);
            // Byte 12 holds the direction in its top bit and the counter's next seven bits; the
            // counter's highest bit is dropped so it cannot overwrite the direction. For counter
            // 0x01020304 a sent packet gets 01 02 03 04 in bytes 12 to 15, a received one 81 02 03
            // 04.
            iv[12] = (byte) (direction | ((counter >>> 24) & 0x7f));
            iv[13] = (byte) (counter >>> 16);
            iv[14] = (byte) (counter >>> 8);
            iv[15] = (byte) counter;
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(selectedKey, "AES"), new IvParameterSpec(iv));
            // CTR only XORs a key stream, so the same call decrypts, and the output is as long as
            // the input.
            return cipher.doFinal(data);
        } catch (Exception e) {
            CLog.e("SessionKeyStore", "crypt", e);
            return null;
        }
    }
}
