/*
 * Tracks whether the device counts as still, as a process-wide singleton. It combines the system's
 * device-idle broadcast, a one-shot WorkManager job that needs the device to be idle, and
 * not-still reports from elsewhere in the SDK. setStill accepts stillness only when the screen is
 * off, no service or trip is running and no activity transition is active. updateStillness then
 * holds off going still for five minutes after the last change, broadcasts each real change
 * locally with a boolean extra, and asks for the idle job again on each change to not-still. State
 * is read and written under the instance lock, while broadcasting and enqueueing happen outside
 * it.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;

import com.talvario.sdk.cms.types.UserActivityTransition;
import com.talvario.sdk.cms.types.UserActivityTransitionType;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;

import java.util.concurrent.TimeUnit;

/**
 * get builds the singleton from the application context, so the static field does not hold an
 * activity.
 */
@SuppressLint("StaticFieldLeak")
public class StillnessDetector {
    private static final String TAG="StillnessDetector";
    private static StillnessDetector instance;

    /**
     * Source of the latest stillness update. updateStillness stores it and logs at info level when
     * a no-change report comes from a different trigger than the last one.
     */
    public enum Trigger {
        IDLE,
        GEOFENCE,
        BLUETOOTH,
        LOCATION_PROVIDER,
        POWER,
        USER_PRESENT,
        NETWORK,
        TAG_DISCONNECT,
        BT_AUTO,
        APP_FG,
        SCREEN_ON,
        SCREEN_OFF,
        USER_ACTIVITY,
        SERVICE_LAUNCH
    }

    private final Context appContext;
    private final PowerStateMonitor screenMonitor;
    private final InternalConfiguration configuration;
    private final LocalBroadcastManager broadcastManager;

    /**
     * Written together with lastChangeTs and trigger in one synchronized block, so a reader
     * holding the lock sees a consistent triple.
     */
    private boolean still = false;
    /**
     * Zero means no update has been recorded yet, and updateStillness then skips the five-minute
     * hold.
     */
    private long lastChangeTs = 0;
    /**
     * Set to true when the idle job is enqueued and cleared only through setScheduled, so it stops
     * duplicate enqueues across not-still transitions.
     */
    private boolean scheduled = false;
    private Trigger trigger;
    private boolean userActivityActive = false;

