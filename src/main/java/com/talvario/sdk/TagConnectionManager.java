/*
 * Keeps one Bluetooth LE connection to a tag and drives it through a state machine: CONNECTING,
 * DISCOVERING, INITIALIZING, CONNECTED, DISCONNECTING, DISCONNECTED. GATT callbacks arrive on
 * Bluetooth threads and mostly post messages to TagConnectionHandler, so connection setup, log
 * pulls, impact reads and teardown run one at a time on its dedicated looper. After services are
 * discovered, initialize finds the characteristics and may authorize first. runPostAuthSequence
 * then reads the tag status, applies server instructions and may run a firmware update. It then
 * chains messages that pull trip logs, then missing log chunks, then a second update attempt, then
 * a periodic pull. The connection state and abort flag are guarded by the manager's monitor, while
 * gatt, the characteristics and the tag address are shared by the callbacks and the handler, and
 * everything read from the tag goes to the filter engine.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.bluetooth.CmtBluetoothGattCallback;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagConnectionAttemptResult;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagPanicNotification;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.types.TagEncryptionMode;
import com.talvario.sdk.types.TagException;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.ImpactUtil;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;
import com.talvario.sdk.util.TagUtils;

import io.reactivex.CompletableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/*
 * TagConnectionManager handles access to the tag via Bluetooth.
 */
class TagConnectionManager {
    private static final String TAG = "TagConnectionManager";

    /**
     * UUID of the authorization characteristic. initialize uses it to find the characteristic and
     * create a TagAuthorizer, and attemptInstructions uses it to route key-installation
     * instructions to the authorizer instead of writing them directly.
     */
    private static final String authCharacteristicUuid = "9736cbd5-3f0c-476b-8a39-ed0c72885bce";

    /**
     * Address of the current or most recent tag. startConnection2 sets it once connectGatt returns
     * a gatt, and closeConnection leaves it in place. A later connect to the same address can
     * therefore reuse the gatt and keep the failure count.
     */
    private String tagMacAddress;

    /**
     * Target of every command write in this class. initialize looks it up after service discovery
     * and closeConnection clears it, so command writes only have a target between those two
     * points.
     */
    private BluetoothGattCharacteristic commandCharacteristic;
    /**
     * GATT handle created in startConnection2 and reused when the same address reconnects.
     * closeConnection disconnects it, closes it and sets it to null.
     */
    private CmtBluetoothGatt gatt;

    /**
     * Guarded by this object's monitor: read through getConnectionState and written through
     * setConnectionState. connect2 accepts a request only when the state is DISCONNECTED, which
     * serializes connection attempts.
     */
    private TagConnectionState connectionState = TagConnectionState.DISCONNECTED;

    // received accel data, audio
    private BluetoothGattCharacteristic accelCharacteristic = null;
    /**
     * Kept so onCharacteristicChanged can tell, by reference comparison, which stream a
     * notification came from. Both are null until initialize finds them and after closeConnection.
     */
    private BluetoothGattCharacteristic audioCharacteristic = null;

    /**
     * Set by abort() and cleared when the next CONNECT message is handled. While it is set,
     * isAbortingOrDisconnected is true, so the GATT callbacks return early and checkAborted throws
     * between setup steps.
     */
    private boolean aborting = false;

    /**
     * Passed to connectGatt, so all GATT events for the connection arrive here.
     */
    private final TagGattCallback gattCallback = new TagGattCallback();

    private final CoreEnv env;
    private final TagStatusManager statusManager;
    private final BluetoothAdapterHolder adapterHolder;
    private final TagEventListener registrationStore;
    private final TagDb tagDb;
    private final ImpactRecordingMonitor impactMonitor;
    private final TagActivityTracker activityTracker;
    /**
     * A single result object reused across attempts. It records milestones such as services
     * discovered, initialized and connected, and closeConnection pushes it as a tag_connection
     * JSON entry and uses it to pick the success or failure device event.
     */
    private final TagConnectionAttemptResult connectionAttemptResult;
    private final TagSynchronousAccess tagAccess;
    private final LogTransferController logTransferController;
    private final OtaFirmwareUpdater otaUpdater;
    /**
     * Handler on the dedicated thread created in the constructor. Messages posted here run in
     * order, one at a time.
     */
    private final TagConnectionHandler handler;

    /**
     * Incremented at the start of every connection attempt. It is reset to 0 when the address
     * changes, or when a connection that reached CONNECTED lasted more than 5000 ms.
     * scaleDelayByFailures uses it to lengthen delays and timeouts, and closeConnection uses it to
     * size the delay before the next connect is accepted.
     */
    private int consecutiveFailures = 0;

    /**
     * Delay before acting on STATE_CONNECTED: 100 ms when TagUtils.useBt5Apis() is true, otherwise
     * 1000 ms. The delay is then multiplied by scaleDelayByFailures, for example 1000 ms becomes
     * 3000 ms after two or more consecutive failures.
     */
    private static final int connectedDelayMs = TagUtils.useBt5Apis() ? 100 : 1000;
    /**
     * Same rule as connectedDelayMs, applied before the services-discovered message is processed.
     */
    private static final int servicesDelayMs = TagUtils.useBt5Apis() ? 100 : 1000;

    /**
     * Convenience constructor that builds a default LogTransferController and OtaFirmwareUpdater,
     * both sharing the given tagAccess, and delegates to the full constructor.
     */
    public TagConnectionManager(@NonNull CoreEnv theEnv,
                                @NonNull BluetoothAdapterHolder adapterHolder,
                                TagEventListener registrationStore,
                                TagStatusManager statusManager,
                                TagDb db,
                                TagSynchronousAccess tagAccess,
                                ImpactRecordingMonitor impactMonitor,
                                PassThruRequester passThruRequester) {
        this(theEnv, adapterHolder, registrationStore, statusManager, db, tagAccess, impactMonitor,
                passThruRequester, new LogTransferController(tagAccess), new OtaFirmwareUpdater(tagAccess));
    }

    /**
     * Wires the collaborators, then starts the handler thread and queues SUBSCRIBE. Because
     * SUBSCRIBE is the first message on the new looper, the subscriptions are in place before any
     * message sent afterwards is handled.
     */
    public TagConnectionManager(@NonNull CoreEnv theEnv,
                                @NonNull BluetoothAdapterHolder adapterHolder,
                                TagEventListener registrationStore,
                                TagStatusManager statusManager,
                                TagDb db,
                                TagSynchronousAccess tagAccess,
                                ImpactRecordingMonitor impactMonitor,
                                PassThruRequester passThruRequester,
                                LogTransferController logTransferController,
                                OtaFirmwareUpdater otaUpdater) {
        this.env = theEnv;
        this.adapterHolder = adapterHolder;
        this.statusManager = statusManager;
        this.registrationStore = registrationStore;
        this.tagDb = db;
        this.impactMonitor = impactMonitor;
        // The activity tracker receives this manager so its timeouts can act on the connection.
        this.activityTracker = new TagActivityTracker(this);
        this.connectionAttemptResult = new TagConnectionAttemptResult();
        this.tagAccess = tagAccess;
        this.logTransferController = logTransferController;
        this.otaUpdater = otaUpdater;
        // Registers the log transfer controller as tagAccess's listener.
        tagAccess.setListener(this.logTransferController);

        HandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtTagConnectionManager", false);
        handlerThread.start();
        // getLooper blocks until the thread has prepared its looper, so the handler is never built
        // on a null looper.
        Looper looper = handlerThread.getLooper();
        this.handler = new TagConnectionHandler(looper);
        handler.sendEmptyMessage(TagConnectionHandler.SUBSCRIBE);
    }

    /**
     * Tells the filter engine that the tag data series is interrupted. It is called once per
     * connection from runPostAuthSequence, before logs are transferred. A failure is rethrown as
     * FilterEngineException, which the generic catch in runPostAuthSequence logs, ending the
     * sequence.
     */
    private void flagSeriesBreak() {
        try {
            FilterEngineIF filterEngine = env.getFilterEngine();
            filterEngine.flagTagSeriesBreak();
        } catch(Exception ex) {
            CLog.e(TAG, "exception thrown when trying to flag tag series break to filterengine: " + ex.getMessage());
            throw new FilterEngineException(ex);
        }
    }

    /**
     * Synchronized with setConnectionState and abort, so the flag and the state are read
     * consistently. The nested getConnectionState call re-enters the same monitor.
     */
    private synchronized boolean isAbortingOrDisconnected() {
        return aborting || getConnectionState() == TagConnectionState.DISCONNECTED
                || getConnectionState() == TagConnectionState.DISCONNECTING;
    }

