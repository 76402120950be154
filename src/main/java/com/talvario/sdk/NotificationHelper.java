package com.talvario.sdk;

import android.app.PendingIntent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows push messages as notifications; the app supplies it.
 */
public interface NotificationHelper {
    /**
     * @param contentIntent what a tap opens; null for the app's default
     */
    void postNotification(@NonNull PushMessage message, @Nullable PendingIntent contentIntent);
}
