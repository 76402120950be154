/*
 * Keeps a timed standby mode whose only persistent state is an end time in shared preferences;
 * while that key is present, standby is on. setStandbyMinutes writes or removes the time, shows or
 * cancels the STANDBY_MODE notification, records a device event, and sets or clears an RTC alarm
 * that broadcasts ACTION_STANDBY_MODE_ENDED to StandbyModeReceiver. endStandby clears the same
 * state and records an automatic exit. Both end with a local ACTION_NOTIFY_LISTENER broadcast. The
 * constructor turns standby off when the end time is more than 10 seconds past.
 */
package com.talvario.sdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.StartStopTuple;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.Sp;

import java.util.HashMap;
import java.util.Map;

public class StandbyModeManager {

    private static final String LOG_TAG = "StandbyModeManager";

    private static StandbyModeManager instance;
    private final CoreEnv env;
    private final ServiceNotificationController serviceNotificationController;

    public StandbyModeManager(@NonNull CoreEnv env, ServiceNotificationController serviceNotificationController) {
        this.env = env;
        this.serviceNotificationController = serviceNotificationController;

        long endTime = getStandbyEndTime();
        long now = System.currentTimeMillis();
        // Allows 10 s of slack. With endTime 1,000,000 and now 1,011,000, now - 10,000 gives
        // 1,001,000, which is past endTime, so standby is switched off here.
        if (endTime > 0 && now - 10000L > endTime) {
            CLog.w(LOG_TAG, "Missed our wakeup alarm was=" + endTime + " now=" + now);
            setStandbyMinutes(0);
        }
    }

    private void scheduleAlarm(long endTime) {
        AlarmManager am = (AlarmManager)env.getContext().getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            CLog.e(LOG_TAG, "Alarm manager does not exist");
        } else {
            Intent i = new Intent(env.getContext(), StandbyModeReceiver.class);
            i.setAction("com.talvario.action.ACTION_STANDBY_MODE_ENDED");
            // The same intent and request code 0 are used each time, so FLAG_CANCEL_CURRENT
            // replaces any earlier PendingIntent and am.cancel removes an alarm already set for
            // it. Android 12 (S) and later require an explicit mutability flag.
            int flags = PendingIntent.FLAG_CANCEL_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_MUTABLE;
            }
            PendingIntent pi = PendingIntent.getBroadcast(env.getContext(), 0, i, flags);

