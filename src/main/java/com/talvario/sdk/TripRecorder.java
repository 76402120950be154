/*
 * A process-wide instance, made by get from the application context, relays two local broadcasts
 * to the event bus while started. start and stop register and unregister a single receiver under a
 * shared lock. mark writes a named step both to the log and, through TupleWriter, to the drive
 * data.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.TripListChange;

/**
 * Keeps the app's trip list in step with the drives recorded on the phone: while started, each
 * drive start and stop and each change of the local trip list is posted on the bus as
 * TripListChange.LOCAL. Steps of the drive detection are marked in the log and drive data.
 */
class TripRecorder {
    private static TripRecorder instance;

    private final Context context;
    private final Object lock;
    private boolean active = false;

    /**
     * Both actions produce the same TripListChange.LOCAL post; the action name reaches only the
     * log.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            CLog.v("TripRecorder", "trips changed: " + intent.getAction());
            BusProvider.getInstance().post(TripListChange.LOCAL);
        }
    };

    TripRecorder(@NonNull Model model, @NonNull Object lock) {
        this.context = model.getContext();
        this.lock = lock;
    }

    /**
     * Synchronized on the class, so two concurrent first calls still create one instance. Using
     * the application context keeps the instance from holding on to an activity.
     */
    static synchronized TripRecorder get(@NonNull Context context) {
        if (instance == null) {
            instance = new TripRecorder(new SimpleModel(context.getApplicationContext()), new Object());
        }
        return instance;
    }

    @NonNull
    Context getContext() {
        return context;
    }

    public void start() {
        synchronized (lock) {
            // The active flag makes a repeated start do nothing, so the receiver is never
            // registered twice.
            if (active) {
                return;
            }
            IntentFilter filter = new IntentFilter("com.talvario.action.RECORDING_STATE_CHANGE");
            filter.addAction("com.talvario.action.LOCAL_TRIP_LIST_CHANGED");
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
            active = true;
        }
    }

    public void stop() {
        synchronized (lock) {
            // A stop without a prior start does nothing, so stop may be called in any state.
            if (active) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                active = false;
            }
        }
    }

    public boolean isActive() {
        synchronized (lock) {
            return active;
        }
    }

    /** Marks a step of the drive detection. */
    public void mark(@NonNull String tag, @NonNull String what) {
        CLog.i(tag, "mark " + what);
        TupleWriter.writeMarker(context, what);
    }
}
