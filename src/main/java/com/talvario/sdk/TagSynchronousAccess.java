package com.talvario.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.StringUtils;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Serializes Bluetooth GATT reads, writes and log transfers so that each command waits for its
 * completion callback. It also decrypts notification packets when the connection is authorized.
 */
class TagSynchronousAccess {
    /**
     * Starts with no permits. Each command drains it first, so a release left over from an earlier
     * callback cannot end a new wait.
     */
    private final Semaphore semaphore = new Semaphore(0);
    private CmtBluetoothGatt gatt;
    private BluetoothGattCharacteristic pendingCharacteristic;
    /**
     * Callbacks act only when this matches their kind and pendingCharacteristic is the same
     * object. Anything else is dropped.
     */
    private int pendingOperation; // 0=none, 1=read, 2=write
    private int lastStatus; // result code
    private int notifyStatus; // result code
    /**
     * Tracks the notification half of writeAndWait (2) or a log transfer (3). It is cleared when
     * the matching notification arrives.
     */
    private int writeNotifyState; // 0=none, 2=write notify, 3=log xfer
    private BluetoothGattCharacteristic logCharacteristic; // characteristic that delivers the notifications
    private static final String TAG = "TagSynchronousAccess";
    private String tagMacAddress;
    private volatile boolean shutdown;
    private int tagState;
    private boolean debugEnabled = false;
    /**
     * Null until the first notification, so the first call always logs the decryption state.
     */
    public Boolean packetDecryptionActive = null;

    @NonNull
    private final SessionKeyStore sessionKeys = new SessionKeyStore();
    private byte[] challenge;
    
    @NonNull
    private LogTransferController logTransferHandler;

    public TagSynchronousAccess() {
        tagState = 0;
        shutdown = false;
    }

    public synchronized void setListener(@NonNull final LogTransferController listener) {
        this.logTransferHandler = listener;
    }

    public void addSessionKey(TagSessionKey key) {
        sessionKeys.addKey(key);
    }

    /**
     * @return true for success
     */
    public boolean authKey(int n, BluetoothGattCharacteristic ch) {
        CLog.i(TAG, "Attempting auth with "+(n==0? "primary" :"secondary")+" session key");
        // No selectable key means nothing is written, and the caller moves on.
        if (!sessionKeys.selectKey(n)) {
            CLog.i(TAG, "Null key");
            return false;
        }
        byte[] randomValue = null;
        randomValue = sessionKeys.computeAuthResponse(this.challenge);
        // A 20-byte command. Byte 0 holds the command id, set after the copy so the copy cannot
        // overwrite it.
        byte[] data = new byte[20];
        SessionKeyStore.copyBytes(16, data, 1, randomValue, 0);
        data[0]= 0x01; // Command id == Authorize
        // Unencrypted skips both signing and packet encryption in write(). True only means the
        // write was acknowledged with GATT_SUCCESS.
        if (!write(ch, data, WriteMode.Unencrypted)) {
            CLog.w(TAG, "Failed to write authorization command or failed to authorize");
            sessionKeys.deauthorize(); // not successful. on to the next one
            return false;
        }
        CLog.d(TAG, "Sent session key authentication command " + StringUtils.getHex(data));
        return true;
    }

    public synchronized void resetShutdown() {
        shutdown = false;
    }

    public synchronized byte[] readSynchronous(BluetoothGattCharacteristic ch) {
        semaphore.drainPermits();
        pendingOperation = 1;
        pendingCharacteristic = ch;
        if (ch == null) {
            CLog.w(TAG, "Characteristic is null");
        } else if (gatt ==null) {
            CLog.w(TAG, "GATT is null");
        } else {
            if (gatt.readCharacteristic(ch)) {
                while (!shutdown) {
                    try {
                        // An interrupt does not end the wait. The loop retries until shutdown, a
                        // success or a 10 second timeout.
                        if (semaphore.tryAcquire(10L, TimeUnit.SECONDS)) {
                            if (lastStatus == BluetoothGatt.GATT_SUCCESS) {
                                return ch.getValue();
                            }
                            // a failed status keeps waiting until the next release or a timeout
                        } else {
                            CLog.w(TAG, "Timed out in synchronous read");
                            break;
                        }
                    } catch (InterruptedException e) {
                        CLog.w(TAG, "Interrupted exception in synchronous read");
                    }
                }
            } else {
                CLog.w(TAG, "Unable to initiate read");
            }
        }
        // Clearing the pending read makes a late callback for it get discarded.
        pendingOperation = 0;
        return null;
    }

    public void deauth() {
        sessionKeys.deauthorize();
    }

    public enum WriteMode { Unencrypted, Authenticated, ServerSigned }