            am.cancel(pi);
            if (endTime > 0) {
                CLog.i(LOG_TAG, "setAlarm for " + endTime);
                // RTC does not wake the device, so the alarm is delivered at the end time or when
                // the device next wakes.
                am.set(AlarmManager.RTC, endTime, pi);
            } else {
                CLog.i(LOG_TAG, "cleared alarm (if one existed)");
            }
        }
    }

    /**
     * Lazily builds the shared instance on the first call, after Sdk.throwIfNotInitialized. The
     * method is synchronized so concurrent callers get one instance.
     */
    public static synchronized StandbyModeManager get(@NonNull Context c) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new StandbyModeManager(new DefaultCoreEnv(c), ServiceNotificationController.get(c));
        }
        return instance;
    }

    public void endStandby() {
        long now = System.currentTimeMillis();
        long endTime = env.getSp().getLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", 0);
        CLog.i(LOG_TAG, "exiting standby mode at " + now + ", supposed to exit at " + endTime);

        // An end time of 0 means the key was missing; the state is still cleared and the event
        // recorded.
        if (endTime == 0) {
            CLog.w(LOG_TAG, "recordExit: did not think we were in standby mode");
        }
        env.getSp().edit().remove("com.talvario.drivewell.PREF_STANDBY_END_TIME").apply();

        env.getEventsManager().record(createDeviceEvent(DeviceEvent.STANDBY_OFF, "automatic", null));

        // Unlike setStandbyMinutes(0), this leaves the alarm and BgTripReceiver untouched.
        serviceNotificationController.cancel(ServiceNotificationType.STANDBY_MODE);
        env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));
    }

    public long getStandbyEndTime() {
        return Sp.get().getLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", 0);
    }

    /**
    * Whether the standby mode is enabled or not
    *
    * @return True if standby mode is running {@link #setStandbyMinutes(int)} {@link #getStandbyEndTime()}
    */
    public boolean isInStandby() {
        return Sp.get().contains("com.talvario.drivewell.PREF_STANDBY_END_TIME");
    }

    /**
     * Sets the standby mode on (minutes > 0) or off (minutes <= 0). If a trip is active with a phone-only drive
     * detector, and standby is turned on then the current trip will end.
     *
     * @param minutes standby duration in minutes
     * @see #isInStandby()
     * @see #getStandbyEndTime()
     */
    public void setStandbyMinutes(int minutes) {
        CLog.i(LOG_TAG, "setStandbyMinutes duration=" + minutes);
        DeviceEventTuple ev = null;
        if (minutes > 0) {
            // Multiplying by 60000L keeps the product in long range; 30 minutes gives now +
            // 1,800,000 ms.
            long endTime = Clock.now() + minutes * 60000L;
            env.getSp().edit().putLong("com.talvario.drivewell.PREF_STANDBY_END_TIME", endTime).apply();

            serviceNotificationController.display(ServiceNotificationType.STANDBY_MODE, minutes);
            scheduleAlarm(endTime);

            // Only a trip under the PHONE_ONLY detector is ended, by a local broadcast of a
            // STANDBY stop tuple. With other detectors the trip keeps going and the manager only
            // logs a warning.
            boolean isInDrive = CmtService.isInDrive();
            if (isInDrive) {
                DriveDetectorType ddt = env.getConfiguration().getActiveDriveDetector();
                if (ddt == DriveDetectorType.PHONE_ONLY) {
                    StartStopTuple st = StartStopTuple.getStop(DriveStartStopMethod.STANDBY);
                    Intent i = new Intent("com.talvario.action.START_STOP_CHANGE");
                    i.putExtra("com.talvario.extra.START_STOP_CHANGE", st);
                    env.getLocalBroadcastManager().sendBroadcast(i);
                } else {
                    CLog.w(LOG_TAG, "setStandbyMinutes not ending trip because " + ddt + " drive detector");
                }
            }
            ev = createDeviceEvent(DeviceEvent.STANDBY_ON, "manual", endTime);
        } else {
            // A STANDBY_OFF event is recorded only if standby was on, but the notification and the
            // alarm are cleared in every case.
            if (env.getSp().contains("com.talvario.drivewell.PREF_STANDBY_END_TIME")) {
                env.getSp().edit().remove("com.talvario.drivewell.PREF_STANDBY_END_TIME").apply();
                ev = createDeviceEvent(DeviceEvent.STANDBY_OFF, "manual", null);
            }
            serviceNotificationController.cancel(ServiceNotificationType.STANDBY_MODE);
            scheduleAlarm(0);
        }

        if (ev != null) {
            env.getEventsManager().record(ev);
        }

        // enable or disable the bg trip receiver if necessary
        BgTripReceiver.bootstrap(LOG_TAG, env.getContext());

        env.getLocalBroadcastManager().sendBroadcast(new Intent("com.talvario.action.ACTION_NOTIFY_LISTENER"));

    }

    /**
     * Builds the event data from method plus end_ts when given. For example, (STANDBY_ON,
     * "manual", 1800000) gives {method=manual, end_ts=1800000}.
     */
    @VisibleForTesting
    public DeviceEventTuple createDeviceEvent(@NonNull DeviceEvent type,
                                       @NonNull String method,
                                       Long endTS) {
        Map<String, Object> data = new HashMap<>();
        data.put("method", method);
        if (endTS != null) {
            data.put("end_ts", endTS);
        }
        return new DeviceEventTuple(type, data);
    }

    /**
     * Clears only the alarm; the stored end time, and so isInStandby, is left as it is.
     */
    public void deregisterDevice() {
        CLog.d(LOG_TAG, "deregisterDevice");
        scheduleAlarm(0);
    }

}