    /**
     * Writes a keep-alive command only when the tag_send_keepalive preference allows it and the
     * state is CONNECTED. Any exception is logged and swallowed, so a failed keep-alive never
     * interrupts the caller's sequence.
     */
    private void sendKeepAlive() {
        try {
            boolean shouldKeepAlive = Sp.get().getBoolean("tag_send_keepalive",
                    AppConfiguration.PREF_TAG_SEND_KEEPALIVE_DEFAULT);
            if (!shouldKeepAlive) {
                CLog.v(TAG, "keepalive not active");
                return;
            }
            if (getConnectionState() != TagConnectionState.CONNECTED) {
                return;
            }
            byte []command = new byte[] {(byte)0x10, (byte)0x00};
            // write() will only queue it up
            boolean isDone = tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated);
            CLog.i(TAG, "sendKeepAliveInstruction success=" + isDone);
        } catch (Exception ex) {
            CLog.e(TAG, "sendKeepAliveInstruction", ex);
        }
    }

    /**
     * Converts the configured device ID, a UUID-style string, into a 17-byte command: one opcode
     * byte followed by 16 bytes packed from 32 hex digits. Returns the result of the write, and
     * runPostAuthSequence throws when this is false.
     */
    private boolean writeDeviceId() {
        String deviceId = env.getConfiguration().getDeviceID();
        // strip out dashes
        deviceId = deviceId.replace("-", "");

        // 32 hex digits packed into 16 bytes
        int len2 = deviceId.length();
        // Byte 0 holds the opcode and bytes 1 to 16 hold the ID. If the ID has fewer than 32 hex
        // digits, the trailing bytes stay zero because of the i < len2 check below.
        byte []command = new byte[1+16];
        CLog.i(TAG, "converting deviceid " + StringUtils.getShortenedString(deviceId) + " to binary");

        command[0] = 0x04;
        int i = 0; // index to char in the string
        int j = 1; // index to byte in the binary array
        // Each pass packs two hex digits into one byte. For example, the characters "a3" at i=0
        // give (10 << 4) + 3 = 163, stored as (byte) 0xA3 in command[1], and i=30 fills
        // command[16].
        while(i < 32) {
            if (i < len2) {
                byte b = (byte)((Character.digit(deviceId.charAt(i), 16) << 4)
                        + (Character.digit(deviceId.charAt(i+1), 16)));
                command[j] = b;
            }
            i += 2;
            j += 1;
        }

        // write() will only queue it up
        return tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated);
    }

    /**
     * disconnect immediately
     */
    public void requestDisconnect() {
        CLog.v(TAG, "disconnect requested");
        handler.sendEmptyMessage(TagConnectionHandler.TRIGGER_DISCONNECT);
    }

    public synchronized TagConnectionState getConnectionState() {
        return connectionState;
    }

    public synchronized String getTagMacAddress() {
        return tagMacAddress;
    }

    public static int getConnectedDelayMs() {
        return connectedDelayMs;
    }

    public static int getServicesDelayMs() {
        return servicesDelayMs;
    }

    /**
     * Accepts a connect only from DISCONNECTED and moves straight to CONNECTING under the lock, so
     * a second call made before the message runs is ignored. The CONNECT message is delayed by
     * 1000 ms, and the handler still warns if the state has changed by then.
     */
    public synchronized void connect2(String tagMacAddress) {
        TagConnectionState state = getConnectionState();
        if (state != TagConnectionState.DISCONNECTED) {
            CLog.w(TAG, "Ignoring connect request while " + state);
            return;
        }
        setConnectionState(TagConnectionState.CONNECTING);
        Message msg = Message.obtain();
        msg.what = TagConnectionHandler.CONNECT;
        msg.obj = tagMacAddress;
        handler.sendMessageDelayed(msg, 1000);
    }

    /**
     * disconnect after the given delay
     * @param delayMs delay before disconnecting
     */
    public void disconnectDelayed(long delayMs) {
        CLog.v(TAG, "disconnect requested with delayMs=" + delayMs);
        handler.sendEmptyMessageDelayed(TagConnectionHandler.TRIGGER_DISCONNECT, delayMs);
    }

    /**
     * Moves the location onto the handler thread. It is written to the tag only if the state is
     * CONNECTED and the last status enabled location forwarding, subject to setTagLocation's
     * 10-second rate limit.
     */
    public void onLocationReceived(@NonNull Location location) {
        CLog.v(TAG, "onLocationReceived " + location);
        Message msg = Message.obtain();
        msg.what = TagConnectionHandler.ON_LOCATION_RECEIVED;
        msg.obj = new LocationMessage(location);
        handler.sendMessage(msg);
    }

    @VisibleForTesting
    public void setConnectionState(TagConnectionState connectionState) {
        TagConnectionState was;
        boolean changed = false;
        synchronized(this) {
            was = this.connectionState;
            if (was != connectionState) {
                this.connectionState = connectionState;
                changed = true;
            }
        }
        if (changed) {
            CLog.i(TAG, "" + was + "->" + connectionState);
        }
    }

    @VisibleForTesting
    public static class ImpactLogOffset {
        public long offset;
        public final int impactId;
        public final String tagMacAddress;

        public ImpactLogOffset(long offset, int impactId, @NonNull String tagMacAddress) {
            this.offset = offset;
            this.impactId = impactId;
            this.tagMacAddress = tagMacAddress;
        }

        /**
         * Called after a non-empty read, so the next read starts right after it. For example,
         * offset 41472 plus 2048 bytes gives 43520.
         */
        public void advance(long bytesRead) {
            this.offset += bytesRead;
        }

        @Override
        public String toString() {
            return "[impactId=" + impactId + ", offset=" + offset + ", " + tagMacAddress + "]";
        }
    }

    /**
     * Receives GATT events on Bluetooth threads. Connection, disconnection, service discovery,
     * impact and panic events are posted to the handler, while reads and writes are passed
     * straight to tagAccess so its waiting callers are released.
     */
    public class TagGattCallback extends CmtBluetoothGattCallback {
        /**
         * Refreshed from the enable_tag_telematics_logging preference at each STATE_CONNECTED. It
         * controls only whether raw accel packets are pushed to the filter engine; impact, panic
         * and status handling still run.
         */
        private boolean telematicsLoggingEnabled = true;

        private TagGattCallback() {
        }

        @Override
        public void onConnectionStateChange(CmtBluetoothGatt gatt, int status, int profileState) {
            // The address is lower-cased before being posted. onConnected2 and
            // onServicesDiscovered2 compare it with tagMacAddress using exact equals, so setup
            // proceeds only when connect2 was given the address in lower case.
            String address = null;
            if (gatt != null) {
                CmtBluetoothDevice device = gatt.getDevice();
                if (device != null) {
                    address = device.getAddress().toLowerCase(Locale.US);
                }
            }
            if (profileState == BluetoothProfile.STATE_CONNECTED) {
                CLog.i(TAG, "Connected to GATT server.");
                this.telematicsLoggingEnabled = env.getSp().getBoolean("enable_tag_telematics_logging",
                        AppConfiguration.PREF_ENABLE_TAG_TELEMATICS_LOGGING_DEFAULT);
                Message msg = Message.obtain();
                msg.what = TagConnectionHandler.ON_CONNECTED_START_SETUP;
                msg.obj = address;
                // Setup starts after the connected delay scaled by recent failures, not
                // immediately. onConnected2 then checks the state and the address before starting
                // discovery.
                handler.sendMessageDelayed(msg, scaleDelayByFailures(getConnectedDelayMs()));
            } else if (profileState == BluetoothProfile.STATE_DISCONNECTED) {
                CLog.v(TAG, "onConnectionStateChange: STATE_DISCONNECTED");
                TagConnectionState state = getConnectionState();
                // A disconnect is always forwarded when CONNECTED. In other states it is forwarded
                // unless the internal configuration ignores late GATT disconnects, in which case
                // it is dropped here and the handler never sees it.
                if (state == TagConnectionState.CONNECTED || !env.getInternalConfiguration().isIgnoringLateGattDisconnect()) {
                    // notify state machine
                    CLog.i(TAG, "onConnectionStateChange: disconnected in state " + state);
                    Message msg = Message.obtain();
                    msg.what = TagConnectionHandler.ON_DISCONNECTED;
                    msg.obj = address;
                    handler.sendMessage(msg);
                } else {
                    CLog.i(TAG, "onConnectionStateChange: ignoring disconnected because in state " + state);
                }
            } else {
                CLog.i(TAG, "onConnectionStateChange: ignoring profile state " + profileState
                        + " status= " + status + " currstate= " + getConnectionState());
            }
        }

        @Override
        public void onServicesDiscovered(CmtBluetoothGatt gatt, int status) {
            // Once aborting or disconnecting, discovery results are ignored. A failed discovery
            // status is only logged, and no message is posted.
            if (isAbortingOrDisconnected()) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                String address = null;
                if (gatt != null) {
                    CmtBluetoothDevice device = gatt.getDevice();
                    if (device != null) {
                        address = device.getAddress().toLowerCase(Locale.US);
                    }
                }
                Message msg = Message.obtain();
                msg.what = TagConnectionHandler.ON_SERVICES_DISCOVERED;
                msg.obj = address;
                // Posted with the scaled services delay. The handler's removeMessages for this
                // code then collapses duplicate discovery reports into one initialize.
                handler.sendMessageDelayed(msg, scaleDelayByFailures(getServicesDelayMs()));
            } else {
                CLog.w(TAG, "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(CmtBluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Every notification is dropped while aborting or disconnected, including log data
            // that tagAccess might be waiting for.
            if (isAbortingOrDisconnected()) {
                return;
            }
            // receiving some tag traffic, reset the keepalive timer
            if (getConnectionState() == TagConnectionState.CONNECTED) {
                activityTracker.noteActivity("charChanged");
                registrationStore.onTagActivity();
            }
            // Both tagAccess hooks run before the payload is read below, so any change
            // decryptNotification makes to the characteristic value is what the later code sees.
            tagAccess.decryptNotification(characteristic);
            tagAccess.onLogNotification(characteristic);
            if (characteristic == accelCharacteristic) {
                byte[] packet = characteristic.getValue();
                // Each accel packet is pushed raw with the tag address. A filter-engine failure is
                // rethrown as FilterEngineException on the Bluetooth callback thread.
                if (telematicsLoggingEnabled) {
                    try {
                        FilterEngineIF filterEngine = env.getFilterEngine();
                        filterEngine.pushRawTagPacket(packet, tagMacAddress);
                    } catch (Exception ex) {
                        CLog.e(TAG, "exception thrown when trying to push raw tag packet to filterengine: " + ex.getMessage());
                        throw new FilterEngineException(ex);
                    }
                }

                // The first byte selects handling. 0x02 is parsed as an impact and posted, 0x05
                // triggers a disconnect, 0x09 posts a panic notification, and 0x07 is passed to
                // the registration store as a status packet. Other values are only pushed raw
                // above.
                if (packet[0] == 0x02) {
                    // impact packet
                    TagImpactData impact = ImpactUtil.parseImpact(packet);
                    // A packet that parseImpact rejects is dropped without reaching the handler.
                    if (impact == null) {
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.what = TagConnectionHandler.ON_TAG_NOTIFY_IMPACT;
                    msg.obj = impact;
                    handler.sendMessage(msg);
                } else if (packet[0] == 0x05) {
                    CLog.i(TAG, "Tag requested we close connection now");
                    // Posted like requestDisconnect, so the close runs on the handler thread.
                    Message.obtain(handler, TagConnectionHandler.TRIGGER_DISCONNECT).sendToTarget();
                } else if (packet[0] == 0x09) {
                    CLog.i(TAG, "Tag sent PANIC ALERT");
                    // If the TagPanicNotification constructor throws on the packet, the failure is
                    // logged and no panic message reaches the handler.
                    try {
                        Message msg = Message.obtain();
                        msg.what = TagConnectionHandler.ON_TAG_NOTIFY_PANIC;
                        msg.obj = new TagPanicNotification(packet);
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        CLog.e(TAG, "Tag sent PANIC ALERT: failure", e);
                    }
                } else if (packet[0] == 0x07) {
                    CLog.i(TAG, "Tag sent STATUS");
                    registrationStore.onStatusPacket(packet);
                }
            } else if (characteristic == audioCharacteristic) {
                CLog.v(TAG, "Got audio stream data");
                registrationStore.onAudioData();

                // Each audio packet becomes one tag_audio list entry with the payload in Base64
                // without line breaks. For example, bytes 01 02 03 give "data": ["AQID"].
                try {
                    FilterEngineIF filterEngine = env.getFilterEngine();
                    // Each audio packet becomes one JSON list entry, with the payload encoded
                    // using Base64.NO_WRAP.
                    filterEngine.pushJSONListEntry("tag_audio",
                            String.format("{ \"content_type\": \"%s\",\"source\": \"%s\",\"data\": [\"%s\"] }",
                                    "audio/speex", "stalk_mic", Base64.encodeToString(characteristic.getValue(), Base64.NO_WRAP)));
                } catch (Exception ex) {
                    CLog.e(TAG, "exception thrown when trying to push tag_audio json entry to filterengine: " + ex.getMessage());
                    throw new FilterEngineException(ex);
                }
            }
        }

        @Override
        public void onCharacteristicRead(CmtBluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            if (isAbortingOrDisconnected()) {
                return;
            }
            // tagAccess is told the result whatever the status, so a blocked read always
            // completes. Only a successful read counts as activity.
            tagAccess.readNotify(characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                activityTracker.noteActivity("read");
            }
        }

        @Override
        public void onCharacteristicWrite(CmtBluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            if (isAbortingOrDisconnected()) {
                return;
            }
            // Reported to tagAccess whatever the status, and counted as activity even when the
            // write failed.
            tagAccess.writeNotify(characteristic, status);
            // ignore error status here
            activityTracker.noteActivity("write");
        }

        @Override
        public void onDescriptorWrite(CmtBluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor,
                                      int status) {
            CLog.i(TAG, "ONwrite");
            if (isAbortingOrDisconnected()) return;
        }

        @Override
        public void onReadRemoteRssi(CmtBluetoothGatt gatt, int rssi, int status) {
            if (isAbortingOrDisconnected()) {
                return;
            }
            CLog.i(TAG, "Got RSSI " + rssi + "," + status);
        }
    }

    /**
     * Multiplies a delay by consecutiveFailures + 1, clamped to 1..3. For an 8000 ms init timeout
     * on the same address, the first retry gives a count of 1 and 16000 ms, and the second gives 2
     * and 24000 ms. Counts of 2 or more all give 24000 ms.
     */
    private int scaleDelayByFailures(int delayMs) {
        int n = consecutiveFailures + 1;
        if (n > 3) {
            n = 3;
        }
        if (n < 1) {
            n = 1; // just in case
        }
        return delayMs * n;
    }

    /**
     * Idempotent: the first call sets the flag and queues a disconnect, and later calls return
     * until the next CONNECT clears the flag.
     */
    public synchronized void abort() {
        if (aborting) {
            return;
        }
        CLog.i(TAG, "aborting connection");
        aborting = true;
        requestDisconnect();
    }

    /**
     * Sends the command for starting or stopping things
     */
    public void sendActivateCommand(boolean activate, @NonNull CompletableEmitter completableEmitter) {
        try {
            byte[] command;
            if (activate) {
                command = new byte[]{0x05, 0x00};
            } else {
                command = new byte[]{0x06};
            }

            CLog.i(TAG, "sendActivateCommand activate=" + activate);

            // write() will only queue it up
            boolean isDone = tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated);
            if (isDone) {
                completableEmitter.onComplete();
            } else {
                completableEmitter.onError(new TagException("Write failed"));
            }
        } catch (Exception ex) {
            CLog.w(TAG, "sendActivateCommand " + ex.toString());
            completableEmitter.onError(ex);
        }
    }

    /**
     * Sends the command for starting or stopping the SoftAP on the tag
     */
    public void changeWiFiAccessPointState(boolean activate) throws Exception {
        CLog.v(TAG, "changeWiFiAccessPointState enable=" + activate);
        byte[] command = new byte[]{0x1f, (byte) (activate ? 0x01 : 0x00)};
        // write() will only queue it up
        if (!tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated)) {
            throw new TagException("Write failed");
        }
        CLog.i(TAG, "changeWiFiAccessPointState enable=" + activate);
    }

    /**
     * Sends a generic Bluetooth command to the tag
     */
    public void sendBleCommand(byte[] command) throws Exception {
        CLog.v(TAG, "sendBleCommand command=" + Arrays.toString(command));
        try {
            // write() will only queue it up
            if (!tagAccess.write(commandCharacteristic, command, TagSynchronousAccess.WriteMode.Authenticated)) {
                throw new TagException("Write failed");
            }
        } catch (Exception ex) {
            CLog.w(TAG, "sendBleCommand " + ex.toString());
            throw ex;
        }
    }

    /**
     * Activation writes 9 bytes little-endian: opcode 0x1e, 1, a trigger byte (2 for one
     * TriggerSource value, 1 for the rest), the first 4 bytes of the GUID's byte form, and
     * companyId as a short. For example, companyId 0x0102 is written as 02 01. Deactivation writes
     * just 0x1e, 0.
     */
    public boolean sendPanicCommand(boolean activate, String panicGuid,
                                    TagConstants.TriggerSource triggerSource,
                                    short companyId) {
        CLog.v(TAG, "sendPanicCommand enable=" + activate);

        if (activate) {
            CLog.d(TAG, "<><><><> Starting panic");
        } else {
            CLog.d(TAG, "<><><><> Ending panic");
        }

        int len = activate ? 3 + 4 + 2 : 1 + 1;

        try {
            final ByteBuffer buffer = ByteBuffer.allocate(len);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            buffer.put((byte) 0x1e);
            buffer.put((byte) (activate ? 0x01 : 0x00));

            if (activate) {
                buffer.put((byte) (triggerSource == TagConstants.TriggerSource.SIRI ? 2 : 1));
                // UUID.fromString throws for a null or malformed GUID. The catch below turns that
                // into a false return instead of an exception.
                final byte[] bytes = StringUtils.getBytes(UUID.fromString(panicGuid));
                buffer.put(bytes, 0, 4);
                buffer.putShort(companyId);
            }

            if (!tagAccess.write(commandCharacteristic, buffer.array(),
                    TagSynchronousAccess.WriteMode.Authenticated)) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            CLog.w(TAG, "sendPanicCommand " + ex.toString());
            return false;
        }
    }

    /**
     * returns true if everything was sent, succeed or not.
     * false if there was a failure writing server command intsructions
     */
    private boolean attemptInstructions(TagStatus status, TagAuthorizer authorizer) {
        List<TagInstruction> instructions = status.getInstructions();
        if (instructions == null) {
            CLog.v(TAG, "attemptInstructions: none found");
            return false;
        }
        BluetoothGattService tagCommandService = gatt.getService(UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95"));
        boolean ok = true;

        // Separate out auth key installation instructions - process these if necessary to pick up
        // the new session key.
        List<TagInstruction> authInstructions = new ArrayList<>();

        for (TagInstruction instruction : instructions) {
            BluetoothGattCharacteristic characteristic;
            // An instruction with no characteristic goes to the command characteristic. Any other
            // UUID is looked up in the tag command service.
            if (instruction.characteristic == null) {
                characteristic = commandCharacteristic;
            } else {
                if (instruction.characteristic.equals(authCharacteristicUuid)) {
                    authInstructions.add(instruction);
                    continue;
                }
                characteristic = tagCommandService.getCharacteristic(UUID.fromString(instruction.characteristic));
            }

            CLog.v(TAG, "writing server instruction " + instruction);
            // Flag 0 is Base64.DEFAULT, which accepts padded input and ignores line breaks.
            if (!tagAccess.write(characteristic, Base64.decode(instruction.data, 0),
                    TagSynchronousAccess.WriteMode.ServerSigned)) {
                CLog.w(TAG, "Failed server instruction " + instruction);
                ok = false; // keep processing...
            }
        }

        // Key installation runs after all plain writes, and only when an authorizer exists and a
        // session key came with the status. Otherwise it is logged and ignored, leaving ok as the
        // plain writes left it.
        if (authInstructions.size() > 0) {
            CLog.i(TAG, "Instructions included " + authInstructions.size() + " key installation entries");
            if (authorizer != null) {
                if (status.getSessionKey() != null) {
                    TagSessionKey sessionKey = status.getSessionKey();
                    CLog.i(TAG, "Installing new session key for tag " + tagMacAddress + " hash " + sessionKey);
                    if (!authorizer.installSessionKey(sessionKey, authInstructions)) {
                        CLog.w(TAG, "Failed to install session key for tag " + tagMacAddress + " hash " + sessionKey);
                        return false;
                    }
                } else {
                    CLog.w(TAG, "Null session key provided with auth instructions");
                }
            } else {
                CLog.w(TAG, "Auth not supported - ignoring key installation instructions");
            }
        }

        return ok;
    }

    /**
     * Attempts a firmware update if one is ready and reports the outcome to the filter engine.
     *
     * @return true if a firmware update was attempted
     */
    private boolean attemptOta(TagStatus status) {
        if (status.firmwareUpdateReady()) {
            String ret;
            try {
                otaUpdater.performUpdate(status.getFirmwareImage(),
                        status.getCRC(),
                        status.getCmac(),
                        gatt);
                ret = otaUpdater.getResult();
            } catch (Exception e) {
                CLog.e(TAG, "OTAFU failed: " + e.getMessage());
                ret = "Exception: " + e.getMessage();
            }
            try {
                FilterEngineIF filterEngine = env.getFilterEngine();
                filterEngine.pushJSON("ota_attempted",
                        "{\"version\": " + GsonHelper.getGson().toJson(status.getDesiredFirmwareVersion()) +
                                ", \"status\": \"" + ret + "\"}");
            } catch (Exception ex) {
                CLog.e(TAG, "exception thrown when trying to push ota_attempted json entry to filterengine: " + ex.getMessage());
                throw new FilterEngineException(ex);
            }
            return true;
        }
        return false;
    }

    /**
     * Reads an image from the given camera of the tag in chunks and emits it to the observer.
     */
    public void getImage(@NonNull TagConstants.Camera camera, @NonNull Observer<byte[]> observer) {
        CLog.i(TAG, "tag_image_request camera=" + camera + " transport=bt");
        synchronized (this) {
            Observable.create(new ObservableOnSubscribe<byte[]>() {
                @Override
                public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                    byte[] image = null;
                    ByteArrayOutputStream imageBuffer = null;
                    int retriesLeft = 3;
                    int totalSize = Integer.MAX_VALUE;
                    int offset = 0;
                    try {
                        int imageOffset = 0;
                        while (offset < totalSize && getConnectionState() == TagConnectionState.CONNECTED) {
                            LogChunk chunk = tagAccess.transferLog((byte) 8, offset, 0, false);
                            byte[] data = chunk.getData();
                            // totalSize starts at Integer.MAX_VALUE as a sentinel meaning no chunk
                            // seen yet, so only the first chunk sets the expected size.
                            if (totalSize == Integer.MAX_VALUE) {
                                totalSize = chunk.xferRemainTotal;
                                if (totalSize < 0) {
                                    throw new RuntimeException("getImage: invalid total size=" + totalSize);
                                }
                            }
                            // Empty chunks are retried without advancing the offset. A non-empty
                            // chunk restores the budget to 3, so the fourth empty chunk in a row
                            // (3, then 2, 1, 0) ends the read with an error.
                            if (data.length == 0) {
                                if (retriesLeft == 0) {
                                    throw new RuntimeException("getImage: Unable to complete image fetching, keep getting zero length chunks, total size="
                                            + totalSize + " offset=" + offset);
                                }
                                retriesLeft--;
                                CLog.w(TAG, "getImage: Got zero length chunk, total size=" + totalSize + " offset=" + offset
                                        + " num of retries left=" + retriesLeft);
                            } else {
                                retriesLeft = 3;
                            }
                            // The last chunk is trimmed to the expected size. For example, with a
                            // total of 2500 and 1024-byte chunks, the copies are 1024, 1024 and
                            // 452, and offset reaches 3072, which ends the loop.
                            int copyLength = Math.min(data.length, totalSize - offset);
                            offset += data.length;
                            if (imageBuffer == null) {
                                imageBuffer = new ByteArrayOutputStream();
                            }
                            if (copyLength > 0) {
                                imageBuffer.write(data, 0, copyLength);
                                imageOffset += copyLength;
                            }
                            CLog.i(TAG, "getImage: log read: size=" + totalSize + " offset=" + offset + " picOffset=" + imageOffset);
                        }
                        if (imageBuffer != null) {
                            image = imageBuffer.toByteArray();
                        }
                        CLog.i(TAG, "tag_image_response camera=" + camera + " transport=bt size=" + totalSize);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(image);
                            emitter.onComplete();
                        }
                    } catch (Exception e) {
                        CLog.w(TAG, "tag_image_response camera=" + camera + " transport=bt " + e.toString());
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * Carries a location onto the handler thread as msg.obj for ON_LOCATION_RECEIVED.
     */
    public static class LocationMessage {
        public final Location location;

        public LocationMessage(Location location) {
            Clock.uptimeMillis();
            this.location = location;
        }
    }

    @VisibleForTesting
    public class TagConnectionHandler extends ConcurrentUtils.MonitoredHandler {
        public static final int CONNECT = 1000;
        public static final int TRIGGER_DISCONNECT = 1001;
        public static final int ON_DISCONNECTED = 1002;
        public static final int ON_SERVICES_DISCOVERED = 1003;
        public static final int ON_TAG_NOTIFY_IMPACT = 1004;
        public static final int ON_TAG_NOTIFY_PANIC = 1005;
        public static final int KEEP_ALIVE_PERIODIC = 1006;
        public static final int FINISH_CLOSE_CONNECTION = 1007;
        public static final int ON_CONNECTED_START_SETUP = 1008;
        public static final int ON_REGISTER_TAG_CONNECTION_RESPONSE = 1009;
        public static final int ON_CONNECTED_PULL_TRIP_LOG = 1012;
        public static final int ON_CONNECTED_PULL_MISSING_LOG = 1013;
        public static final int ON_CONNECTED_SECOND_OTA = 1014;
        public static final int ON_CONNECTED_SETUP_COMPLETED = 1016;
        public static final int ON_CONNECTED_PULL_TRIP_LOG_PERIODIC = 1017;
        public static final int ON_LOCATION_RECEIVED = 1018;
        public static final int UPDATE_TAG_CLOCK = 1019;
        public static final int PULL_IMPACT_LOG = 1020;
        public static final int SUBSCRIBE = 1021;
        public static final int UNSUBSCRIBE = 1022;

        /**
         * Not cleared by closeConnection, so an alert for the same impact after reconnecting
         * resumes from the saved offset instead of the start.
         */
        private ImpactLogOffset impactLogOffset;
        /**
         * This flag and pullLogCheckCount below only throttle isOkToPullLog's logging and do not
         * affect any decision.
         */
        private boolean lastCanPullLog;
        private Disposable impactRecordingSubscription, registerSubscription;
        /**
         * Reset at each connection attempt. It is created in initialize only when the auth
         * characteristic exists and the encryption mode is not NEVER; a null value means the
         * challenge read and key installation are skipped.
         */
        private TagAuthorizer authorizer = null;

        // the current connected device
        private TagStatus status;
        /**
         * Offset of the last trip in the tag log, taken from the status. -1 means unknown, and
         * impact alerts are ignored while it is negative.
         */
        private long startOfLastTrip = -1;
        /**
         * Set from attemptOta in runPostAuthSequence, so the ON_CONNECTED_SECOND_OTA step runs an
         * update only when the first pass did not try one.
         */
        private boolean fastOtaDone = false;
        /**
         * Reloaded from the internal configuration on each CONNECT. A value of 0 or less disables
         * the periodic keep-alive but not the single keep-alive sent during setup.
         */
        private long keepAlivePeriodMs = 60000; // keep alive period
        /**
         * Upper bound for the delay closeConnection applies before FINISH_CLOSE_CONNECTION. It is
         * reloaded on each CONNECT.
         */
        private long maxCloseDelayMs = 10000;

        /**
         * Uptime of the last location write, used for the 10-second rate limit. It is reset to 0
         * on each CONNECT.
         */
        private long lastLocationSetMs = 0;
        /**
         * False until runPostAuthSequence finds an LPWAN device type above 0 in the status. While
         * false, ON_LOCATION_RECEIVED writes nothing.
         */
        private boolean locationEnabled = false;
        private int pullLogCheckCount = 0;

        public TagConnectionHandler(Looper looper) {
            super("CmtTagConnectionManager", looper);
        }

        /**
         * try another connection.
         * @param address the tag mac address
         * @return false if we want the connection to be closed.
         */
        private boolean startConnection2(String address) {
            consecutiveFailures++;

            connectionAttemptResult.startConnection(address);

            // Per-connection data is cleared before anything else, so no step can use the previous
            // tag's status or authorizer.
            status = null;
            authorizer = null;

            tagAccess.resetShutdown();

            // The gatt kept from a previous connection to this address is reused instead of
            // opening a new one.
            if (address.equals(tagMacAddress) && gatt != null) {
                tagAccess.init(tagMacAddress, gatt);

                TagConnectionState state = getConnectionState();
                if (state == TagConnectionState.CONNECTED) {
                    CLog.v(TAG, "already connected");
                } else {
                    CLog.i(TAG, "Trying to use an existing Gatt for connection");

                    // try using existing connection
                    if (gatt.connect()) return true;
                    else {
                        CLog.w(TAG, "connect: could not reuse connection");
                        return false;
                    }
                }
            } else {
                // a different tag: reset the failure count
                if (!address.equals(tagMacAddress)) {
                    // A new address starts from zero failures, so delays and timeouts for it begin
                    // unscaled.
                    consecutiveFailures = 0;
                }
                // The address is upper-cased for the device lookup, while tagMacAddress keeps the
                // form the caller passed.
                CmtBluetoothDevice device = adapterHolder.getAdapter().getRemoteDevice(address.toUpperCase(Locale.US));
                if (device == null) {
                    CLog.w(TAG, "Device not found.  Unable to connect.");
                    return false;
                }
                gatt = device.connectGatt(env.getContext(), false, gattCallback);
                CLog.v(TAG, "connectGatt");
                if (gatt != null) {
                    CLog.v(TAG, "Gatt->connect");
                    tagMacAddress = address;
                    tagAccess.init(tagMacAddress, gatt);
                    // If setup does not progress, the tracker's timeout fires after 8000 ms scaled
                    // by recent failures. Later setup stages replace it with their own timeout.
                    activityTracker.setTimeout(scaleDelayByFailures(8000), "init");

                    CLog.i(TAG, "Initiate connection to " + address + " state=" + getConnectionState());
                    registrationStore.onTagConnecting(tagMacAddress);

                    return true;
                } else {
                    CLog.w(TAG, "Gatt was null");
                    return false;
                }
            }
            return true;
        }

        /**
         * Start the reading from the impact log file.
         *
         * @param tagImpactData
         */
        private void onImpactAlert(@NonNull TagImpactData tagImpactData) {
            if (startOfLastTrip < 0) {
                CLog.w(TAG,
                        "Tag sent IMPACT ALERT, but no start of last trip. impactCount=" +
                                tagImpactData.getCount() + ". Ignoring.");
            } else {
                if (tagMacAddress == null) {
                    CLog.e(TAG, "Tag sent IMPACT ALERT, but no known tag mac address. Ignoring.");
                } else {
                    if (!env.getInternalConfiguration().isImpactAlertEnabled()) {
                        CLog.di(TAG, "start", "Received impact alert but impact alerts disabled");
                    } else {
                        registrationStore.onImpactAlert(tagImpactData);

                        boolean sameImpact = impactLogOffset != null
                                && impactLogOffset.impactId == tagImpactData.getCount()
                                && impactLogOffset.tagMacAddress.equals(tagMacAddress);

                        // PULL_IMPACT_LOG reposts itself until stopped, so a pending one means a
                        // read chain for this impact is running and must not be restarted.
                        boolean pullingSameImpact = hasMessages(PULL_IMPACT_LOG) && sameImpact;

                        // if we are continuing an impact record, just continue
                        if (pullingSameImpact) {
                            CLog.i(TAG, "Tag sent IMPACT ALERT: continuing with impactId=" + tagImpactData.getCount());
                        } else {
                            if (sameImpact) {
                                CLog.i(TAG, "Tag sent IMPACT ALERT: continuing impact after disconnect " + impactLogOffset);
                            } else {
                                CLog.i(TAG, "Tag sent new IMPACT ALERT: starting impactId=" + tagImpactData.getCount());

                                // The start of this impact record is logOffset in the impact alert message
                                // plus the startOfLastTrip offset.
                                long impactOffset = startOfLastTrip + tagImpactData.getLogOffset();
                                impactLogOffset = new ImpactLogOffset(impactOffset, tagImpactData.getCount(), tagMacAddress);
                            }

                            // Any pending chain for a previous impact is dropped so only one chain
                            // reads the log. The new chain starts with counter 0 in arg2.
                            removeMessages(PULL_IMPACT_LOG);

                            Message message = Message.obtain();
                            message.what = PULL_IMPACT_LOG;
                            message.arg1 = tagImpactData.getCount();
                            message.arg2 = 0;
                            sendMessage(message);
                        }
                    }
                }
            }
        }

        /**
         * close the connection
         */
        private void onDisconnected(String address) {
            CLog.i(TAG, "onDisconnected: in state " + getConnectionState());
            closeConnection();
        }

        /**
         * Runs after the scaled connected delay. It checks that the report is for the expected
         * address and that the state is still CONNECTING, then moves to DISCOVERING and starts
         * service discovery. Other states are only logged, so a repeated connected event does not
         * restart discovery.
         */
        private void onConnected2(String address) {
            if (isAbortingOrDisconnected()) return;

            if (tagMacAddress == null) {
                CLog.e(TAG, "onConnected: no active connection");
                return;
            } else if (gatt == null) {
                CLog.w(TAG, "onConnected: Gatt is null");
                return;
            } else if (!tagMacAddress.equals(address)) {
                CLog.w(TAG, "onConnected: received STATE_CONNECTED for unexpected device " + address
                        + " != " + tagMacAddress);
                return;
            }

            TagConnectionState state = getConnectionState();
            if (state == TagConnectionState.CONNECTING) {
                setConnectionState(TagConnectionState.DISCOVERING);
                boolean isDiscovering = gatt.discoverServices();
                CLog.i(TAG, "Attempting to start service discovery:" + isDiscovering);

                // Discovery timeout: on devices without BT5 APIs, 1000 + 6000 = 7000 ms, then
                // scaled, for example to 14000 ms after one failure on the same address.
                activityTracker.setTimeout(scaleDelayByFailures(getConnectedDelayMs() + 6000), "discovering");
            } else {
                CLog.w(TAG, "Service discovery: " + getConnectionState());
            }
        }

        /**
         * start initializing the connection if the services were discovered on the expected address
         */
        private void onServicesDiscovered2(String address) {
            if (isAbortingOrDisconnected()) return;

            if (tagMacAddress == null) {
                CLog.e(TAG, "onConnected: no active connection");
                return;
            }

            if (!tagMacAddress.equals(address)) {
                CLog.w(TAG, "onConnected: received SERVICES_DISCOVERED for unexpected device "
                        + address + " != " + tagMacAddress);
                return;
            }

            CLog.v(TAG, "onServicesDiscovered: starting connection");
            connectionAttemptResult.onServicesDiscovered();

            setConnectionState(TagConnectionState.INITIALIZING);
            initialize();
        }

        /**
         * disconnect from the gatt
         */
        private void closeConnection() {
            TagConnectionState state = getConnectionState();

            if (state != TagConnectionState.DISCONNECTING && state != TagConnectionState.DISCONNECTED) {
                CLog.i(TAG, "closeConnection: closing connection to tag " + tagMacAddress + " was " + state);

                // Null removes every pending message and callback, including keep-alive, impact
                // and trip-log chains and any delayed disconnect or connect.
                removeCallbacksAndMessages(null);

                setConnectionState(TagConnectionState.DISCONNECTING);
                registrationStore.onTagDisconnecting(tagMacAddress);

                startOfLastTrip = -1;
                status = null;
                commandCharacteristic = null;
                accelCharacteristic = null;
                audioCharacteristic = null;
                tagAccess.shutdown();
                activityTracker.cancel();

                try {
                    FilterEngineIF filterEngine = env.getFilterEngine();
                    filterEngine.pushJSONListEntry("tag_connection", GsonHelper.getGson().toJson(connectionAttemptResult));
                } catch (Exception ex) {
                    CLog.e(TAG, "exception thrown when trying to push tag_connection json entry to filterengine: " + ex.getMessage());
                    throw new FilterEngineException(ex);
                }

                try {
                    FilterEngineIF filterEngine = env.getFilterEngine();
                    filterEngine.tagDisconnected();
                } catch (Exception ex) {
                    CLog.e(TAG, "exception thrown when trying to inform filterengine of tag disconnection: " + ex.getMessage());
                    throw new FilterEngineException(ex);
                }

                // reset the consecutiveFailures count if the connection lasted
                if (state == TagConnectionState.CONNECTED
                        && connectionAttemptResult.getConnectionDuration() > 5000) {
                    consecutiveFailures = 0;
                } else {
                    connectionAttemptResult.onFailure();
                }

                CLog.i(TAG, "Connection attempt report: consecutiveFailures=" + consecutiveFailures + " "
                        + connectionAttemptResult);

                Map<String, Object> params = new HashMap<>();
                params.put("tag_mac_address", tagMacAddress);
                params.put("duration", connectionAttemptResult.getConnectionDuration());
                DeviceEvent deviceEvent = connectionAttemptResult.isSuccess()
                        ? DeviceEvent.BTLE_CONNECT_SUCCESS : DeviceEvent.BTLE_CONNECT_FAILURE;
                env.getEventsManager().record(new DeviceEventTuple(deviceEvent, params));

                try {
                    if (gatt != null) {
                        CLog.d(TAG, "Disconnecting GATT");
                        gatt.disconnect();
                        gatt.close();
                        gatt = null;
                    }
                } catch (Exception e) {
                    CLog.e(TAG, "closeConnection", e);
                }

                // keep a small delay when everything is done with the disconnect
                long delayMs = consecutiveFailures * 1000L;
                if (delayMs > maxCloseDelayMs) {
                    delayMs = maxCloseDelayMs;
                }

                CLog.v(TAG, "Delaying finish close connection by " + delayMs);
                handler.sendEmptyMessageDelayed(TagConnectionHandler.FINISH_CLOSE_CONNECTION, delayMs);
            } else {
                CLog.d(TAG, "closeConnection: not closing connection to tag " + tagMacAddress + " - already closed");
            }
        }

        /**
         * Last step of closing: the state becomes DISCONNECTED, which lets connect2 accept a new
         * request, and listeners learn that the tag is gone.
         */
        private void finishDisconnect() {
            setConnectionState(TagConnectionState.DISCONNECTED);
            statusManager.clearConnectedTag();
            registrationStore.onTagDisconnected(tagMacAddress);
        }

        @VisibleForTesting
        public void scheduleRegisterTagConnection() throws Exception {
            checkAborted("scheduleRegisterTagConnection");

            byte[] challenge = null;

            if (authorizer != null) {
                activityTracker.noteActivity("readTagChallenge");
                challenge = authorizer.readChallenge();
                // pass challenge to server for evidence re tag, unless tag is in open mode and unencrypted
                if (challenge != null) {
                    if (env.getConfiguration().getTagEncryptionMode() == TagEncryptionMode.OPTIONAL
                            && !tagAccess.isTagAuthorizationRequired()) {
                        CLog.i(TAG, "Clearing challenge because tag is OPEN");
                        challenge = null;
                    } else {
                        CLog.i(TAG, "Including challenge because tag is SECURE");
                    }
                }
            }

            // Allows 60 seconds of inactivity before the tracker's timeout, longer than the setup
            // timeouts, to cover the server round trip.
            activityTracker.setTimeout(60000, "callRegisterTagConnection");
            statusManager.scheduleRegisterTagConnection(new TagConnectionRequest(status, challenge));
            sendEmptyMessage(ON_CONNECTED_PULL_TRIP_LOG);
        }

        @Override
        public void handleMessage(Message msg) {
            TagConnectionState state = getConnectionState();
            switch (msg.what) {
                case CONNECT:
                    setEvent("CONNECT");
                    // Per-connection flags are reset here, not in connect2, so they change only on
                    // the handler thread.
                    aborting = false;
                    fastOtaDone = false;
                    locationEnabled = false;
                    lastLocationSetMs = 0;

                    keepAlivePeriodMs = env.getInternalConfiguration().getTagKeepAlivePeriod();

                    maxCloseDelayMs = env.getInternalConfiguration().getMaxCloseDelayMs();

                    // Drops duplicate CONNECT messages so only one connection attempt starts.
                    removeMessages(CONNECT);

                    if (state != TagConnectionState.CONNECTING) {
                        CLog.w(TAG, "CONNECT: not expecting state " + state);
                    }

                    String address = (String) msg.obj;
                    if (!startConnection2(address)) {
                        closeConnection();
                    }
                    break;

                case TRIGGER_DISCONNECT:
                    setEvent("DISCONNECT");
                    closeConnection();
                    break;

                case ON_DISCONNECTED:
                    // receipt of state disconnect
                    setEvent("ON_DISCONNECTED");
                    // Collapses duplicate disconnect reports into a single close.
                    removeMessages(TagConnectionHandler.ON_DISCONNECTED);
                    onDisconnected((String) msg.obj);
                    break;

                case ON_SERVICES_DISCOVERED:
                    setEvent("ON_SERVICES_DISCOVERED");
                    removeMessages(TagConnectionHandler.ON_SERVICES_DISCOVERED);
                    onServicesDiscovered2((String) msg.obj);
                    break;

                case ON_TAG_NOTIFY_IMPACT:
                    setEvent("ON_TAG_NOTIFY_IMPACT");
                    onImpactAlert((TagImpactData) msg.obj);
                    break;

                case ON_TAG_NOTIFY_PANIC:
                    setEvent("ON_TAG_NOTIFY_PANIC");
                    onPanicNotification((TagPanicNotification) msg.obj);
                    break;

                case KEEP_ALIVE_PERIODIC:
                    CLog.i(TAG, "msg: KEEP_ALIVE_PERIODIC state=" + state);
                    setEvent("KEEP_ALIVE_PERIODIC state=" + state);
                    removeMessages(KEEP_ALIVE_PERIODIC);
                    // Any reason the service should not run ends the connection, and the
                    // keep-alive chain is not rescheduled.
                    List<?> nonStartReasons = ServiceUtils.getNonStartReasons(env.getContext());
                    if (!nonStartReasons.isEmpty()) {
                        CLog.i(TAG, "Aborting connection " + StringUtils.getString(nonStartReasons));
                        sendEmptyMessage(TRIGGER_DISCONNECT);
                        break;
                    }

                    // The keep-alive reschedules itself only while CONNECTED, so the chain stops
                    // on its own once the connection leaves that state.
                    if (state == TagConnectionState.CONNECTED) {
                        sendKeepAlive();
                        if (keepAlivePeriodMs > 0) {
                            sendEmptyMessageDelayed(KEEP_ALIVE_PERIODIC, keepAlivePeriodMs);
                        }
                    }
                    break;

                case FINISH_CLOSE_CONNECTION:
                    setEvent("FINISH_CLOSE_CONNECTION");
                    finishDisconnect();
                    break;

                case ON_CONNECTED_START_SETUP:
                    setEvent("ON_CONNECTED__START_SETUP");
                    removeMessages(ON_CONNECTED_START_SETUP);
                    onConnected2((String) msg.obj);
                    break;

                case ON_REGISTER_TAG_CONNECTION_RESPONSE:
                    setEvent("ON_REGISTER_TAG_CONNECTION_RESPONSE");
                    RegisterTagConnection response = (RegisterTagConnection) msg.obj;
                    // A server response is applied only to the tag still connected. The address
                    // match ignores case because the request's address may be in a different form
                    // from tagMacAddress.
                    if (state == TagConnectionState.CONNECTED && !isAbortingOrDisconnected()
                            && response.request.tagMacAddress.equalsIgnoreCase(getTagMacAddress())) {
                        CLog.i(TAG, "Received register_tag_connection for connected tag " + response.request.tagMacAddress);

                        // The live response replaces the locally loaded one, and its instructions
                        // are applied right away. The stored response is cleared only if
                        // attemptInstructions returns true.
                        status.setServerResponse(response.response, "remote");

                        boolean instructionsApplied = attemptInstructions(status, authorizer);

                        if (instructionsApplied) {
                            CLog.i(TAG, "Applied tag instructions to " + status.getTagMacAddress());
                            statusManager.clearServerResponse(status.getTagMacAddress());
                        }
                    } else {
                        CLog.i(TAG, "Received register_tag_connection when not connected to " + response.request.tagMacAddress);
                    }
                    break;

                case SUBSCRIBE:
                    // If impact recording switches off while an impact read chain is pending, the
                    // chain is cancelled.
                    impactMonitor.subscribeToTagRecordingState(new OnNextObserver<Boolean>() {
                        @Override
                        public void onNext(@NonNull Boolean isImpactRecording) {
                            // if we disable recording during an ongoing impact alert, turn it off
                            if (!isImpactRecording && hasMessages(TagConnectionHandler.PULL_IMPACT_LOG)) {
                                CLog.i(TAG, "Impact recording complete: stopping impact log read");
                                removeMessages(TagConnectionHandler.PULL_IMPACT_LOG);
                            }
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            impactRecordingSubscription = disposable;
                        }
                    });

                    // Register responses are re-posted to the handler so they are processed in
                    // order with the connection steps, whatever thread the scheduler delivers on.
                    statusManager.subscribeToRegisterTagConnections(new OnNextObserver<RegisterTagConnection>() {
                                @Override
                                public void onNext(@NonNull RegisterTagConnection response) {
                                    // pass on to handler thread
                                    handler.sendMessage(handler.obtainMessage(ON_REGISTER_TAG_CONNECTION_RESPONSE, response));
                                }

                                @Override
                                public void onSubscribe(@NonNull Disposable disposable) {
                                    registerSubscription = disposable;
                                }
                            },
                            ConcurrentUtils.getScheduler());
                    break;

                // One step of the impact read chain. Each step reads up to 2048 bytes at the saved
                // offset. When data came back, it advances and reposts at once; when nothing came
                // back, it retries after 3000 ms. The chain stops when not connected or aborting,
                // when impactLogOffset is null, or when another path removes its message.
                case PULL_IMPACT_LOG:
                    int impactId = msg.arg1;
                    int counter = msg.arg2;
                    String infoString = "impactId=" + impactId + " counter=" + counter;
                    // Info-level logging every tenth step (counter 0, 10, 20 and so on), verbose
                    // for the rest.
                    if (counter % 10 == 0) {
                        CLog.i(TAG, "msg: PULL_IMPACT_LOG " + infoString);
                    } else {
                        CLog.v(TAG, "msg: PULL_IMPACT_LOG " + infoString);
                    }

                    removeMessages(PULL_IMPACT_LOG);

                    if (impactLogOffset == null) {
                        // impact should have been continuing from ON_TAG_NOTIFY_IMPACT
                        CLog.e(TAG, "Received PULL_IMPACT_LOG without any impact log offset " + infoString);
                    } else if (state != TagConnectionState.CONNECTED || isAbortingOrDisconnected()) {
                        CLog.i(TAG, "PULL_IMPACT_LOG: not connected - break " + infoString);
                    } else {
                        // impact should be continuing
                        int bytesRead = pullImpactLog();
                        Message newMsg = Message.obtain();
                        newMsg.what = PULL_IMPACT_LOG;
                        newMsg.arg1 = impactId;
                        newMsg.arg2 = counter + 1;
                        if (bytesRead > 0) {
                            impactLogOffset.advance(bytesRead);
                            sendMessage(newMsg);
                        } else {
                            sendMessageDelayed(newMsg, 3000);
                        }
                    }
                    break;

                // Pulls the trip log from status.nextByteIndex, up to four 1024-byte chunks per
                // message, with 0x40000000 as an effectively unbounded length. Forward progress
                // reposts the same code at once. Without progress, the first-pass variant moves on
                // to the missing-log step, and the periodic variant waits 60 s. While an impact
                // read is pending, the pull is retried in 10 s.
                case ON_CONNECTED_PULL_TRIP_LOG: // fall through
                case ON_CONNECTED_PULL_TRIP_LOG_PERIODIC:
                    setEvent(msg.what == ON_CONNECTED_PULL_TRIP_LOG ? "ON_CONNECTED__PULL_TRIP_LOG" : "ON_CONNECTED__PULL_TRIP_LOG_PERIODIC" );

                    if (state != TagConnectionState.CONNECTED || isAbortingOrDisconnected()) {
                        break;
                    }

                    try {

                        CLog.d(TAG, "pullTripLogs start index=" + status.nextByteIndex);

                        if (isOkToPullLog()) {
                            LogPullResult res = pullLog(status.nextByteIndex, 0x40000000);
                            CLog.d(TAG, "pullTripLogs " + res);
                            // Progress needs both data and a higher byte index. A tag that keeps
                            // returning the same index ends the immediate repeats instead of
                            // looping.
                            boolean tripLogWentSomewhatWell = res.hasChunks() && res.nextByteIndex > status.nextByteIndex;

                            if (res.hasChunks()) {
                                status.nextByteIndex = res.nextByteIndex;
                                CLog.d(TAG, "pullTripLogs start OK index=" + status.nextByteIndex);
                            } else {
                                CLog.w(TAG, "pullTripLogs start failed index=" + status.nextByteIndex);
                            }

                            activityTracker.noteActivity("pullTripLogs");

                            if (tripLogWentSomewhatWell) {
                                // pull more, more
                                Message newMsg = Message.obtain();
                                newMsg.what = msg.what; // ON_CONNECTED_PULL_TRIP_LOG or PERIODIC
                                sendMessage(newMsg);
                            } else {
                                CLog.v(TAG, "ON_CONNECTED__PULL_TRIP_LOG/PERIODIC completed");
                                if (msg.what == ON_CONNECTED_PULL_TRIP_LOG) {
                                    // do this only once
                                    sendEmptyMessage(ON_CONNECTED_PULL_MISSING_LOG);
                                } else {
                                    sendEmptyMessageDelayed(ON_CONNECTED_PULL_TRIP_LOG_PERIODIC, 60000);
                                }
                            }
                        } else {
                            CLog.i(TAG, "pullLog skipped due to on-going alert");
                            sendEmptyMessageDelayed(msg.what, 10000); // try again later
                        }
                    } catch (InterruptedException e) {
                        CLog.w(TAG, "pullTripLogs: failed " + e);
                    } catch (TagConnectionAbortedException e) {
                        CLog.w(TAG, "pullTripLogs: failed " + e);
                    }
                    break;
                // Fills gaps recorded by the status manager, one chunk at a time. msg.obj carries
                // a partly read chunk between steps; null means the next missing chunk should be
                // fetched. When none remain, or a read returns nothing, the chain moves to the
                // second OTA step.
                case ON_CONNECTED_PULL_MISSING_LOG:
                    setEvent("ON_CONNECTED__PULL_MISSING_LOG");

                    if (state != TagConnectionState.CONNECTED || isAbortingOrDisconnected()) {
                        break;
                    }

                    try {
                        activityTracker.noteActivity("pullMissingTripLogs");

                        LogChunkDesc nextChunk = (LogChunkDesc) msg.obj;
                        if (isOkToPullLog()) {
                            if (nextChunk == null) {
                                // get first missing chunk.
                                nextChunk = statusManager.getNextMissingChunk(status.getTagMacAddress());
                            } else {
                                CLog.v(TAG, "pullMissingTripLogs: continuing " + nextChunk);
                            }
                        } else {
                            CLog.i(TAG, "pullMissingLog skipped due to on-going alert");
                            Message newMsg = Message.obtain();
                            newMsg.what = ON_CONNECTED_PULL_MISSING_LOG;
                            newMsg.obj = nextChunk;
                            sendMessageDelayed(newMsg, 10000); // try again later
                            return;
                        }


                        if (nextChunk == null) {
                            // nothing to request
                            CLog.i(TAG, "pullMissingTripLogs: finished");
                            sendEmptyMessage(ON_CONNECTED_SECOND_OTA);
                        } else {
                            // Requests only what is left of the chunk. For example, startOffset
                            // 1000, length 4096 and currentOffset 2024 request 4096 - 1024 = 3072
                            // bytes.
                            LogPullResult res = pullLog(nextChunk.currentOffset,
                                    nextChunk.length - (int) (nextChunk.currentOffset - nextChunk.startOffset));
                            // When nothing was read, the chain moves on to
                            // ON_CONNECTED_SECOND_OTA and the chunk stays recorded as missing.
                            if (!res.hasChunks()) {
                                CLog.w(TAG, "pullMissingTripLogs: no data for " + nextChunk);
                                sendEmptyMessage(ON_CONNECTED_SECOND_OTA);
                            } else {
                                CLog.v(TAG, "pullMissingTripLogs: pulled " + nextChunk + " " + res);
                                nextChunk.currentOffset = res.nextByteIndex;
                                // An incomplete chunk is reposted as msg.obj so the next step
                                // continues it. A complete chunk is saved, and the next step asks
                                // for the following missing chunk.
                                if (nextChunk.currentOffset - nextChunk.startOffset < nextChunk.length) {
                                    // not complete, we will need to keep pulling
                                    Message newMsg = Message.obtain();
                                    newMsg.what = ON_CONNECTED_PULL_MISSING_LOG;
                                    newMsg.obj = nextChunk;
                                    sendMessage(newMsg);
                                } else {
                                    // received, now to store this offset in case there are other missing chunks
                                    statusManager.saveLogChunk(status.tagMacAddress, nextChunk);
                                    // now query the next missing chunk
                                    sendEmptyMessage(ON_CONNECTED_PULL_MISSING_LOG);
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        CLog.w(TAG, "pullMissingTripLogs: failed " + e);
                    } catch (TagConnectionAbortedException e) {
                        CLog.w(TAG, "pullMissingTripLogs: failed " + e);
                    }
                    break;

                // Runs an update only if the setup pass did not attempt one, then marks setup as
                // complete.
                case ON_CONNECTED_SECOND_OTA: {
                    setEvent("ON_CONNECTED__SECOND_OTA");

                    if (state != TagConnectionState.CONNECTED || isAbortingOrDisconnected()) {
                        break;
                    }

                    if (!fastOtaDone) {
                        activityTracker.noteActivity("OTA");
                        // only if not already attempted at connection time
                        attemptOta(status);
                    }

                    CLog.v(TAG, "ON_CONNECTED__SECOND_OTA completed");
                    sendEmptyMessage(ON_CONNECTED_SETUP_COMPLETED);
                    break;
                }

                case ON_CONNECTED_SETUP_COMPLETED: {
                    setEvent("ON_CONNECTED__SETUP_COMPLETED");

                    // make it so we only pull trip every minute
                    handler.sendEmptyMessageDelayed(ON_CONNECTED_PULL_TRIP_LOG_PERIODIC, 60000);
                    activityTracker.noteActivity("setup_end");
                    break;
                }

                case ON_LOCATION_RECEIVED: {
                    setEvent("ON_LOCATION_RECEIVED state=" + state);
                    if (state == TagConnectionState.CONNECTED && !isAbortingOrDisconnected()) {
                        final LocationMessage locationMessage = (LocationMessage) msg.obj;

                        if (locationEnabled) {
                            setTagLocation(locationMessage.location);
                        }
                    }
                    break;
                }

                case UPDATE_TAG_CLOCK: {
                    setEvent("UPDATE_TAG_CLOCK");
                    updateTagClock();
                    break;
                }

                case UNSUBSCRIBE: {
                    if (impactRecordingSubscription != null && !impactRecordingSubscription.isDisposed()) {
                        impactRecordingSubscription.dispose();
                    }
                    if (registerSubscription != null && !registerSubscription.isDisposed()) {
                        registerSubscription.dispose();
                    }
                    break;
                }
                default:
                    CLog.w(TAG, "Received unknown message " + msg.what);
                    break;
            }
        }

        /**
         * Sets the tag clock from server time, and on failure retries every 10 s through
         * UPDATE_TAG_CLOCK while connected. removeMessages first ensures that only one retry is
         * ever pending.
         */
        public void updateTagClock() {
            removeMessages(UPDATE_TAG_CLOCK);
            TagConnectionState state = getConnectionState();
            boolean isAborting = isAbortingOrDisconnected();
            if (state != TagConnectionState.CONNECTED || isAborting) {
                CLog.i(TAG, "updateTagClock skipped: state=" + state + " isAborting=" + isAborting);
                return;
            }

            boolean success = setTagClock(status, env.getFilterEngine());
            if (success) {
                CLog.i(TAG, "Successfully set tag clock from server");
            } else {
                CLog.i(TAG, "Unable to set tag clock from server; trying again in 10 seconds");
                sendEmptyMessageDelayed(UPDATE_TAG_CLOCK, 10000);
            }
        }

        /**
         * Writes the given location to the tag, at most once every 10 seconds.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        public void setTagLocation(@NonNull Location location) {
            final long nowMs = Clock.uptimeMillis();
            if (nowMs - lastLocationSetMs < 10000) {
                CLog.v(TAG, "setTagLocation: skipping because recently set");
            } else {
                CLog.v(TAG, "setTagLocation: setting to " + location);
                final int latE6 = (int) (location.lat * 1e6);
                final int lonE6 = (int) (location.lon * 1e6);
                // The casts keep only the low bits, so a bearing of 200 becomes the byte -56
                // (0xC8).
                final byte bearing = (byte) location.b;
                final byte speed = (byte) location.sp;
                final short acc = (short) (location.acc);
                final int len = 1 + 4 + 4 + 2 + 2;
                final ByteBuffer buffer = ByteBuffer.allocate(len);
                buffer.order(ByteOrder.LITTLE_ENDIAN);

                buffer.put((byte) 0x16);
                buffer.putInt(latE6);
                buffer.putInt(lonE6);
                buffer.put(bearing);
                buffer.put(speed);
                buffer.putShort(acc);

                final byte[] bytes = buffer.array();

                tagAccess.write(commandCharacteristic, bytes, TagSynchronousAccess.WriteMode.Authenticated);
                CLog.i(TAG, "setTagLocation: set to " + location);
                lastLocationSetMs = nowMs;
            }
        }

        /**
         * Trip and missing-log pulls wait while an impact read chain is pending, because both read
         * the same tag log. Logging is at info level on every sixth check or when the answer
         * changes, and verbose otherwise.
         */
        private boolean isOkToPullLog() {
            // can only pull log if there is no live impact which needs the log file.
            boolean ok = !hasMessages(PULL_IMPACT_LOG);
            String msg = ok ? "Can pull tag log" : "Cannot pull tag log due to on-going impact alert";
            if (pullLogCheckCount % 6 == 0 || lastCanPullLog != ok) {
                CLog.i(TAG, "isOkToPullLog: " + msg);
            } else {
                CLog.v(TAG, "isOkToPullLog: " + msg);
            }
            pullLogCheckCount++;
            lastCanPullLog = ok;

            return ok;
        }

        /**
         * Called between blocking steps so that an abort or disconnect ends the running sequence
         * with TagConnectionAbortedException, which the callers catch and log.
         */
        private void checkAborted(String msg) throws TagConnectionAbortedException {
            if (isAbortingOrDisconnected()) {
                throw new TagConnectionAbortedException("Tag Connection Thread aborting from " + msg);
            }
        }

        /**
         * Reads the status block with log code 2 from offset 0, with up to two attempts. A chunk
         * is accepted only if its CRC is valid and it holds at least 72 bytes. Between the
         * attempts the thread sleeps a random 500 to 2499 ms. Returns null when both attempts
         * fail, and runPostAuthSequence then closes the connection.
         */
        private LogChunk pullTagStatus()
                throws InterruptedException, TagConnectionAbortedException {

            for (int i = 0; i < 2; i++) {
                LogChunk chunk;

                CLog.d(TAG, "pullTagStatus attempt=" + i);
                checkAborted("pullStatus");

                // Read tag status log code is 2, request offset is set to 0.
                chunk = tagAccess.transferLog((byte) 2, 0, 0, false /* skip backups */);

                if ((chunk != null) && chunk.getData().length >= 72 && chunk.crcOk) {
                    return chunk;
                }
                if (chunk != null) {
                    CLog.w(TAG, "pullTagStatus: short read, length=" + chunk.getData().length);
                }
                checkAborted("pullStatus");

                if (i < 1) {
                    int delay = MathUtil.getRandom().nextInt(2000) + 500;
                    Thread.sleep(delay);
                }
            }
            return null;
        }

        /**
         * Pulls the trip log starting at the given offset, up to the given length.
         */
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        public LogPullResult pullLog(long offset, int length) throws InterruptedException, TagConnectionAbortedException {
            int totalLength = length;
            CLog.i(TAG, "pullLog attempt offset=" + offset + " length=" + totalLength);

            int chunksRead = 0;
            long nextByteIndex = 0;
            int xferAmount;
            do {
                LogChunk chunk = null;
                for (int i = 0; i < 3; i++) {
                    checkAborted("pullLog");

                    // Trip log has code 1.
                    chunk = tagAccess.transferLog((byte) 1, offset, Math.min(length, 1024), false /* skip backups */);

                    if (chunk != null && chunk.crcOk) {
                        break;
                    }
                    checkAborted("pullLog");

                    if (i < 2) {
                        int delay = MathUtil.getRandom().nextInt(2000) + 500;
                        Thread.sleep(delay);
                    }
                }
                xferAmount = 0;
                if (chunk != null) {
                    if (chunk.xferOffset < offset) {
                        CLog.w(TAG, "Log Chunk returned offset predating request.. data from future? " +
                                chunk.xferOffset + " < " + offset);
                    }

                    xferAmount = chunk.getData().length;
                    CLog.d(TAG, "get log chunk: start_of_log flag = " + chunk.startOfLog + " XFerOffset = " + chunk.xferOffset + " offset = " + offset + " read amount = " + xferAmount);

                    // When the tag flags start of log, its data begins at xferOffset rather than
                    // at the requested offset. For example, a request at 5000 answered from 8192
                    // with 1024 bytes sets the next offset to 9216.
                    if (chunk.startOfLog) {
                        // the tag returned data from a later offset: continue from there
                        CLog.i(TAG, "pullLog: changing offset: " + offset + "->" +
                                chunk.xferOffset);
                        offset = chunk.xferOffset;
                    }
                    offset += xferAmount;
                    length -= xferAmount;

                    String json = GsonHelper.getGson().toJson(chunk);
                    try {
                        FilterEngineIF filterEngine = env.getFilterEngine();
                        filterEngine.pushJSONListEntry("tag_log_chunks:2", json);
                    } catch (Exception ex) {
                        CLog.e(TAG, "exception thrown when trying to push tag_log_chunks json entry to filterengine: " + ex.getMessage());
                        throw new FilterEngineException(ex);
                    }
                    CLog.d(TAG, "Tag log chunk JSON: " + json);

                    nextByteIndex = offset;
                    chunksRead++;
                }
            } while (xferAmount > 0 && length > 0 && chunksRead < 4);

            if (chunksRead > 0) {
                CLog.i(TAG, "pullLog success offset=" + offset + " length=" + length + " chunkCount=" + chunksRead);
                return new LogPullResult(nextByteIndex, chunksRead);
            }

            CLog.e(TAG, "Could not read any trip log at offset " + offset);
            return new LogPullResult(0, 0);
        }

        /**
         * now that we definitely know that we are connected to the tag, set up the
         * characteristics and authorize
         */
        private void initialize() {
            try {
                activityTracker.noteActivity("setup_start");

                CLog.d(TAG, "initialize");
                if (isAbortingOrDisconnected() || getConnectionState() != TagConnectionState.INITIALIZING
                        || gatt == null) {
                    CLog.w(TAG, "initialize: aborting " + getConnectionState());
                    return;
                }

                String msg = "Connected to tag: " + tagMacAddress;
                Context context = env.getContext();
                DebugUtils.toast(context, TAG, msg, false);
                // A stored company ID of 0 means the status manager must first confirm the tag is
                // connectable. A positive ID is recorded, and a negative one is only logged.
                short tagCompanyId = tagDb.getCompanyId(tagMacAddress);
                if (tagCompanyId == 0) {
                    // Check if tag is connectable
                    if (!statusManager.queryIfConnectable(tagMacAddress)) {
                        CLog.i(TAG, "Not connectable " + tagMacAddress);
                        return;
                    }
                } else {
                    if (tagCompanyId >= 0) {
                        statusManager.setCompanyId(tagMacAddress, tagCompanyId);
                    }
                    CLog.v(TAG, "queryIfConnectable tagCompanyId=" + tagCompanyId);
                }

                startOfLastTrip = -1;

                BluetoothGattService tagCommandService = gatt.getService(UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95"));
                if (tagCommandService == null) {
                    CLog.e(TAG, "Cannot find tag service");
                    return;
                }

                commandCharacteristic = tagCommandService
                        .getCharacteristic(UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C"));
                if (commandCharacteristic == null) {
                    CLog.e(TAG, "Cannot find tag command characteristic");
                    return;
                }
                final TagEncryptionMode tagEncryptionMode = env.getConfiguration().getTagEncryptionMode();
                // With NEVER no authorizer is made. Under ALWAYS a missing auth characteristic
                // blacklists the tag; in other modes it only means older firmware and setup
                // continues without authorization.
                if (tagEncryptionMode == TagEncryptionMode.NEVER) {
                    CLog.i(TAG, "TagEncryptionMode NEVER - not discovering auth characteristic");
                } else {
                    BluetoothGattCharacteristic authCharacteristic =
                            tagCommandService.getCharacteristic(UUID.fromString(authCharacteristicUuid));
                    if (authCharacteristic == null) {
                        if (tagEncryptionMode == TagEncryptionMode.ALWAYS) {
                            CLog.w(TAG, "No authcharacteristic with TagEncryptionMode.ALWAYS - adding to blacklist and disconnecting");
                            tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration().getTagBlacklistTimeGeneralFailureSeconds());
                            return;
                        } else {
                            CLog.i(TAG, "No tag authcharacteristic - must be older firmware with encyption mode " + tagEncryptionMode);
                        }
                    } else {
                        authorizer = new TagAuthorizer(env.getContext(), tagMacAddress, authCharacteristic, tagAccess);
                        CLog.i(TAG, "Created TagAuthorizer, encryptionMode=" + tagEncryptionMode);
                    }
                }

                accelCharacteristic = tagCommandService
                        .getCharacteristic(UUID.fromString("A5BC4B30-0D1E-4AB7-9C66-7C6E76398972"));
                if (accelCharacteristic == null) {
                    CLog.e(TAG, "Cannot find accel stream characteristic");
                    return;
                }

                // Accel notifications are required because they carry impact, panic, status and
                // disconnect packets. Audio below is optional, but if it is present, failing to
                // enable it stops setup.
                if (!gatt.setCharacteristicNotification(accelCharacteristic, true)) {
                    CLog.e(TAG, "Cannot register for updates on accel stream characteristic");
                    return;
                }

                audioCharacteristic = tagCommandService
                        .getCharacteristic(UUID.fromString("B7374B79-12EF-4B6D-A717-EF1194B10729"));
                if (audioCharacteristic == null) {
                    CLog.i(TAG, "Cannot find audio stream characteristic");
                    // not fatal - continue anyway.
                } else {
                    if (!gatt.setCharacteristicNotification(audioCharacteristic, true)) {
                        CLog.e(TAG, "Cannot register for updates on audio stream characteristic");
                        return;
                    }
                }

                // When the negotiation_command preference is set, its bytes are written after a
                // leading byte of 46, in ServerSigned mode, before authorization starts.
                String cmd = Sp.get().getString("negotiation_command", null);
                if (cmd != null) {
                    int cmdLen = cmd.length();
                    CLog.i(TAG, "Writing negotiation command len=" + cmdLen);
                    byte[] writebuf = new byte[cmdLen + 1];
                    writebuf[0] = 46;
                    byte []bytes = cmd.getBytes();
                    for(int i = 0; i < cmdLen; i++) {
                        writebuf[1+i] = bytes[i];
                    }
                    tagAccess.write(commandCharacteristic, writebuf, TagSynchronousAccess.WriteMode.ServerSigned);
                }

                if (authorizer != null) {
                    CLog.i(TAG, "Starting to authorize...");
                    // Post-auth setup continues only from onComplete. On an authorization error, a
                    // server rejection blacklists the tag for the server-rejection time, any other
                    // AuthorizeException blacklists it for the general-failure time, and other
                    // errors are only logged.
                    authorizer.authorize(new OnNextObserver<Void>() {
                        @Override
                        public void onComplete() {
                            CLog.d(TAG, "Authorization succeeded. Proceeding to next step");
                            runPostAuthSequence();
                        }

                        @Override
                        public void onError(@NonNull Throwable err) {
                            if (err instanceof TagAuthorizer.AuthorizeException) {
                                if (((TagAuthorizer.AuthorizeException) err).getResult()
                                        == TagAuthorizer.AuthorizeResult.FAIL_SERVER_REJECTION) {
                                    CLog.i(TAG, String.format(Locale.US, "Auth failed due to server rejection: Blacklisting %s for %d seconds",
                                            tagMacAddress, env.getInternalConfiguration().getTagBlacklistTimeServerRejectionSeconds()));
                                    tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration()
                                            .getTagBlacklistTimeServerRejectionSeconds());
                                } else {
                                    CLog.i(TAG, "Unable to authorize... connection unlikely to work - blacklisting");
                                    tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration().getTagBlacklistTimeGeneralFailureSeconds());
                                }
                            } else {
                                CLog.w(TAG, "Unable to authorize: " + err);
                            }
                        }
                    });
                } else {
                    CLog.d(TAG, "No authorization required. Proceeding to next step");
                    runPostAuthSequence();
                }
            } catch (Exception e) {
                CLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * reads one chunk of the impact log at the current impact log offset.
         */
        private int pullImpactLog() {
            CLog.i(TAG, "pullImpactLog: " + impactLogOffset);

            LogChunk chunk;
            chunk = tagAccess.transferLog((byte) 1, impactLogOffset.offset, 2048, true);
            if (chunk != null && chunk.getData().length > 0) {
                String json = GsonHelper.getGson().toJson(chunk);
                try {
                    FilterEngineIF filterEngine = env.getFilterEngine();
                    filterEngine.pushJSONListEntry("impact_tag_log_chunks:1", json);
                } catch (Exception ex) {
                    CLog.e(TAG, "exception thrown when trying to push impact_tag_log_chunks json entry to filterengine: " + ex.getMessage());
                    throw new FilterEngineException(ex);
                }
                CLog.d(TAG, "Tag log chunk JSON: " + json);
            }
            int bytesRead = chunk == null ? 0 : chunk.getData().length;
            CLog.i(TAG, "pullImpactLog: impactId=" + impactLogOffset.impactId + " bytes read=" + bytesRead);
            return bytesRead;
        }

        /**
         * runs the steps needed to allow log xfer: start the connection
         */
        private void runPostAuthSequence() {
            try {
                // always check if the tag is hijacked
                if (!tagAccess.isTagActivated()) {
                    CLog.e(TAG, "Connected tag is not activated. Probably hijacked from activation thread");
                    return;
                }

                // Under ALWAYS the tag must require authorization. A tag that does not is
                // blacklisted for the general-failure time and setup stops.
                if (!tagAccess.isTagAuthorizationRequired() && env.getConfiguration().getTagEncryptionMode() == TagEncryptionMode.ALWAYS) {
                    // Tag authorization should be required. Refuse to do anything.
                    CLog.i(TAG, "Authorization not required for TagEncrytionMode.ALWAYS - blacklisting and disconnecting");
                    tagDb.blacklistTag(tagMacAddress, env.getInternalConfiguration().getTagBlacklistTimeGeneralFailureSeconds());
                    return;
                }

                flagSeriesBreak();

                // Both transfer helpers are set up on the current gatt before any log or firmware
                // traffic, and a failure stops setup here.
                if (!logTransferController.initialize(gatt)) {
                    CLog.e(TAG, "Unable to initialise log xfer");
                    return;
                }

                if (!otaUpdater.initialize(gatt)) {
                    CLog.e(TAG, "Unable to initialise OTA");
                    return;
                }

                connectionAttemptResult.onInitialized();

                CLog.i(TAG, "Running tag startsequence, KEEP_ALIVE_PERIOD=" + keepAlivePeriodMs);

                try {
                    FilterEngineIF filterEngine = env.getFilterEngine();
                    filterEngine.pushJSON("tag_connect", "true");
                } catch (Exception ex) {
                    CLog.e(TAG, "exception thrown when trying to push tag_connect json entry to filterengine: " + ex.getMessage());
                    throw new FilterEngineException(ex);
                }

                // A failed device ID write throws and is caught by the generic handler below, so
                // setup stops after logging it.
                if (!writeDeviceId())
                    throw new Exception("Failed to set device ID");
                checkAborted("set device");

                // send version command
                final byte []versionCmd = new byte[1+1];
                versionCmd[0] = (byte)0x12;
                versionCmd[1] = (byte)0x01;
                tagAccess.write(commandCharacteristic, versionCmd, TagSynchronousAccess.WriteMode.Authenticated);
                checkAborted("note version");

                CLog.v(TAG, "KeepAlive: running");
                // send keep-alive once upfront
                sendKeepAlive();
                checkAborted("keepalive");

                // Any earlier keep-alive is removed before scheduling, so only one periodic chain
                // runs per connection.
                removeMessages(KEEP_ALIVE_PERIODIC);
                //must schedule the keep alive after we are ready to talk to tag
                if (keepAlivePeriodMs > 0) {
                    sendEmptyMessageDelayed(KEEP_ALIVE_PERIODIC, keepAlivePeriodMs);
                }

                // read the tag status
                LogChunk chunk = pullTagStatus();
                if (chunk == null) {
                    // this means we could not read the tag status
                    closeConnection();
                    throw new Exception("Log xfer failed");
                }

                byte []statusData = chunk.getData();

                // A non-zero result from the filter engine's status parse is only logged, and the
                // status is still parsed locally below.
                int statusResult = env.getFilterEngine().pushRawTagStatus(statusData);
                if (statusResult != 0)
                    CLog.e(TAG, "Nonzero status pushing status block to FIL to parse!");

                // The status is built from the MAC read out of the status bytes. It is seeded with
                // any server response stored earlier (source "local"), so its instructions can be
                // applied before the server answers.
                TagStatus status = new TagStatus(TagStatus.parseMac(statusData));
                TagConnectionResponse loadedResponse = statusManager.loadServerResponse(status.tagMacAddress);
                status.setServerResponse(loadedResponse, "local");
                status.updateStats(chunk);

                onStatusRead(status);

                // Runs after onStatusRead has set CONNECTED, because updateTagClock skips when not
                // connected.
                updateTagClock();

                checkAborted("pre instructions");

                boolean instructionsApplied = attemptInstructions(status, authorizer);

                if (instructionsApplied) {
                    statusManager.clearServerResponse(status.getTagMacAddress());
                }

                // try first ota attempt for previously unattempted tags
                checkAborted("pre fastOTA");

                fastOtaDone = attemptOta(status);

                scheduleRegisterTagConnection();

                // Location forwarding depends on the status reporting an LPWAN device type above
                // 0.
                locationEnabled = status.getLpwanDeviceType() > 0;
                CLog.i(TAG, "shouldPostLocationToTag=" + locationEnabled);
            } catch (TagConnectionAbortedException e) {
                // if we interrupt ok, we were asked to close connection.
                CLog.i(TAG, "CheckAborted post-auth: " + e.getMessage());
            } catch (InterruptedException e) {
                CLog.w(TAG, "Interrupted during post-auth start sequence");
            } catch (Exception e) {
                CLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * replace the status with the newly read values
         */
        @VisibleForTesting
        public void onStatusRead(@NonNull TagStatus status) throws Exception {
            this.status = status; // needed in the next steps
            checkAborted("status read");

            activityTracker.noteActivity("connected");
            connectionAttemptResult.onConnected();
            setConnectionState(TagConnectionState.CONNECTED);

            startOfLastTrip = status.getStartOfLastTrip();
            CLog.i(TAG, "startOfLastTrip=" + startOfLastTrip + " lastAbort=" + status.getLastAbortReasonMessage());

            statusManager.setTagStatus(status);

            registrationStore.onTagStatus(tagMacAddress, status);
        }

        /**
         * passes a panic notification from the tag on
         */
        private void onPanicNotification(@NonNull TagPanicNotification panic) {
            registrationStore.onPanicAlert(panic);
        }

        /**
         * Writes a 9-byte little-endian command: opcode 0x02, the status's connectionNonce, then
         * server time in whole seconds. For example, 12,345,678,901 µs becomes 12345 s. Returns
         * false when server time is not ready, the status is null, the time reads as 0, or any
         * call throws.
         */
        public boolean setTagClock(TagStatus mStatus, FilterEngineIF filterEngineIF) {
            boolean servtime_ready = false;
            try {
                // An exception from the filter engine is treated the same as server time not being
                // ready.
                servtime_ready = filterEngineIF.servtimeReady();
            } catch (Exception e) { /* do nothing */ }
            if (servtime_ready && mStatus != null) {
                long currentSystemTimeMicros = 0;
                try {
                    currentSystemTimeMicros = filterEngineIF.servtimeMicros();
                } catch (Exception e) { /* do nothing */ }
                try {
                    if (currentSystemTimeMicros != 0) {
                        CLog.v(TAG, "Prepare commands for setting tag time to " + currentSystemTimeMicros);
                        final int len = 1 + 4 + 4;
                        final ByteBuffer buffer = ByteBuffer.allocate(len);
                        buffer.order(ByteOrder.LITTLE_ENDIAN);

                        buffer.put((byte) 0x02);

                        int tick = mStatus.connectionNonce;
                        buffer.putInt(tick);

                        int currentLocalTimeSeconds = (int) (currentSystemTimeMicros / 1000000L);
                        buffer.putInt(currentLocalTimeSeconds);

                        byte[] bytes = buffer.array();

                        return tagAccess.write(commandCharacteristic, bytes, TagSynchronousAccess.WriteMode.Authenticated);
                    } else {
                        CLog.w(TAG, "setTagClock: could not set tag timestamp because epoch = 0");
                    }
                } catch (Exception ex) {
                    CLog.w(TAG, "setTagClock: failed to set clock " + ex.getMessage());
                }
            } else {
                CLog.w(TAG, "FAILED: could not prepare command for setting tag time because clock is not yet updated from server");
            }
            return false;
        }
    }

    @VisibleForTesting
    public static class LogPullResult {
        public final long nextByteIndex;
        public final int chunkCount;

        public LogPullResult(long nextByteIndex, int chunkCount) {
            this.nextByteIndex = nextByteIndex;
            this.chunkCount = chunkCount;
        }

        public boolean hasChunks() {
            return chunkCount > 0;
        }

        @Override
        public String toString() {
            return "[nextByteIndex=" + nextByteIndex + ", chunkCount=" + chunkCount + "]";
        }
    }

}
