/*
 * Implements CmtBluetoothGatt by exchanging JSON messages with a shim over a
 * BtShimSocketConnection. Public calls such as connect, discoverServices, readCharacteristic and
 * writeCharacteristic check the connection state, build a request string with BtJSONUtil and send
 * it on the socket. Incoming JSON reaches GattSocketHandler, which restarts a 10-second watchdog
 * and forwards the message as a numbered Message to GattHandler on a dedicated thread. There the
 * state is advanced and the matching handle method fires the CmtBluetoothGattCallback. Callers
 * must connect, wait for the connected callback, discover services and wait for that callback
 * before reading, writing or enabling notifications. Three locks separate the connection state,
 * the socket reference and the set of notification handles.
 */
package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Callbacks to mCallback are delivered on the GattHandler thread, either from handleMessage or
 * through mHandler.post, so none runs on the caller's thread. The public request methods return
 * true once a request has been sent, and the result arrives later through the callback.
 */
public class CmtBluetoothGattMock implements CmtBluetoothGatt {

    private static final String TAG = "CmtBtGattMock";

    /**
     * Message.what codes for GattHandler. toMessageCode maps incoming BtMessageType values onto
     * all of them except KEEPALIVE_CHECK, which is only scheduled locally by the watchdog in
     * GattSocketHandler. CONNECT_DONE is also passed as an argument to every BtJSONUtil request
     * builder used here.
     */
    private static final int CONNECT_DONE      = 1001;
    private static final int DISCOVER_DONE     = 1002;
    private static final int DISCONNECT        = 1003;
    private static final int KEEPALIVE         = 1004;
    private static final int KEEPALIVE_CHECK   = 1005;
    private static final int READ_DONE         = 1006;
    private static final int WRITE_DONE        = 1007;
    private static final int COMMAND_DONE      = 1008;
    private static final int NOTIFY            = 1009;
    private static final int INDICATE          = 1010;

    // connection state, GATT methods can be called when CONNECTED
    public enum ConnectionState {
        /**
         * connect moves DISCONNECTED to CONNECTING, a CONNECT_DONE message moves CONNECTING to
         * CONNECTED, and disconnect or a DISCONNECT message moves CONNECTED back to DISCONNECTED.
         * close sets CLOSED from any state, and since connect only starts from DISCONNECTED, a
         * closed instance cannot connect again.
         */
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING,
        CLOSED,
    }

    private final CmtBluetoothGattCallback mCallback;
    private final CmtBluetoothDevice mDevice;
    private final GattSocketHandler mGattSocketHandler;

    @Nullable
    private BtShimSocketConnection mConnection;

    /**
     * Services from the last DISCOVER_DONE; empty until discovery completes, and emptied again by
     * either disconnect path.
     */
    private List<BluetoothGattService> mServices;
    /**
     * Maps a characteristic UUID in UUID.toString form to the handle number sent to the shim.
     * Read, write and notification calls are rejected unless the UUID is in here, so they only
     * work after services were discovered.
     */
    private Map<String, Integer> mHandleMap;
    /**
     * Handles enabled through setCharacteristicNotification; NOTIFY and INDICATE messages for any
     * other handle are dropped. Guarded by mHandleLock because it is changed from public calls and
     * read on the handler thread.
     */
    private final Set<Integer> mNotifyHandles;

    /**
     * Session port taken from the CONNECT_DONE reply and included in disconnect, discovery, read,
     * write, indication-done and keepalive requests; it stays 0 until the first connect completes.
     */
    private int mSessionPort;

    /**
     * Outside the constructors, read and written under mStateLock.
     */
    private ConnectionState mState;

    private final Object mStateLock = new Object();
    private final Object mSocketLock = new Object();
    // for enabling/disabling characteristic notification
    private final Object mHandleLock = new Object();
    /**
     * Handler on a private HandlerThread; every incoming message and every callback to mCallback
     * runs on its looper, one at a time.
     */
    private final GattHandler mHandler;

