/*
 * Supplies the process-wide CmtBluetoothManager, choosing between the platform-backed wrapper and
 * the mock on the first request, and holds constants the mock classes share. Permission helpers
 * gate the real path: getManager returns null unless the connect permission is held, and
 * getCmtBluetoothManager then returns null as well. The static initializer sets LOCAL_MAC_ADDRESS
 * once per class load. Tests can replace or clear the cached manager, and every access to it is
 * synchronized on the class.
 */
package com.talvario.sdk.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Provides access to CmtBluetooth interfaces.
 */
public final class CmtBluetoothProvider {
    /**
     * Intent extra key under which the mock scanner delivers a CmtScanResultMock through a
     * PendingIntent.
     */
    public static final String SCAN_RESULT_MOCK_KEY = "scan_result_mock_key";
    /**
     * HOST and BT_PORT are where CmtBluetoothLeScannerMock opens its socket connections.
     */
    public static final String HOST = "10.0.2.2";
    public static final int C_PORT_VALUE = 1001;
    public static final int BT_PORT = 20004;
    public static final int CC_PORT = 20005;
    public static String LOCAL_MAC_ADDRESS;

    @Nullable
    private static CmtBluetoothManager manager;

    static {
        // Takes the hardware address of the first interface the enumeration yields and formats it
        // as colon-separated uppercase hex; for example, bytes 0x0A and 0xFF give "0A:FF". If the
        // interface has no address or a SocketException is thrown, the fixed fallback string is
        // used.
        byte[] macBytes = null;
        try {
            NetworkInterface nif = NetworkInterface.getNetworkInterfaces().nextElement();
            macBytes = nif.getHardwareAddress();
        }
        catch (SocketException se) {
            Log.e("CmtBluetoothProvider", se.getMessage());
        }

        if(macBytes == null) {
            LOCAL_MAC_ADDRESS = "de:ad:be:ef:00:00";
        } else {
            LOCAL_MAC_ADDRESS = StringUtil.getHex(macBytes, ":");
        }
    }

    private CmtBluetoothProvider() { }

    @Nullable
    public static synchronized CmtBluetoothManager getCmtBluetoothManager(Context context, CmtBluetoothType bluetoothType) {
        // The first call that succeeds decides the type. Later calls return the cached manager
        // whatever bluetoothType they pass, until reset clears it. A null result for REAL is not
        // cached, so a call made after the permission is granted tries again.
        if(manager == null) {
            switch(bluetoothType) {
                case REAL:
                    BluetoothManager bluetoothManager = getManager(context);
                    manager = bluetoothManager == null ? null : new CmtBluetoothManagerImpl(bluetoothManager);
                    break;
                case MOCK:
                    manager = new CmtBluetoothManagerMock(context);
                    break;
            }
        }
        return manager;
    }

    /**
     * Returns the BT Manager, or null if the connect permission is not granted.
     * @param context The context with which we access the BT system.
     */
    @Nullable
    public static BluetoothManager getManager(Context context) {
        if (!hasBluetoothConnectPermission(context)) {
            return null;
        }
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     *
     * @param context The context with which we access the BT system.
     * @return true if BT_CONNECT permission is granted
     */
    public static boolean hasBluetoothConnectPermission(Context context) {
        // Below API S the legacy BLUETOOTH permission is checked in place of BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     *
     * @param context The context with which we access the BT system.
     * @return true if location and BT scan permissions are granted, false otherwise
     */
    @SuppressWarnings("deprecation")
    public static boolean hasBluetoothScanPermission(Context context) {

        // Coarse location is required on every API level. Without it the method returns false
        // before any Bluetooth permission is checked.
        boolean bluetoothLocationPermission = (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);

        if (!bluetoothLocationPermission) {
            return false;
        }

        // Below S, BLUETOOTH_ADMIN is the only other permission checked. From S on, both
        // BLUETOOTH_SCAN and fine location must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
          return (ContextCompat.checkSelfPermission(context,
                  Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED);
        } else {
            return (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        }
    }

    @VisibleForTesting
    public static synchronized void setCmtBluetoothManager(CmtBluetoothManager cmtBluetoothManager) {
        // The next getCmtBluetoothManager returns this manager whatever type is passed.
        manager = cmtBluetoothManager;
    }

    @VisibleForTesting
    public static synchronized void reset() {
        // Clearing the cache lets the next getCmtBluetoothManager build a manager again.
        manager = null;
    }
}
