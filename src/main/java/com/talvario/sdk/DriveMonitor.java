/*
 * Thin wrapper that builds one ImpactManager from the service's environment, drive store, location
 * manager, anomaly checker and recording monitor, and forwards impact arrival, handler lookup and
 * shutdown to it.
 */
package com.talvario.sdk;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs the impact handling of the service: the first impact the phone or a tag reports starts the
 * ImpactManager's processing thread, which then takes the impacts from the monitor.
 */
class DriveMonitor {
    private final ImpactManager impactManager;

    DriveMonitor(@NonNull CoreEnv env, @NonNull DriveDb driveDb, @NonNull CmtLocationManager locationManager,
                 @NonNull AnomalyChecker anomalyChecker, @NonNull ImpactRecordingMonitor monitor) {
        impactManager = new ImpactManager(env, driveDb, locationManager, anomalyChecker, monitor);
    }

    /** The thread on which impact state changes; null before the first impact. */
    @Nullable
    public Handler getHandler() {
        return impactManager.getProcessorHandler();
    }

    /**
     * Called for each impact received; every call asks the ImpactManager to start its processor
     * handler.
     */
    public void onImpactReceived() {
        impactManager.startProcessorHandler();
    }

    /** Stops impact processing; alerts still queued are still sent. */
    public void release() {
        impactManager.stopProcessorHandler();
    }
}
