/*
 * The app's subclass provides the listener. onCreate initializes the SDK, enters the foreground
 * with the notification for the initial state, and then creates the TelematicsManager. That
 * manager receives every start command, memory trim and the shutdown. Static flags let other SDK
 * code ask whether the service runs and whether a drive is in progress, without binding to it.
 */
package com.talvario.sdk;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceState;

/**
 * The telematics service. The app subclasses it to supply its listener (notification texts and
 * state callbacks); all work is done by the TelematicsManager it creates. It runs in the
 * foreground while it is up, and the drive state it keeps is process-wide.
 */
public abstract class CmtService extends Service {
    private static final String TAG = "CmtService";

    private static volatile boolean running = false;
    private static volatile boolean inDrive = false;
    @Nullable private static volatile DriveStartStopMethod startMethod = null;

    private CmtServiceListener listener;
    private TelematicsManager manager;

    /** The listener that shows this service's notification and receives its state changes. */
    public abstract CmtServiceListener createListener(CmtService service);

    @Override
    public void onCreate() {
        super.onCreate();
        Sdk.init(this, TAG, "service");
        CLog.i(TAG, "onCreate");
        listener = createListener(this);
        // Until the manager reports a state, the notification shows NO_AUTH or ACTIVE_IDLE,
        // depending on sign-in.
        ServiceState initial = UserManager.get(this).isAuthenticated() ? ServiceState.ACTIVE_IDLE : ServiceState.NO_AUTH;
        Notification notification = AppConfiguration.getConfiguration(this).isFleetUser()
                ? listener.getFleetNotification(initial) : listener.getNotification(initial);
        // CmtServiceListener.onStateChanged posts with the same id, so its updates replace this
        // foreground notification.
        startForeground(listener.getNotificationId(), notification);
        running = true;
        manager = TelematicsManager.create(this, listener);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        manager.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        CLog.i(TAG, "onDestroy");
        // Cleared before the manager shuts down, so isRunning reports false while shutdown runs.
        running = false;
        manager.shutdown();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        manager.onTrimMemory(level);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean isRunning() {
        return running;
    }

    public static boolean isInDrive() {
        return inDrive;
    }

    /** How the current drive started, or null when no drive is recorded. */
    @Nullable
    public static DriveStartStopMethod getStartMethod() {
        return startMethod;
    }

    public static void setDriveStarted(@NonNull DriveStartStopMethod method) {
        // The method is written before inDrive and both fields are volatile, so a thread that
        // reads isInDrive() true and then calls getStartMethod() sees the method.
        startMethod = method;
        inDrive = true;
    }

    public static void setDriveStopped() {
        startMethod = null;
        inDrive = false;
    }
}
