/*
 * Immutable request body built by one constructor that takes every field in declaration order. It
 * bundles push settings, permission states, the counts of pending uploads and logs, the device
 * description, the current non-start reasons and the device event list. pushToken and deviceEvents
 * may be null; the other fields carry no null annotation.
 */
package com.talvario.sdk.types;

import androidx.annotation.Nullable;

import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DeviceTuple;

import java.util.List;

/**
 * The device's settings and state, sent to the server with the device events recorded since the
 * last upload.
 */
public class DeviceSettingsRequest {
    @Nullable public final String pushToken;
    public final boolean pushNewResults;
    public final boolean pushFriendRequests;
    public final boolean pushNewBadge;
    public final NotificationPermissionState notificationPermission;
    public final boolean uploadWifiOnly;
    public final boolean hasGyroscope;
    public final String packageName;
    public final int pendingUploadCount;
    public final int pendingLogCount;
    public final DeviceTuple device;
    public final List<NonStartReasons> nonStartReasons;
    public final Device.LocationPermissionState locationPermission;
    public final String deviceIdentity;
    @Nullable public final List<DeviceEventTuple> deviceEvents;

    /**
     * Stores each argument as given; the lists are kept by reference, not copied, so changing them
     * after construction changes this request.
     */
    public DeviceSettingsRequest(@Nullable String pushToken, boolean pushNewResults, boolean pushFriendRequests,
                                 boolean pushNewBadge, NotificationPermissionState notificationPermission,
                                 boolean uploadWifiOnly, boolean hasGyroscope, String packageName,
                                 int pendingUploadCount, int pendingLogCount, DeviceTuple device,
                                 List<NonStartReasons> nonStartReasons,
                                 Device.LocationPermissionState locationPermission, String deviceIdentity,
                                 @Nullable List<DeviceEventTuple> deviceEvents) {
        this.pushToken = pushToken;
        this.pushNewResults = pushNewResults;
        this.pushFriendRequests = pushFriendRequests;
        this.pushNewBadge = pushNewBadge;
        this.notificationPermission = notificationPermission;
        this.uploadWifiOnly = uploadWifiOnly;
        this.hasGyroscope = hasGyroscope;
        this.packageName = packageName;
        this.pendingUploadCount = pendingUploadCount;
        this.pendingLogCount = pendingLogCount;
        this.device = device;
        this.nonStartReasons = nonStartReasons;
        this.locationPermission = locationPermission;
        this.deviceIdentity = deviceIdentity;
        this.deviceEvents = deviceEvents;
    }

    @Override
    public String toString() {
        // Shows only the non-start reasons, the location permission and the number of events, with
        // a null event list counted as 0.
        return "DeviceSettingsRequest{nonStartReasons=" + nonStartReasons + ", location=" + locationPermission
                + ", events=" + (deviceEvents == null ? 0 : deviceEvents.size()) + "}";
    }
}