    @VisibleForTesting
    public StillnessDetector(Context appContext, InternalConfiguration configuration, PowerStateMonitor screenMonitor, LocalBroadcastManager broadcastManager) {
        this.appContext = appContext;
        this.screenMonitor = screenMonitor;
        this.configuration = configuration;
        this.broadcastManager = broadcastManager;

        // The receiver acts only when the device enters idle mode. Leaving idle is ignored here,
        // and not-still must come from setNotStill.
        if (configuration.isStillnessDetectorEnabled()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
            appContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    if (pm.isDeviceIdleMode()) {
                        setStill();
                    }
                }
            }, filter);
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public static synchronized void setInstance(StillnessDetector detector) {
        instance = detector;
    }

    /**
     * Synchronized on the class, so concurrent first calls create exactly one detector. Later
     * calls ignore the context argument.
     */
    public synchronized static StillnessDetector get(Context c) {
        if (instance == null) {
            Context appContext = c.getApplicationContext();
            setInstance(new StillnessDetector(appContext,
                    InternalConfiguration.get(appContext),
                    new PowerStateMonitor(appContext),
                    LocalBroadcastManager.getInstance(appContext)));
        }
        return instance;
    }

    public synchronized boolean isUserActivityActive() {
        return userActivityActive;
    }

    public synchronized boolean isStill() {
        return still;
    }

    /**
     * @return null if already scheduled
     */
    public EnqueuedWorkRequest scheduleDeviceIdleWork() {
        // The flag is checked and set under the lock so that only one caller goes on to enqueue.
        // The WorkManager call itself runs unlocked.
        synchronized (this) {
            if (scheduled) {
                CLog.i(TAG, "already scheduled");
                return null;
            }
            scheduled = true;
        }
        CLog.i(TAG, "schedule device idle");
        OneTimeWorkRequest request = buildIdleWorkRequest();
        // Unique work named TAG with KEEP, so an already pending idle request is kept instead of
        // being replaced.
        Operation op = WorkManager.getInstance(appContext).enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request);
        return new EnqueuedWorkRequest(request.getId(), op);
    }

    public void setNotStill(@NonNull Trigger trigger) {
        updateStillness(false, trigger);
    }

    /**
     * The checks run in order. Only when all of them pass is stillness recorded with the IDLE
     * trigger. The rejected cases only log, and still is left unchanged.
     */
    public void setStill() {
        if (!configuration.isStillnessDetectorEnabled()) {
            CLog.di(TAG, "IdleJob", "setStill: stillness detector disabled");
            return;
        } else if (screenMonitor.isInteractive()) {
            CLog.di(TAG, "IdleJob", "reported idle, but screen on");
        } else if (CmtService.isRunning()) {
            CLog.di(TAG, "IdleJob", "reported idle, but service running");
        } else if (CmtService.isInDrive()) {
            CLog.di(TAG, "IdleJob", "reported idle, but trip active");
        } else if (isUserActivityActive()) {
            CLog.di(TAG, "IdleJob", "reported idle, but in driving transition");
        } else {
            updateStillness(true, Trigger.IDLE);
        }
    }

    /**
     * ENTER sets the flag. Any other transition type clears it.
     */
    public synchronized void onUserActivityTransition(@NonNull UserActivityTransition transition) {
        userActivityActive = transition.transitionType == UserActivityTransitionType.ENTER;
    }

    /**
     * Minimum time after the last change before becoming still is accepted.
     */
    @VisibleForTesting
    public static final long minStillInterval = TimeUnit.MINUTES.toMillis(5);

    /**
     * Snapshots the state under the lock, decides without it, then writes back under the lock. A
     * concurrent update between the two blocks can be overwritten.
     */
    @VisibleForTesting
    public void updateStillness(boolean b, @NonNull Trigger t) {

        if (!configuration.isStillnessDetectorEnabled()) {
            CLog.di(TAG, "set", "stillness detector disabled");
            return;
        }
        long now = Clock.now();

        boolean isStill;
        long stillChangeTime;
        Trigger previousTrigger;

        synchronized (this) {
            isStill = this.still;
            stillChangeTime = lastChangeTs;
            previousTrigger = this.trigger;
        }
        // A repeated report still refreshes the timestamp. Each not-still report therefore
        // restarts the hold: not-still at 0 and again at 4 min, then still at 6 min, gives 2 min <
        // 5 min, so it is skipped.
        if (isStill == b) {
            if (!t.equals(previousTrigger)) {
                CLog.i(TAG, "no change, remaining still=" + b + " trigger=" + t);
            } else {
                CLog.v(TAG, "no change, remaining still=" + b + " trigger=" + t);
            }
            synchronized (this) {
                trigger = t;
                lastChangeTs = now;
            }
            CLog.v(TAG, "no_change ts=" + lastChangeTs);
            return;
        }

        long charTime = now - stillChangeTime;
        CLog.v(TAG, "previousTs=" + stillChangeTime + " " + charTime + "<>" + minStillInterval);

        // Only going still is delayed. Going not-still always applies. A first-ever still with
        // lastChangeTs 0 is accepted at once.
        if (b && stillChangeTime != 0 && charTime < minStillInterval) {
            CLog.i(TAG, "skipping still for now, unstill " + ((charTime / 1000)) + "s ago");
            return;
        }

        CLog.i(TAG, "still=" + b + " trigger=" + t);

        synchronized (this) {
            still = b;
            lastChangeTs = now;
            trigger = t;
        }
        Intent intent = new Intent("com.talvario.ACTION_USER_ACTIVITY_STILL");
        intent.putExtra("com.talvario.EXTRA_USER_ACTIVITY_STILL", b);
        broadcastManager.sendBroadcast(intent);
        // Each change to not-still asks for idle work. scheduleDeviceIdleWork returns without
        // enqueueing while the scheduled flag is still set.
        if (!b) {
            scheduleDeviceIdleWork();
        }
    }

    public OneTimeWorkRequest buildIdleWorkRequest() {
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(PhoneIsIdleWorker.class);
        // The device-idle constraint makes WorkManager run PhoneIsIdleWorker only once the system
        // reports the device idle.
        return builder.addTag(TAG).setConstraints(new Constraints.Builder().setRequiresDeviceIdle(true).build()).build();
    }

    /**
     * Resets the flag that scheduleDeviceIdleWork checks. Until it is set to false, later
     * not-still changes enqueue nothing.
     */
    public void setScheduled(boolean b) {
        this.scheduled = b;
    }

 }
