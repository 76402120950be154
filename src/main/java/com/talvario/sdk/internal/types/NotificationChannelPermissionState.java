/*
 * Records a notification channel's id, name, importance and an allowed flag derived from that
 * importance, using the caller's app-level permission only when the importance is unspecified.
 */
package com.talvario.sdk.internal.types;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class NotificationChannelPermissionState {
    public final String id;
    public final String name;
    public final int importance;
    public final boolean permission;
    @Nullable public final Boolean hasUserSetPermission;

    @RequiresApi(26)
    public NotificationChannelPermissionState(boolean permission, NotificationChannel notificationChannel) {
        this.id = notificationChannel.getId();
        // getName returns a CharSequence that may be null; it is stored as a String or as null.
        this.name = notificationChannel.getName() == null ? null : notificationChannel.getName().toString();
        this.importance = notificationChannel.getImportance();
        // with IMPORTANCE_UNSPECIFIED (-1000) fall back on the supplied permission boolean
        if (importance == -1000) {
            this.permission = permission;
        } else {
            // Any importance other than NONE counts as allowed, so IMPORTANCE_LOW (2) gives true
            // and IMPORTANCE_NONE (0) gives false.
            this.permission = (importance != NotificationManager.IMPORTANCE_NONE);
        }
        // hasUserSetImportance exists only from Android 10 (Q); below that the field is null,
        // meaning unknown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.hasUserSetPermission = notificationChannel.hasUserSetImportance();
        } else {
            this.hasUserSetPermission = null;
        }
    }

    @Override
    public String toString() {
        return "NotificationChannelPermissionState [id=" + id +
                ", name=" + name +
                ", importance=" + importance +
                ", permission=" + permission +
                ", hasUserSetPermission=" + hasUserSetPermission +
                "]";
    }
}
