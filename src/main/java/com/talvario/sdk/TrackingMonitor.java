/*
 * Counts screen events only while a drive runs, and has ping write a marker carrying that count
 * and the gyroscope capability at most once a minute. onRecordingLevelChanged starts both the
 * count and the interval afresh.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;

import com.talvario.sdk.tuple.UITuple;

/**
 * Watches how the phone is handled during a drive: screen use is written into the drive data,
 * and a marker every minute shows the recording is alive.
 */
class TrackingMonitor {
    private final CoreEnv env;
    private final DeviceProfile.Capabilities capabilities;
    private long lastMarkerTs = 0;
    private int screenEvents = 0;

    TrackingMonitor(@NonNull CoreEnv env, @NonNull DeviceProfile.Capabilities capabilities) {
        this.env = env;
        this.capabilities = capabilities;
    }

    public void ping() {
        // While lastMarkerTs is 0, the first ping in a drive writes at once. After a marker at
        // time t, any ping before t + 60000 ms returns early.
        if (!CmtService.isInDrive() || Clock.now() - lastMarkerTs < 60_000L) {
            return;
        }
        lastMarkerTs = Clock.now();
        TupleWriter.writeMarker(env.getContext(), "tracking gyro=" + capabilities.gyroscope + " screen=" + screenEvents);
    }

    public void onScreenEvent() {
        if (CmtService.isInDrive()) {
            screenEvents++;
            TupleWriter.write(new UITuple(UITuple.UIEvent.SCREEN));
        }
    }

    public void onRecordingLevelChanged() {
        // Zeroing lastMarkerTs makes the next ping in a drive write right away.
        screenEvents = 0;
        lastMarkerTs = 0;
    }
}
