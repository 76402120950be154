/*
 * Holds the fixed identity of the device, app and library that log output stamps into lines and
 * markers. All fields are final and are set once by the constructor.
 */
package com.talvario.sdk.clog;

import androidx.annotation.NonNull;

/**
 * Identity of the device and build, written into every log line and marker.
 */
public class DeviceInfo {
    @NonNull public final String deviceId;
    @NonNull public final String appVersion;
    @NonNull public final String libraryVersion;
    @NonNull public final String osVersion;
    @NonNull public final String osBuildVersion;
    @NonNull public final String osType;
    /**
     * RawLineFormatter writes this into every open/close marker as pid.
     */
    public final int processId;

    public DeviceInfo(@NonNull String deviceId, @NonNull String appVersion, @NonNull String libraryVersion,
                      @NonNull String osVersion, @NonNull String osBuildVersion, @NonNull String osType,
                      int processId) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.libraryVersion = libraryVersion;
        this.osVersion = osVersion;
        this.osBuildVersion = osBuildVersion;
        this.osType = osType;
        this.processId = processId;
    }
}
