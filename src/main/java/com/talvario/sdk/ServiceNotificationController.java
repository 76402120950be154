/*
 * Sends show and clear requests for SDK warning notifications as explicit broadcasts to the
 * anomaly receiver named in AppConfiguration, from one instance per process. The in-memory shown
 * set lets show skip a warning already displayed, while display always sends and cancel removes
 * the type and sends a clear request. The set lives only in this field, so after a process restart
 * show sends again.
 */
package com.talvario.sdk;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.talvario.sdk.types.ServiceNotificationType;

import java.util.EnumSet;
import java.util.Set;

/**
 * Shows and clears the SDK's warning notifications through the app's ServiceNotificationReceiver
 * (the configured anomaly receiver), which builds them.
 */
@SuppressLint("StaticFieldLeak")
class ServiceNotificationController {
    private static ServiceNotificationController instance;
    private final Context context;
    /**
     * Types displayed and not cancelled in this process; updated even when no receiver is
     * configured and nothing is sent.
     */
    private final Set<ServiceNotificationType> shown = EnumSet.noneOf(ServiceNotificationType.class);

    private ServiceNotificationController(@NonNull Context context) {
        // Holds the application context where there is one, since the instance lives in a static
        // field.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static synchronized ServiceNotificationController get(@NonNull Context context) {
        if (instance == null) {
            instance = new ServiceNotificationController(context);
        }
        return instance;
    }

    /** Shows the warning; code is passed to the app (e.g. minutes of standby, -1 for none). */
    public synchronized void display(@NonNull ServiceNotificationType type, int code) {
        shown.add(type);
        send(type, code, true);
    }

    /** Shows the warning unless it is already shown. */
    public synchronized void show(@NonNull ServiceNotificationType type, int code) {
        if (!shown.contains(type)) {
            display(type, code);
        }
    }

    public synchronized void cancel(@NonNull ServiceNotificationType type) {
        shown.remove(type);
        send(type, -1, false);
    }

    private void send(ServiceNotificationType type, int code, boolean display) {
        // Read on every send, so a change of configured receiver applies to the next request.
        ComponentName receiver = AppConfiguration.getConfiguration(context).getAnomalyReceiver();
        if (receiver == null) {
            CLog.w("ServiceNotificationController", "no anomaly receiver for " + type);
            return;
        }
        Intent intent = new Intent("com.talvario.action.ACTION_WARNING_NOTIFICATION").setComponent(receiver);
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE", (android.os.Parcelable) type);
        // A negative code, such as the -1 that cancel passes, leaves the integer extra out
        // entirely.
        if (code >= 0) {
            intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA", code);
        }
        intent.putExtra("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY", display);
        context.sendBroadcast(intent);
    }
}