    /**
     * Initialize the synchronous access with the tag MAC address and Bluetooth GATT
     * @param tagMacAddress
     * @param gatt
     */
    public synchronized void init(@NonNull String tagMacAddress, @NonNull CmtBluetoothGatt gatt) {
        shutdown = false;
        this.tagMacAddress = tagMacAddress;
        this.gatt = gatt;
    }

    public boolean isTagActivated() {
        // Bit 2 set means the tag is not activated.
        return (tagState & 2) != 2;
    }

    public boolean isTagAuthorizationRequired() {
        // Bit 1 marks that authorization is required, and bit 4 marks an authorized connection.
        boolean res = ((tagState & 1) == 1);
        CLog.v(TAG, "isTagAuthorizationRequired "+res +" state="+tagState);
        return res;
    }

    public boolean isTagAuthorized() {
        return (tagState & 4) == 4;
    }

    /**
     * send read notification of status result from gatt event
     * @param characteristic
     * @param status
     */
    public void readNotify(BluetoothGattCharacteristic characteristic, int status) {
        // During shutdown every callback releases, so a blocked caller wakes. It then sees
        // lastStatus as GATT_FAILURE, which shutdown() set.
        if (shutdown) {
            semaphore.release();
            return;
        }
        if (pendingOperation == 1) { // read?
            if (pendingCharacteristic==characteristic) { // matches expectation?
                lastStatus = status;
                pendingOperation = 0;
                semaphore.release();
            } // else discard with no reply
        } // else discard with no reply
    }

    public void setChallenge(@Nullable byte[] challenge, int authorizationState) {
        this.challenge = challenge;
        if (challenge == null) {
            // A null challenge with bit 1 clear resets every flag. With bit 1 set, 257 (0x101)
            // keeps "required" set and leaves "authorized" clear, so encrypted writes are still
            // attempted.
            if ((authorizationState & 1)== 0) {
                tagState = 0;
            } else {
                CLog.e(TAG, "setChallenge: null challenge but authFlags " + authorizationState);
                tagState = 257;
            }
        } else {
            tagState = authorizationState;
        }
        CLog.i(TAG, "Encryption flags "+authorizationState
                + ": Tag auth "+ ((isTagAuthorizationRequired())?"required":"not required") + ": Connection "
                +  ((isTagAuthorized())?"authorized":"not authorized.")
                + " Challenge=" +
                (this.challenge == null ? "null" : StringUtils.getShortenedString(StringUtils.getHex(this.challenge)))
        );
        // The key store gets the same challenge, including null.
        sessionKeys.setChallenge(this.challenge);
    }

    /**
     * @param keys
     */
    public void setSessionKeys(final List<TagSessionKey> keys) {
        // keys must not be null. The last list element is added first: for [A, B, C] the order is
        // C, B, A.
        CLog.v(TAG, "setSessionKeys " + keys + " size=" + keys.size());
        sessionKeys.clearKeys();
        // added in reverse order
        for (int i = keys.size()-1; i >= 0; i--) {
            final TagSessionKey key = keys.get(i);
            sessionKeys.addKey(key);
        }
    }

    /**
     * do a sync write of data and wait for the write status
     * @param characteristic
     * @param data
     * @return true for success
     */
    public synchronized boolean write(BluetoothGattCharacteristic characteristic, byte[] data, WriteMode authorize) {
        semaphore.drainPermits();
        pendingOperation = 2;
        pendingCharacteristic = characteristic;
        if (shutdown) {
            return false;
        }
        // Signing runs before encryption, so the signed bytes are what get encrypted. ServerSigned
        // is encrypted but never signed here.
        if (authorize == WriteMode.Authenticated && isTagAuthorized()) {
            // Sign the command with the session key.
            CLog.v(TAG, "write: signCommandUsingSessionKey");
            data = sessionKeys.signCommand(tagMacAddress, data);
        }
        if (authorize != WriteMode.Unencrypted && isTagAuthorizationRequired()) {
            CLog.v(TAG, "write: encryptPacketToTag");
            data = sessionKeys.encryptPacket(characteristic, data);
            // A null from encryption aborts before anything reaches the GATT.
            if (data == null) {
                CLog.w(TAG, "Failed to encrypt packet");
                return false;
            }
        }
        if (characteristic == null) {
            CLog.w(TAG, "Characteristic is null");
        } else if (gatt ==null) {
            CLog.w(TAG, "GATT is null");
        } else {
            // The GATT write sends the characteristic's stored value, so it must be set first.
            if (!characteristic.setValue(data)) {
                CLog.w(TAG, "Unable to write characteristic locally");
            } else if (gatt.writeCharacteristic(characteristic)) {
                while (!shutdown) {
                    try {
                        if (semaphore.tryAcquire(10L, TimeUnit.SECONDS)) {
                            // The status comes from writeNotify, or is GATT_FAILURE when shutdown
                            // caused the release.
                            return (lastStatus == BluetoothGatt.GATT_SUCCESS);
                        } else {
                            CLog.w(TAG, "Timed out in synchronous write");
                            break;
                        }
                    } catch (InterruptedException e) {
                        CLog.w(TAG, "Interrupted exception in synchronous write");
                    }
                }
            } else {
                CLog.w(TAG, "Unable to initiate write");
            }
        }
        pendingOperation = 0;
        return false;
    }

