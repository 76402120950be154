/*
 * Summarises the app's notification permission as an "ON" or "OFF" string, optionally with
 * per-channel detail. The channel-aware constructor wraps each NotificationChannel in a
 * NotificationChannelPermissionState, but only when permission is granted; otherwise, and in the
 * simple constructor, channels is null. serviceListenerChannel is passed through unchanged by the
 * channel-aware constructor and is null in the simple one.
 */
package com.talvario.sdk.internal.types;

import android.app.NotificationChannel;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class NotificationPermissionState {

    @RequiresApi(26)
    public NotificationPermissionState(boolean permission, List<NotificationChannel> list,
                                       @Nullable String serviceListenerChannel) {
        // Stored as the string constants declared below rather than as a boolean.
        this.permission = permission ? PERMISSION_TRUE : PERMISSION_FALSE;
        // Channels are collected only when permission is granted, so each channel also receives
        // true as its fallback when its importance is unspecified.
        if (permission) {
            // Presized to the input list, which must be non-null when permission is true; an empty
            // list yields an empty, non-null channels list.
            this.channels = new ArrayList<>(list.size());
            for (NotificationChannel notificationChannel : list) {
                NotificationChannelPermissionState entry =
                        new NotificationChannelPermissionState(permission, notificationChannel);
                this.channels.add(entry);
            }
        } else {
            this.channels = null;
        }
        this.serviceListenerChannel = serviceListenerChannel;
    }

    /**
     * Needs no API 26 types, so it suits callers with no channel data; channels and
     * serviceListenerChannel stay null.
     */
    public NotificationPermissionState(boolean permission) {
        this.permission = permission ? PERMISSION_TRUE : PERMISSION_FALSE;
        this.channels = null;
        this.serviceListenerChannel = null;
    }

    @VisibleForTesting
    public static final String PERMISSION_TRUE = "ON";
    @VisibleForTesting
    public static final String PERMISSION_FALSE = "OFF";

    public final String permission;
    @Nullable public final List<NotificationChannelPermissionState> channels;
    @Nullable public final String serviceListenerChannel;

    @Override
    public String toString() {
        return "NotificationPermissionState [permission=" + permission +
                ", channels=" + channels +
                ", serviceListenerChannel=" + serviceListenerChannel +
                "]";
    }

}
