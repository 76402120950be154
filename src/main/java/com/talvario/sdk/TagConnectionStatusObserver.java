package com.talvario.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.TagConnectionStatus;
import com.talvario.sdk.util.ConcurrentUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Tracks the connection status of the tag and its MAC address.
 */
public class TagConnectionStatusObserver {

    private static final String CM_LOG = "TagConnectionStatusObserver";

    private final Handler handler;
    private final BehaviorSubject<TagConnectionStatus> statusSubject = BehaviorSubject.create();
    private final BehaviorSubject<String> tagMacSubject = BehaviorSubject.create();

    /**
     * Cache how we're currently connected
     */
    private TagConnectionStatus currentStatus;
    private Runnable watchdog = new Runnable() {
        @Override
        public void run() {
            // Each firing steps one level down: CONNECTED goes to POOR_CONNECTION, and anything
            // else goes to DISCONNECTED. POOR_CONNECTION re-arms the watchdog, so a tag that goes
            // silent while CONNECTED reaches DISCONNECTED after two periods, 42 seconds.
            synchronized (TagConnectionStatusObserver.peekInstance()) {
                CLog.w(CM_LOG, "watchdog went off in state " + currentStatus);
                TagConnectionStatus newStatus = currentStatus == TagConnectionStatus.POOR_CONNECTION ? TagConnectionStatus.DISCONNECTED : TagConnectionStatus.POOR_CONNECTION;
                updateStatus(newStatus);
            }
        }
    };

    private static TagConnectionStatusObserver instance;


    /**
     * Lazily creates the singleton under the class lock. The SDK must be initialized before the
     * first call.
     */
    public static TagConnectionStatusObserver get() {
        synchronized (TagConnectionStatusObserver.class) {
            if (instance == null) {
                Sdk.throwIfNotInitialized();
                instance = new TagConnectionStatusObserver();
            }
            return instance;
        }
    }

    /**
     * Returns null until get() has run.
     */
    public static TagConnectionStatusObserver peekInstance() {
        return instance;
    }

    /**
     * The handler is built before the first updateStatus call, which needs it to clear the
     * watchdog. Starting in DISCONNECTED gives the status subject a value, so getStatus() is
     * non-null from construction, and no watchdog is armed.
     */
    public TagConnectionStatusObserver() {
        HandlerThread thread = new ConcurrentUtils.MonitoredHandlerThread("TagConnectionStatusObserver", false);
        thread.start();
        Looper looper = thread.getLooper();
        handler = new Handler(looper);


        // start in disconnected state
        updateStatus(TagConnectionStatus.DISCONNECTED);
    }

    /**
     * Runs its timer steps even when the status is unchanged, so a repeated call restarts the
     * watchdog window. Subscribers only see real changes.
     */
    private synchronized void updateStatus(TagConnectionStatus newStatus) {
        if (newStatus != currentStatus) {
            CLog.i(CM_LOG, "tag_connection_status state_changed " + currentStatus + " -> " + newStatus);
            currentStatus = newStatus;
            statusSubject.onNext(currentStatus);
        }

        // Disarms the watchdog unconditionally
        handler.removeCallbacks(watchdog);

        // In any state but "disconnected", re-arms the watchdog.  For received data and active connections,
        // "normal" updates should come in before the watchdog goes off.
        if (newStatus != TagConnectionStatus.DISCONNECTED) {
            // 3 * 7 * 1000 = 21000 ms, a 21 second window for the next update.
            handler.postDelayed(watchdog, 3 * 7 * 1000); // milliseconds
        }
    }

    /**
     * If currently in the given state, will re-arm the fallback watchdog.
     * If not in the given state, will not re-arm the watchdog
     *
     * @param state the expected current state
     * @return whether the watchdog was re-armed
     */
    private synchronized boolean rearmWatchdog(TagConnectionStatus state) {
        if (state == currentStatus) {
            handler.removeCallbacks(watchdog);
            handler.postDelayed(watchdog, 3 * 7 * 1000); // milliseconds
            return true;
        } else {
            return false;
        }
    }

    /**
     * @return the current status
     */
    public TagConnectionStatus getStatus() {
        // Reads the subject rather than currentStatus, so no lock is taken.
        return statusSubject.getValue();
    }

    /**
     * @return the current tag's mac address
     */

    public String getTagMacAddress() {
        // Null until onConnecting or onSensed has supplied an address.
        return tagMacSubject.getValue();
    }

    public void onConnected() {
        CLog.v(CM_LOG, "onConnected");
        updateStatus(TagConnectionStatus.CONNECTED);
    }

    /**
     * From any state but CONNECTED, including DISCONNECTED, this moves to POOR_CONNECTION.
     */
    public void onConnecting(@NonNull String macAddress) {
        CLog.v(CM_LOG, "onConnecting");

        // Only a new address is emitted, so repeated calls don't re-notify MAC subscribers.
        if (!macAddress.equals(tagMacSubject.getValue())) {
            CLog.i(CM_LOG, "onConnecting " + tagMacSubject.getValue() + "->" + macAddress);
            tagMacSubject.onNext(macAddress);
        }
        // if we're already connected, this re-arms the watchdog
        if (!rearmWatchdog(TagConnectionStatus.CONNECTED)) {
            // not connected yet
            updateStatus(TagConnectionStatus.POOR_CONNECTION);
        }
    }

    public void onDataReceived() {
        // if we're in connected, or a partial connected, this will move the time up.
        // when we're in disconnected, will take no action.
        rearmWatchdog(TagConnectionStatus.CONNECTED);
        rearmWatchdog(TagConnectionStatus.POOR_CONNECTION);
    }

    public void onDisconnected() {
        CLog.v(CM_LOG, "onDisconnected");
        updateStatus(TagConnectionStatus.DISCONNECTED);
    }

    public void onDisconnecting() {
        CLog.v(CM_LOG, "onDisconnecting");
        synchronized (this) {
            // A disconnecting event never lifts DISCONNECTED up to POOR_CONNECTION.
            if (currentStatus == TagConnectionStatus.DISCONNECTED) {
                // ignore
                return;
            }
        }

        updateStatus(TagConnectionStatus.POOR_CONNECTION);
    }

    /**
     * Called upon BT-sensing an advertising tag, which indicates we are in RF range
     *
     * @param macAddress the sensed advertising tag's MAC address
     */
    public void onSensed(@NonNull String macAddress) {
        CLog.v(CM_LOG, "onSensed " + macAddress);

        synchronized (this) {
            if (currentStatus != TagConnectionStatus.DISCONNECTED) {
                // ignore since we're already within some variant of connected
                return;
            }
        }

        if (!macAddress.equals(tagMacSubject.getValue())) {
            tagMacSubject.onNext(macAddress);
        }

        updateStatus(TagConnectionStatus.POOR_CONNECTION);
    }

    public void subscribe(@NonNull Observer<TagConnectionStatus> observer) {
        // BehaviorSubject hands a new observer the latest status first. Delivery is on the main
        // thread.
        statusSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void subscribeToTagMacAddress(@NonNull Observer<String> observer) {
        tagMacSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
