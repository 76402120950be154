/*
 * Simulates BLE scanning by opening a BtShimSocketConnection to CmtBluetoothProvider.HOST on
 * BT_PORT and turning each received BEACON JSON message into a scan result. Callback scans get one
 * connection each, keyed by their CmtScanCallback in a concurrent map, and their results are
 * posted to the main thread. PendingIntent scans share a single connection field, so only one can
 * run at a time, and their results are delivered as Intent extras. Each connection is connected at
 * start and is disconnected and dropped at the matching stop.
 */
package com.talvario.sdk.bluetooth;

import android.app.PendingIntent;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mocked scanner backed by a {@link BtShimSocketConnection}.
 */
public class CmtBluetoothLeScannerMock implements CmtBluetoothLeScanner {
    private final Context context;
    /**
     * This is the connection for the single PendingIntent scan and is null when none is running.
     * startScan(PendingIntent) uses that null check to refuse a second scan.
     */
    @Nullable
    private BtShimSocketConnection connection;
    private final ConcurrentHashMap<CmtScanCallback, BtShimSocketConnection> connections = new ConcurrentHashMap<>();

    public CmtBluetoothLeScannerMock(Context context) {
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void stopScan(PendingIntent callbackIntent) {
        // The passed intent is not compared, so this ends whatever PendingIntent scan is running.
        if(connection == null) {
            return;
        }
        connection.disconnect();
        connection = null;
    }

    @Override
    public void startScan(@Nullable List<ScanFilter> filters, @Nullable ScanSettings settings, CmtScanCallback callback) {
        // Null settings are treated like a missing callback: the call returns without scanning and
        // without reporting any failure.
        if(callback == null || settings == null) {
            return;
        }
        if(connections.containsKey(callback)) {
            return;
        }
        BtShimSocketConnection connection = new BtShimSocketConnection(CmtBluetoothProvider.HOST,
                CmtBluetoothProvider.BT_PORT, new CallbackScanHandler(callback));
        connection.connect();
        connections.put(callback, connection);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int startScan(@Nullable List<ScanFilter> filters, @Nullable ScanSettings settings, PendingIntent callbackIntent) {
        if(callbackIntent == null) {
            // Mirrors the platform failure codes. A null intent reports a registration failure and
            // an existing connection reports already started; 0 means the scan started.
            return ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED;
        }
        if(connection != null) {
            return ScanCallback.SCAN_FAILED_ALREADY_STARTED;
        }

        connection = new BtShimSocketConnection(CmtBluetoothProvider.HOST,
                CmtBluetoothProvider.BT_PORT, new PendingIntentScanHandler(callbackIntent, context));
        connection.connect();
        return 0;
    }

    @Override
    public void stopScan(CmtScanCallback callback) {
        if(callback == null) {
            return;
        }
        if(!connections.containsKey(callback)) {
            return;
        }
        // remove returns the stored connection, and disconnecting it stops its socket from feeding
        // the handler.
        connections.remove(callback).disconnect();
    }

    /**
     * Handler which handles PendingIntent logic for {@link CmtBluetoothLeScannerMock}
     */
    @VisibleForTesting
    public static class PendingIntentScanHandler implements BtShimSocketConnection.BtSocketCallback {
        private final PendingIntent pendingIntent;
        private final Context context;

        public PendingIntentScanHandler(PendingIntent pendingIntent, Context context) {
            this.pendingIntent = pendingIntent;
            this.context = context;
        }

        @Override
        public void onJSONReceived(JsonObject json) {
            // Only BEACON messages become results; other message types from the socket are
            // dropped.
            if(BtJSONUtil.getTypeFromJson(json) != BtMessageType.BEACON) {
                return;
            }
            // The cast requires the parsed result to be a CmtScanResultMock, because the Intent
            // extra must be Parcelable. Receivers read it back under SCAN_RESULT_MOCK_KEY.
            CmtScanResultMock scanResult = (CmtScanResultMock) BtJSONUtil.getScanResultFromJson(json);
            Intent intent = new Intent();
            intent.putExtra(CmtBluetoothProvider.SCAN_RESULT_MOCK_KEY, scanResult);
            try {
                // -1 is the result code handed to the PendingIntent's receiver. A cancelled intent
                // is only logged, and the connection is left open.
                pendingIntent.send(context, -1, intent);
            } catch (PendingIntent.CanceledException e) {
                Log.w("IntentScanHandler", "onJSONReceived: PendingIntent is no longer allowing more intents to be sent through it");
            }
        }
    }

    @VisibleForTesting
    public static class CallbackScanHandler implements BtShimSocketConnection.BtSocketCallback {
        private final CmtScanCallback callback;

        public CallbackScanHandler(CmtScanCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onJSONReceived(JsonObject json) {
            if(BtJSONUtil.getTypeFromJson(json) != BtMessageType.BEACON) {
                return;
            }
            CmtScanResult scanResult = BtJSONUtil.getScanResultFromJson(json);

            // Results are posted to the main looper, so callers receive them on the main thread.
            // Each one is reported singly as CALLBACK_TYPE_ALL_MATCHES, and this handler sends no
            // batch results or failures.
            new Handler(Looper.getMainLooper())
                    .post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, scanResult));
        }
    }
}