    public CmtBluetoothGattMock(
            Context context,
            boolean retry,
            CmtBluetoothGattCallback callback,
            CmtBluetoothDevice device) {
        mCallback = callback;
        mDevice = device;
        mGattSocketHandler = new GattSocketHandler();
        mServices = new ArrayList<>();
        mHandleMap = new HashMap<>();
        mNotifyHandles = new HashSet<>();
        mState = ConnectionState.DISCONNECTED;

        // The handler thread is started and mHandler assigned before the socket opens, because
        // GattSocketHandler.onJSONReceived uses mHandler for each incoming message.
        HandlerThread handlerThread = new HandlerThread("CmtBluetoothGattMockHandler");
        handlerThread.start();
        mHandler = new GattHandler(handlerThread.getLooper());

        // The socket must be open before connect(), which sends its request over mConnection and
        // returns false while it is still null.
        openSocket();

        connect();
    }

    /**
     * Test constructor: builds its own device and a connection object without calling connect on
     * it, and sends no connect request, so the state stays DISCONNECTED until a test calls
     * setState or feeds JSON through getGattSocketHandler.
     */
    @VisibleForTesting
    public CmtBluetoothGattMock(
            CmtBluetoothGattCallback callback,
            Context context) {
        mCallback = callback;
        mDevice = new CmtBluetoothDeviceMock("aaaa");
        mGattSocketHandler = new GattSocketHandler();
        mServices = new ArrayList<>();
        mHandleMap = new HashMap<>();
        mNotifyHandles = new HashSet<>();

        synchronized (mSocketLock) {
            mConnection = new BtShimSocketConnection("10.0.2.2", 20004, mGattSocketHandler);
        }

        mState = ConnectionState.DISCONNECTED;

        HandlerThread handlerThread = new HandlerThread("CmtBluetoothGattMockHandler");
        handlerThread.start();
        mHandler = new GattHandler(handlerThread.getLooper());
    }

    /**
     * Creates and opens the connection inside mSocketLock, so request methods, which also lock
     * mSocketLock, cannot use it before its connect() has returned.
     */
    private void openSocket() {
        synchronized (mSocketLock) {
            mConnection = new BtShimSocketConnection("10.0.2.2", 20004, mGattSocketHandler);
            mConnection.connect();
        }
    }

