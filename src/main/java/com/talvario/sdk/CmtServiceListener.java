/*
 * Builds the service notification for each ServiceState and reposts it when the state changes,
 * under the id the service used for startForeground. Subclasses supply the notification, its id
 * and the channel texts. getNotificationBuilder gives them a builder on that channel, creating the
 * channel first when needed. The fleet variant is chosen on each call from AppConfiguration, so it
 * follows the configuration at the moment of each change.
 */
package com.talvario.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvario.sdk.types.ServiceState;

/**
 * The app's side of the service: it builds the service notification for each state and is told
 * when the state changes. State changes arrive on the main thread and update the notification.
 */
public abstract class CmtServiceListener {
    protected final CmtService cmtService;
    /**
     * Volatile because it is written on each state change and may be read from other threads.
     */
    @Nullable private volatile ServiceState serviceState;

    public CmtServiceListener(CmtService service) {
        this.cmtService = service;
    }

    /** The last state delivered, or null before the first one. */
    @Nullable
    public ServiceState getServiceState() {
        return serviceState;
    }

    public void onStateChanged(@NonNull ServiceState state) {
        CLog.i("CmtServiceListener", "onStateChanged " + serviceState + "->" + state);
        // Recorded before the notification is built, so getServiceState already returns the new
        // state inside getNotification.
        serviceState = state;
        Notification notification = AppConfiguration.getConfiguration(cmtService).isFleetUser()
                ? getFleetNotification(state) : getNotification(state);
        try {
            NotificationManagerCompat.from(cmtService).notify(getNotificationId(), notification);
        } catch (SecurityException e) {
            CLog.w("CmtServiceListener", "notification not permitted", e);
        }
    }

    @NonNull
    public abstract Notification getNotification(@NonNull ServiceState state);

    /** The notification shown to fleet users; the regular one unless overridden. */
    @NonNull
    public Notification getFleetNotification(@NonNull ServiceState state) {
        return getNotification(state);
    }

    /** A nonzero id that stays the same for the life of the service. */
    public abstract int getNotificationId();

    @NonNull
    public abstract String getNotificationChannelId(@NonNull Context context);

    @NonNull
    public abstract CharSequence getNotificationChannelName(@NonNull Context context);

    @NonNull
    public abstract String getNotificationChannelDescription(@NonNull Context context);

    /**
     * A builder for the service notification on the listener's channel, which is created (low
     * importance) if missing.
     */
    @NonNull
    protected NotificationCompat.Builder getNotificationBuilder() {
        String channelId = getNotificationChannelId(cmtService);
        // Channels exist only from Android 8.0 (API 26); earlier versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) cmtService.getSystemService(Context.NOTIFICATION_SERVICE);
            // An existing channel is left as it is, which keeps any changes the user made to it.
            if (nm.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        getNotificationChannelName(cmtService), NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(getNotificationChannelDescription(cmtService));
                nm.createNotificationChannel(channel);
            }
        }
        return new NotificationCompat.Builder(cmtService, channelId)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW);
    }
}
