/*
 * A process-wide singleton, built from the application context, turns the current permission,
 * location, activity-recognition and Bluetooth state into service notifications through
 * ServiceNotificationController, one notification per condition. checkNow re-evaluates all four
 * conditions on every call, so a condition that has gone away cancels its warning on the next
 * call. Separately, checkNetworkEnvironmentNow gathers telephony, Wi-Fi and per-network
 * capabilities and passes the result to TupleWriter only when it differs from the last one kept.
 * setInDrive and the environment comparison both take the instance lock.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.NetworkEnvironment;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.PermissionUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Looks for conditions that keep drives from being recorded (location off or not allowed,
 * activity recognition not allowed, Bluetooth off for a tag user) and shows or clears the
 * matching warnings. It also writes the network environment into the drive data when it
 * changes.
 */
@SuppressLint("StaticFieldLeak")
class AnomalyChecker {
    private static final String TAG = "AnomalyChecker";
    private static AnomalyChecker instance;

    private final CoreEnv env;
    /**
     * Set through setInDrive and read in checkNow for its log line.
     */
    private boolean inDrive = false;
    /**
     * The environment last passed to TupleWriter; null until the first write.
     */
    @Nullable private NetworkEnvironment lastEnvironment;

    private AnomalyChecker(@NonNull CoreEnv env) {
        this.env = env;
    }

    /**
     * Lazily creates the one instance; the lock keeps two threads from building two. The Context
     * passed on later calls is ignored.
     */
    static synchronized AnomalyChecker get(@NonNull Context context) {
        if (instance == null) {
            instance = new AnomalyChecker(new DefaultCoreEnv(context.getApplicationContext()));
        }
        return instance;
    }

    public synchronized void setInDrive(boolean inDrive) {
        this.inDrive = inDrive;
    }

    /** Checks now; the reason is logged. Nothing is shown to a signed-out user. */
    public void checkNow(@NonNull String reason) {
        Context context = env.getContext();
        ServiceNotificationController notifications = ServiceNotificationController.get(context);
        // Every condition below is ANDed with this, so for a signed-out user all four warnings are
        // cancelled.
        boolean authenticated = env.getUserManager().isAuthenticated();
        CLog.d(TAG, "checkNow " + reason + " auth=" + authenticated + " inDrive=" + inDrive);
        // When isNoLoEnabled is true, the two location warnings are cancelled whatever the
        // permission and GPS state.
        boolean noLo = env.getConfiguration().isNoLoEnabled();
        update(notifications, ServiceNotificationType.GPS_PERMISSION,
                authenticated && !noLo && !PermissionUtils.hasFullGpsPermissions(context));
        // Requires at least minimal location permission, so with no permission at all only
        // GPS_PERMISSION is shown, not both.
        update(notifications, ServiceNotificationType.GPS,
                authenticated && !noLo && PermissionUtils.hasMinimalGpsPermission(context)
                        && !PermissionUtils.isGpsEnabled(context));
        update(notifications, ServiceNotificationType.ACTIVITY_RECOGNITION_PERMISSION_MISSING,
                authenticated && !PermissionUtils.hasUserActivityPermissions(context));
        DriveDetectorType detector = env.getConfiguration().getActiveDriveDetector();
        // Same test as AccountManager.isTagUser, so the Bluetooth warning applies only to tag
        // detection.
        boolean tagMode = detector == DriveDetectorType.TAG || detector == DriveDetectorType.EXTERNAL_WITH_TAG;
        update(notifications, ServiceNotificationType.BTLE_DISABLED,
                authenticated && tagMode && !isBluetoothEnabled(context));
    }

    private void update(ServiceNotificationController notifications, ServiceNotificationType type, boolean anomaly) {
        if (anomaly) {
            // show is called again on every check while the condition lasts, and cancel is called
            // for every absent condition even when nothing was shown.
            notifications.show(type, -1);
        } else {
            notifications.cancel(type);
        }
    }

    private boolean isBluetoothEnabled(Context context) {
        android.bluetooth.BluetoothManager bm =
                (android.bluetooth.BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing Bluetooth manager or adapter counts as disabled, so a tag user on a device
        // without Bluetooth gets the warning.
        return bm != null && bm.getAdapter() != null && bm.getAdapter().isEnabled();
    }

    /**
     * Writes the network environment into the drive data if it changed since the last check,
     * or always when forced.
     */
    public void checkNetworkEnvironmentNow(boolean force) {
        Context context = env.getContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without any one of the three services the check ends early, and lastEnvironment stays as
        // it was.
        if (tm == null || wm == null || cm == null) {
            return;
        }
        // LinkedHashMap keeps the order getAllNetworks returned; networks whose capabilities come
        // back null are left out.
        Map<Network, NetworkCapabilities> capabilities = new LinkedHashMap<>();
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null) {
                capabilities.put(network, caps);
            }
        }
        NetworkEnvironment current = NetworkEnvironment.getInstance(tm, wm, capabilities);
        // Comparing and storing under one lock makes the pair atomic, so two concurrent calls
        // seeing the same environment lead to a single write. The write itself happens outside the
        // lock.
        synchronized (this) {
            // With force, an unchanged environment is written again and still becomes
            // lastEnvironment.
            if (!force && current.equals(lastEnvironment)) {
                return;
            }
            lastEnvironment = current;
        }
        TupleWriter.write(current);
    }
}