    /**
     *
     * @param characteristic
     * @param status 0x000 = success; consult BluetoothGatt.
     */
    public void writeNotify(BluetoothGattCharacteristic characteristic, int status) {
        if (shutdown) {
            semaphore.release();
            return;
        }
        if (pendingOperation == 2) { // write?
            if (pendingCharacteristic== characteristic) { // matches expectation?
                lastStatus = status;
                pendingOperation = 0;
                semaphore.release();
            } // else discard with no reply
        } // else discard with no reply
    }

    public void shutdown() {
        shutdown = true;
        // Set before the releases, so any wait they end reports failure.
        lastStatus = BluetoothGatt.GATT_FAILURE;
        notifyStatus = BluetoothGatt.GATT_FAILURE;
        pendingOperation = 0;
        writeNotifyState = 0;
        // Two releases, so a caller waiting on either half of a command wakes.
        semaphore.release();
        semaphore.release();
        tagState = 0;
        challenge = null;
        sessionKeys.clearKeys();
        sessionKeys.deauthorize();
    }

    /** step 3 of a log transfer
     * @param characteristic the characteristic that changed
     */
    public void onLogNotification(BluetoothGattCharacteristic characteristic) {
        if (shutdown) {
            semaphore.release();
            return;
        }
        // Compared by identity with the characteristic recorded by writeAndWait or transferLog.
        if (logCharacteristic == characteristic ) {
            if (writeNotifyState == 3 ) { // log xfer
                // True means the transfer ended, either successfully or not. False means more
                // packets are expected and the waiter stays blocked.
                if (logTransferHandler.onNotification(characteristic, characteristic.getValue())) {
                    // here we either completed with no error, or we have failed, there is no more work to complete
                    if (logTransferHandler.isSuccessful()) {
                        notifyStatus = BluetoothGatt.GATT_SUCCESS;
                    } else {
                        notifyStatus = BluetoothGatt.GATT_FAILURE;
                    }
                    writeNotifyState = 0;
                    semaphore.release();
                } // else there is more work to do.
            } else if (writeNotifyState == 2 ) { // write
                // Any notification on the characteristic completes the notify half of
                // writeAndWait. 0 is GATT_SUCCESS.
                notifyStatus = 0;
                writeNotifyState = 0;
                semaphore.release();
            }
        }
        // else discard with no reply
    }

    /**
     * Receives a notification value from the device.
     * It decrypts the notification value (if the connection is authorized), and then updates the characteristic.
     * @param characteristic
     */
    public void decryptNotification(BluetoothGattCharacteristic characteristic)  {
        if (shutdown) {
            return;
        }

        final boolean active = isTagAuthorized();
        byte[] plain;

        byte[] data = characteristic.getValue();

        // Only authorized connections carry encrypted notifications. Otherwise the value is left
        // untouched.
        if (active) {
            if (data.length != 20) {
                CLog.e(TAG, "decryptPacket requires 20 bytes, received " + data.length);
                // A wrong-length packet is neither decrypted nor counted for the state log below.
                return;
            }
            if (debugEnabled) {
                CLog.d(TAG, "notify ciphertext " + StringUtils.getHex(data) + " uuid " + characteristic.getUuid());
            }
            plain = this.sessionKeys.decryptPacket(data);
            if (debugEnabled) {
                CLog.d(TAG, "notify plaintext  " + StringUtils.getHex(plain));
            }
            // update in place
            characteristic.setValue(plain);
        }

        // Logs only when the state changes, not on every packet.
        if (packetDecryptionActive == null || active != packetDecryptionActive) {
            CLog.i(TAG, "Packet decryption is "+(active ? "" : "not ")+"active");
            packetDecryptionActive = active;
        }
    }