    /**
     * Marks the instance CLOSED, tears down the socket and stops the handler thread with
     * quitSafely, which still runs messages already due but drops delayed ones such as a pending
     * KEEPALIVE_CHECK. Anything posted to mHandler afterwards is not run.
     */
    @Override
    public void close() {
        synchronized (mStateLock) {
            mState = ConnectionState.CLOSED;
        }

        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.disconnect();
                mConnection = null;
            } else {
                Log.w(TAG, "close: mConnection is null");
            }
        }

        mHandler.getLooper().quitSafely();
    }

    /**
     * Only starts from DISCONNECTED; the state becomes CONNECTING before the request is sent, so a
     * second call returns false at once. True means the request went out; CONNECTED and
     * onConnectionStateChange follow from a CONNECT_DONE message. With a null socket the method
     * returns false and the state stays CONNECTING.
     */
    @Override
    public boolean connect() {
        synchronized (mStateLock) {
            if (mState != ConnectionState.DISCONNECTED) {
                Log.w(TAG, "connect: not in state DISCONNECTED, current is: " + mState.name());
                return false;
            }

            mState = ConnectionState.CONNECTING;
        }

        String connectReqJson = BtJSONUtil.getConnectRequestJsonString(mDevice.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, CONNECT_DONE);

        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.sendMessage(connectReqJson);
                return true;
            }
        }

        Log.w(TAG, "connect: mConnection is null");
        return false;
    }

    /**
     * Local teardown: the state drops to DISCONNECTED at once, cached services, handles and
     * registrations are discarded, the disconnected callback is queued on the handler thread, and
     * then the shim is told to end the session. In any state other than CONNECTED only the
     * watchdog is cancelled.
     */
    @Override
    public void disconnect() {
        // Cancelled first, so the watchdog cannot start a second disconnect while this one runs;
        // it is cancelled even when the state check below returns early.
        mHandler.removeMessages(KEEPALIVE_CHECK);

        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "disconnect: not in state CONNECTED, current is: " + mState.name());
                return;
            }

            mState = ConnectionState.DISCONNECTED;
        }

        // Replacing the collections leaves a loop already iterating the old list, such as
        // findCharacteristicByHandle on the handler thread, working on the old contents.
        mServices = new ArrayList<>();
        mHandleMap = new HashMap<>();
        synchronized (mHandleLock) {
            mNotifyHandles.clear();
        }
        // Posted rather than called directly so the callback runs on the handler thread like every
        // other callback.
        mHandler.post(() -> {
            mCallback.onConnectionStateChange(this, BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
        });

        // Signal to the shim that we are closing this gatt connection.
        String disconnectJson = BtJSONUtil.getDisconnectJsonString(mDevice.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, mSessionPort, CONNECT_DONE);
        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.sendMessage(disconnectJson);
            } else {
                Log.w(TAG, "disconnect: mConnection is null");
            }
        }
    }

    /**
     * Requires CONNECTED; the services arrive later in a DISCOVER_DONE message, which fills
     * mServices and mHandleMap and then calls onServicesDiscovered.
     */
    @Override
    public boolean discoverServices() {
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "discoverServices: not in state CONNECTED, current is: " + mState.name());
                return false;
            }
        }

        String discoverServicesJson = BtJSONUtil.getDiscoverServicesRequestJsonString(mDevice.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, mSessionPort, CONNECT_DONE);

        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.sendMessage(discoverServicesJson);
                return true;
            }
        }

        Log.w(TAG, "discoverServices: mConnection is null");
        return false;
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return mDevice;
    }

    @VisibleForTesting
    public GattSocketHandler getGattSocketHandler() {
        return mGattSocketHandler;
    }

    @VisibleForTesting
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Linear search of the last discovered services; returns null before discovery, after a
     * disconnect or when no service matches. A null uuid throws NullPointerException once any
     * service is cached.
     */
    @Nullable
    @Override
    public BluetoothGattService getService(UUID uuid) {
        for (BluetoothGattService service : mServices) {
            if (uuid.equals(service.getUuid())) {
                return service;
            }
        }
        return null;
    }

    /**
     * Checks in order the CONNECTED state, that discovery knows the UUID, and the READ property;
     * the mapped handle goes into the request and the value arrives later through handleReadDone.
     */
    @Override
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "readCharacteristic: not in state CONNECTED, current is: " + mState.name());
                return false;
            }
        }

        String uuid = characteristic.getUuid().toString();
        if (!mHandleMap.containsKey(uuid)) {
            Log.w(TAG, "readCharacteristic: no such char in discovered services");
            return false;
        }

        // Example: properties 0x0A (READ 0x02 | WRITE 0x08) give 0x0A & 0x02 = 0x02, so the read
        // goes ahead; properties 0x08 give 0 and the call returns false.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            Log.w(TAG, "readCharacteristic: characteristic " + uuid + " doesn't have READ property");
            return false;
        }

        String readReqJson = BtJSONUtil.getReadRequestJson(mDevice.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, mSessionPort, CONNECT_DONE, mHandleMap.get(uuid));

        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.sendMessage(readReqJson);
                return true;
            }
        }

        Log.w(TAG, "readCharacteristic: mConnection is null");
        return false;
    }

    /**
     * Only updates the local set of handles: nothing is sent to the shim and the connection state
     * is not checked, but the UUID must already be in mHandleMap from discovery. Either NOTIFY or
     * INDICATE passes the property check.
     */
    @Override
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        String uuid = characteristic.getUuid().toString();
        if (!mHandleMap.containsKey(uuid)) {
            Log.w(TAG, "setCharacteristicNotification: no such char in discovered services");
            return false;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
            && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            Log.w(TAG, "setCharacteristicNotification: characteristic with handle " + mHandleMap.get(uuid) + " doesn't have property INDICATE or NOTIFY");
            return false;
        }

        // Set semantics make repeats harmless: adding a handle already present or removing one
        // that is absent changes nothing.
        synchronized (mHandleLock) {
            if (enabled) {
                mNotifyHandles.add(mHandleMap.get(uuid));
            } else {
                mNotifyHandles.remove(mHandleMap.get(uuid));
            }
        }
        return true;
    }

    /**
     * Always reports that the priority request was not accepted.
     */
    @Override
    public boolean requestConnectionPriority(int priority) throws Exception {
        return false;
    }

    /**
     * Sets the state directly, skipping every transition rule, so tests can reach CONNECTED
     * without a connect exchange.
     */
    @VisibleForTesting
    public void setState(ConnectionState state) {
        synchronized (mStateLock) {
            mState = state;
        }
    }

    /**
     * Checks the state, then the write properties, then that discovery knows the UUID, and sends
     * the characteristic's current value with its handle.
     */
    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        synchronized (mStateLock) {
            if (mState != ConnectionState.CONNECTED) {
                Log.w(TAG, "writeCharacteristic: not in state CONNECTED, current is: " + mState.name());
                return false;
            }
        }

        // Either write bit is enough: properties 0x04 (WRITE_NO_RESPONSE) give 0 for the WRITE
        // test but 0x04 for the second, so the condition is false and the write continues.
        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
            Log.w(TAG, "writeCharacteristic: characteristic " + characteristic.getUuid().toString() + " doesn't have WRITE or WRITE_NO_RESPONSE property");
            return false;
        }

        String uuid = characteristic.getUuid().toString();
        if (!mHandleMap.containsKey(uuid)) {
            Log.w(TAG, "writeCharacteristic: no such char in discovered services");
            return false;
        }

        int handle = mHandleMap.get(uuid);

        // The builder receives true only for WRITE_TYPE_DEFAULT; WRITE_TYPE_NO_RESPONSE and
        // WRITE_TYPE_SIGNED both send false.
        int writeType = characteristic.getWriteType();
        byte[] value = characteristic.getValue();
        String writeRequestJson = BtJSONUtil.getWriteRequestJson(
                mDevice.getAddress(),
                CmtBluetoothProvider.LOCAL_MAC_ADDRESS,
                mSessionPort,
                CONNECT_DONE,
                handle,
                writeType == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT,
                value);

        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.sendMessage(writeRequestJson);
            } else {
                Log.w(TAG, "writeCharacteristic: mConnection is null");
                return false;
            }
        }

        // For WRITE_TYPE_NO_RESPONSE success is reported locally right after sending instead of
        // waiting for a WRITE_DONE message; for other types the callback comes from
        // handleWriteDone.
        if (writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
            mHandler.post(() -> {
                mCallback.onCharacteristicWrite(this, characteristic, BluetoothGatt.GATT_SUCCESS);
            });
        }
        return true;
    }

    /**
     * Maps the parsed message type to a Message.what code, e.g. BtMessageType.READ_DONE gives
     * 1006; any type not listed returns -1, which onJSONReceived treats as unsupported and drops.
     */
    private int toMessageCode(BtMessageType type) {
        switch (type) {
            case CONNECT_DONE:
                return CONNECT_DONE;
            case DISCOVER_DONE:
                return DISCOVER_DONE;
            case DISCONNECT:
                return DISCONNECT;
            case KEEPALIVE:
                return KEEPALIVE;
            case READ_DONE:
                return READ_DONE;
            case WRITE_DONE:
                return WRITE_DONE;
            case COMMAND_DONE:
                return COMMAND_DONE;
            case NOTIFY:
                return NOTIFY;
            case INDICATE:
                return INDICATE;
            default:
                return -1;
        }
    }

    /**
     * Runs on the handler thread after handleMessage set CONNECTED; the session port is stored
     * before the callback so requests made inside onConnectionStateChange already carry it.
     */
    private void handleConnectDone(JsonObject json) {
        mSessionPort = BtJSONUtil.getPPortFromJson(json);
        mCallback.onConnectionStateChange(this, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Replaces both the service list and the UUID-to-handle map, then reports success; later read,
     * write and notification calls look handles up in the new map.
     */
    private void handleServicesDiscovered(JsonObject json) {
        mServices = BtJSONUtil.getServicesListFromJson(json);
        mHandleMap = BtJSONUtil.getHandleMapFromJson(json);

        mCallback.onServicesDiscovered(this, BluetoothGatt.GATT_SUCCESS);
    }

    /**
     * Maps the reply's handle back to a cached characteristic, stores the received bytes with
     * setValue and reports GATT_SUCCESS. An unknown handle, or a characteristic without READ, is
     * logged and dropped with no callback.
     */
    private void handleReadDone(JsonObject json) {
        int handle = BtJSONUtil.getHandleFromJson(json);
        BluetoothGattCharacteristic characteristic = findCharacteristicByHandle(handle);
        if (characteristic == null) {
            Log.w(TAG, "onReadDone: cannot find characteristic by handle");
            return;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
            Log.w(TAG, "onReadDone: characteristic " + characteristic.getUuid().toString() + " doesn't have READ property");
            return;
        }

        byte[] data = BtJSONUtil.getDataFromJson(json);

        characteristic.setValue(data);
        mCallback.onCharacteristicRead(this, characteristic, BluetoothGatt.GATT_SUCCESS);
    }

    /**
     * Reports the status carried in the reply rather than a fixed success; a reply for a
     * characteristic without the WRITE bit is dropped with no callback.
     */
    private void handleWriteDone(JsonObject json) {
        int handle = BtJSONUtil.getHandleFromJson(json);
        BluetoothGattCharacteristic characteristic = findCharacteristicByHandle(handle);
        if (characteristic == null) {
            Log.w(TAG, "onWriteDone: cannot find characteristic by handle");
            return;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
            Log.w(TAG, "onWriteDone: characteristic " + characteristic.getUuid().toString() + " doesn't have WRITE property");
            return;
        }

        int status = BtJSONUtil.getStatusFromJson(json);

        mCallback.onCharacteristicWrite(this, characteristic, status);
    }

    /**
     * Delivers a notification only when the handle was enabled, maps to a cached characteristic
     * and that characteristic has NOTIFY; the bytes are stored on the characteristic before
     * onCharacteristicChanged so the callback can read them with getValue.
     */
    private void handleNotify(JsonObject json) {
        int handle = BtJSONUtil.getHandleFromJson(json);

        synchronized (mHandleLock) {
            if (!mNotifyHandles.contains(handle)) {
                Log.w(TAG, "onNotify: cannot find registered handle: " + handle);
                return;
            }
        }

        BluetoothGattCharacteristic characteristic = findCharacteristicByHandle(handle);
        if (characteristic == null) {
            Log.e(TAG, "onNotify: cannot find characteristic by given handle");
            return;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            Log.w(TAG, "onNotify: characteristic with handle " + handle + " doesn't have property NOTIFY");
            return;
        }

        byte[] data = BtJSONUtil.getDataFromJson(json);

        characteristic.setValue(data);
        mCallback.onCharacteristicChanged(this, characteristic);
    }

    /**
     * Same checks as handleNotify but requires INDICATE, and sends an indication-done reply to the
     * shim before calling onCharacteristicChanged; with no socket the value is still stored but no
     * callback is made.
     */
    private void handleIndicate(JsonObject json) {
        int handle = BtJSONUtil.getHandleFromJson(json);

        synchronized (mHandleLock) {
            if (!mNotifyHandles.contains(handle)) {
                Log.w(TAG, "onIndicate: cannot find registered handle: " + handle);
                return;
            }
        }

        BluetoothGattCharacteristic characteristic = findCharacteristicByHandle(handle);
        if (characteristic == null) {
            Log.e(TAG, "onIndicate: cannot find characteristic by given handle");
            return;
        }

        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            Log.w(TAG, "onIndicate: characteristic with handle " + handle + " doesn't have property INDICATE");
            return;
        }

        byte[] data = BtJSONUtil.getDataFromJson(json);
        characteristic.setValue(data);

        String indicateDoneJson = BtJSONUtil.getIndicateDoneJsonString(mDevice.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, mSessionPort, CONNECT_DONE, handle);

        synchronized (mSocketLock) {
            if (mConnection != null) {
                mConnection.sendMessage(indicateDoneJson);
            } else {
                Log.w(TAG, "onIndicate: mConnection is null");
                return;
            }
        }

        mCallback.onCharacteristicChanged(this, characteristic);
    }

    /**
     * Teardown for a DISCONNECT from the shim, after handleMessage set DISCONNECTED: clears cached
     * services, handles and registrations, cancels the watchdog and reports STATE_DISCONNECTED.
     * Unlike disconnect(), nothing is sent back to the shim.
     */
    private void onDisconnected() {
        mServices.clear();
        mHandleMap.clear();
        synchronized (mHandleLock) {
            mNotifyHandles.clear();
        }
        mHandler.removeMessages(KEEPALIVE_CHECK);
        mCallback.onConnectionStateChange(this, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Scans every cached characteristic and returns the first whose UUID maps to the given handle,
     * or null if none does.
     */
    @Nullable
    private BluetoothGattCharacteristic findCharacteristicByHandle(int handle) {
        for (BluetoothGattService service : mServices) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                String uuid = characteristic.getUuid().toString();
                // mHandleMap.get returns an Integer that is unboxed for the comparison with the
                // int handle, so values compare numerically; containsKey runs first because
                // unboxing a null would throw.
                if (mHandleMap.containsKey(uuid) && mHandleMap.get(uuid) == handle) {
                    return characteristic;
                }
            }
        }
        Log.w(TAG, "getCharacteristicByHandle: could not find characteristic with given handle");
        return null;
    }

    /**
     * Receives each JSON message from BtShimSocketConnection; only the type is parsed here, and
     * all state changes happen later on mHandler.
     */
    @VisibleForTesting
    public class GattSocketHandler implements BtShimSocketConnection.BtSocketCallback {
        @Override
        public void onJSONReceived(JsonObject json) {
            // restart the 10 second watchdog on every received message
            mHandler.removeMessages(KEEPALIVE_CHECK);
            // Example: messages at 0 s and 7 s leave the check due at 17 s; if nothing arrives by
            // then, KEEPALIVE_CHECK runs and calls disconnect.
            mHandler.sendEmptyMessageDelayed(KEEPALIVE_CHECK, 10000);

            BtMessageType id = BtJSONUtil.getTypeFromJson(json);
            int message = toMessageCode(id);

            if (message == -1) {
                Log.w("GattSocketHandler", "onJSONReceived: received unsupported message type: " + id.getValue());
                return;
            }

            // The raw JsonObject travels as msg.obj; GattHandler casts it back and passes it to
            // the matching handle method.
            Message msg = Message.obtain();
            msg.what = message;
            msg.obj = json;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Processes messages one at a time on the handler thread; most cases check the state under
     * mStateLock first and return without side effects when the message does not fit the current
     * state.
     */
    public class GattHandler extends Handler {
        public GattHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            JsonObject json = (JsonObject) msg.obj;
            switch (msg.what) {
                // CONNECT_DONE is accepted only while CONNECTING, so a duplicate reply after the
                // first is ignored.
                case CONNECT_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTING) {
                            Log.w(TAG, "handleMessage: received connect_done but not in CONNECTING state, current state is: " + mState.name());
                            return;
                        }

                        mState = ConnectionState.CONNECTED;
                    }

                    handleConnectDone(json);
                    break;
                case DISCOVER_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received discover_done but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }
                    }

                    handleServicesDiscovered(json);
                    break;
                // A disconnect from the shim: the state changes under the lock, and the cleanup
                // and callback run after the lock is released.
                case DISCONNECT:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received disconnect but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }

                        mState = ConnectionState.DISCONNECTED;
                    }

                    onDisconnected();
                    break;
                // A KEEPALIVE from the shim is answered with a keepalive message, but only while
                // CONNECTED.
                case KEEPALIVE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: sending keepalive but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }
                    }

                    sendKeepAlive();
                    break;
                // Reached when 10 seconds pass with no incoming message; disconnect() only tears
                // down when CONNECTED, so in other states it just logs.
                case KEEPALIVE_CHECK:
                    Log.w(TAG, "handleMessage: KEEPALIVE_CHECK: we haven't received message for more than 10 seconds");
                    disconnect();
                    break;
                case READ_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received READ_DONE but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }
                    }

                    handleReadDone(json);
                    break;
                case WRITE_DONE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received WRITE_DONE but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }
                    }

                    handleWriteDone(json);
                    break;
                // Accepted but has no effect.
                case COMMAND_DONE:
                    break;
                case NOTIFY:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received NOTIFY but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }
                    }

                    handleNotify(json);
                    break;
                case INDICATE:
                    synchronized (mStateLock) {
                        if (mState != ConnectionState.CONNECTED) {
                            Log.w(TAG, "handleMessage: received INDICATE but not in CONNECTED state, current state is: " + mState.name());
                            return;
                        }
                    }

                    handleIndicate(json);
                    break;
                default:
                    Log.w(TAG, "handleMessage: received unrecognized message type.");
                    break;
            }
        }

        /**
         * Builds the keepalive reply with the current session port and sends it when a connection
         * is present.
         */
        private void sendKeepAlive() {
            String keepAliveRequestJson = BtJSONUtil.getKeepAliveJsonString(mDevice.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, mSessionPort, CONNECT_DONE);
            if (mConnection != null) {
                mConnection.sendMessage(keepAliveRequestJson);
            } else {
                Log.w(TAG, "sendKeepaliveMessage: mConnection is null");
            }
        }
    }

}