    /** This is like write except that it attempts to get a notification when the write is done
     *  and it waits for both the notification and the write status
     * @param characteristic
     * @param data
     * @return response notify data or null for error
     */
    public synchronized byte[] writeAndWait(BluetoothGattCharacteristic characteristic, byte[] data,
                                            WriteMode authorize) {
        semaphore.drainPermits();
        // Both halves start pending. The write callback clears pendingOperation, and the
        // notification clears writeNotifyState.
        writeNotifyState = 2;
        logCharacteristic = characteristic;
        pendingOperation = 2;
        pendingCharacteristic = characteristic;
        if (shutdown) {
            return null;
        }
        if (authorize == WriteMode.Authenticated && isTagAuthorized()) {
            // Sign the command with the session key.
            CLog.v(TAG, "writeAndWait: signCommandUsingSessionKey");
            data = sessionKeys.signCommand(tagMacAddress, data);
        }
        if (authorize != WriteMode.Unencrypted && isTagAuthorizationRequired()) {
            CLog.v(TAG, "writeAndWait: encryptPacketToTag");
            data = sessionKeys.encryptPacket(characteristic, data);
            if (data == null) {
                CLog.w(TAG, "Failed to encrypt packet");
                return null;
            }
        }

        if (characteristic == null) {
            CLog.w(TAG, "Characteristic is null");
        } else if (gatt ==null) {
            CLog.w(TAG, "GATT is null");
        } else {
            if (!characteristic.setValue(data)) {
                CLog.w(TAG, "Unable to write characteristic locally");
            } else if (!gatt.setCharacteristicNotification(characteristic, true)) {
                CLog.w(TAG, "Unable to subscribe to notifications");
            } else if (gatt.writeCharacteristic(characteristic)) {
                while (!shutdown) {
                    try {
                        // Each permit comes from one of the two callbacks. Keep waiting until both
                        // have cleared their state, with each wait up to 10 seconds.
                        while (semaphore.tryAcquire(10L, TimeUnit.SECONDS)) {
                            // both the write status and the notification must have arrived
                            if (pendingOperation==0 && writeNotifyState == 0) {
                                if (notifyStatus == BluetoothGatt.GATT_SUCCESS) {
                                    if (debugEnabled) {
                                        CLog.d(TAG, "write notification " + StringUtils.getHex(characteristic.getValue()));
                                    }
                                    // Returns the value held by the notified characteristic.
                                    return logCharacteristic.getValue();
                                }
                                return null;
                            }
                        }
                        CLog.w(TAG, "Timed out in synchronous write notify");
                        break;
                    } catch (InterruptedException e) {
                        CLog.w(TAG, "Interrupted exception in synchronous write notify");
                    }
                }
            } else {
                CLog.w(TAG, "Unable to initiate write notify");
            }
        }
        pendingOperation = 0;
        writeNotifyState = 0;
        return null;
    }

    /**
     * @return the transferred log chunk or null.
     * process is:
     * 1. start the transfer through the log transfer handler
     * 2. each incoming notification is passed to the handler
     * 3. wait until the handler reports completion or no progress is made
     */
    @Nullable
    public synchronized LogChunk transferLog(byte type, long first, int length, boolean fullFormat) {
        semaphore.drainPermits();
        if (shutdown) {
            return null;
        }
        // No read or write is pending, so those callbacks are ignored while the log streams.
        pendingOperation = 0;
        writeNotifyState = 3; // log xfer
        // Set before starting, so notifications that arrive during startTransfer are matched.
        logCharacteristic = logTransferHandler.getCharacteristic();
        if (!logTransferHandler.startTransfer(type, first, length, fullFormat)) {
            CLog.w(TAG, "Failed to start log xfer");
            writeNotifyState = 0; // reset state on case of failure
            return null;
        }
        try {
            short previousIndex = 0;
            while (true) {
                // a timeout without progress aborts the transfer
                if (semaphore.tryAcquire(20L, TimeUnit.SECONDS)) {
                    if (notifyStatus == BluetoothGatt.GATT_SUCCESS) {
                        return logTransferHandler.getLogChunk();
                    }
                    break;
                } else {
                    final short lastIndex = logTransferHandler.getLastIndex();
                    // A timeout continues only while the handler's index moves. For example, 5
                    // then 9 keeps going, and 9 again aborts. With no packets at all, the index
                    // stays 0 and the first timeout aborts.
                    if (previousIndex == (short)lastIndex) {
                        CLog.w(TAG, "Aborting transfer with no progress in 20 seconds. Challenge: " +
                                StringUtils.getShortenedString(StringUtils.getHex(challenge)));
                        break;
                    }
                    previousIndex = lastIndex;
                    CLog.d(TAG, "Transferring...");
                }
            }
        } catch (InterruptedException e) {
            // Unlike read and write, an interrupt ends the transfer here.
            CLog.w(TAG, "Interrupted exception in synchronous read");
        }
        // Clears the log state so later notifications are discarded.
        writeNotifyState = 0; // reset state on case of failure
        return null;
    }
}
