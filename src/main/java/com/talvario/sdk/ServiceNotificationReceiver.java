/*
 * Turns broadcasts into status-bar warnings. onReceive reads a ServiceNotificationType, an
 * optional int code and a display flag from the extras, then posts or cancels the matching
 * notification. onReceive must run first, because it fills the context, configuration and
 * notificationManager fields that display and cancel read. A subclass supplies the text, channel,
 * icon, id and actions through getDescription, and the main screen intent through
 * getStartMainActivityIntent. getPendingIntent picks what a tap opens, and getNotificationId maps
 * each type to a fixed id that is used to cancel a warning and to spot one already showing.
 */
package com.talvario.sdk;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceNotificationType;
import com.talvario.sdk.util.PermissionUtils;

import java.util.List;

public abstract class ServiceNotificationReceiver extends BroadcastReceiver {
	public static final String TAG = "ServiceNotificationReceiver";

    /**
     * Fixed ids per warning type. getNotificationId returns 0 for any type without a case, and
     * cancel skips 0, so such types cannot be cancelled by type.
     */
    public final int GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID = 19030;
	public final int GPS_ENABLED_NOTIFICATION_ID = 19031;
	public final int GOOGLE_PLAY_ENABLED_NOTIFICATION_ID = 19032;
	public final int INACTIVE_BTLE_TAG_FOUND_ID = 19033;
	public final int BTLE_TAG_IMPACT_ALERT_ID = 19034;
    public final int BTLE_DISABLED_NOTIFICATION_ID = 19035;
	public final int GPS_ERROR_NOTIFICATION_ID = 19036;
    public final int PANIC_BUTTON_NOTIFICATION_ID = 19037;
	public final int GPS_PERMISSION_NOTIFICATION_ID = 19038;
	public final int SVR_NOTIFICATION_ID = 19039;
	public final int STANDBY_MODE_NOTIFICATION_ID = 19040;
	public final int ACCEL_ERROR_NOTIFICATION_ID = 19043;
	public final int GYRO_ERROR_NOTIFICATION_ID = 19044;
	public final int POWER_SAVE_MODE_ID = 19045;
	public final int LOW_BATTERY_MODE_ID = 19046;
	public final int BACKGROUND_RESTRICTED_ID = 19057;
	public final int ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID = 19058;
	public final int BLUETOOTH_PERMISSION_NOTIFICATION_ID = 19059;

	public static final String CMT_WARNING_CHANNEL = "CMT_WARNING_CHANNEL";

    public Context context;
    public Configuration configuration;
    public NotificationManagerCompat notificationManager;

    /**
     * Maps a type to its notification id; for example, PANIC_BUTTON gives 19037. Types with no
     * case fall to default and yield 0.
     */
    private int getNotificationId(ServiceNotificationType type) {
        int result = 0;
        switch (type) {
        case GPS_PERMISSION:
            result = GPS_PERMISSION_NOTIFICATION_ID;
            break;
        case GPS:
            result = GPS_ENABLED_NOTIFICATION_ID;
            break;
        case NETLOC:
            result = GOOGLE_LOCATION_ENABLED_NOTIFICATION_ID;
            break;
        case GOOGLE_PLAY_SERVICE:
            result = GOOGLE_PLAY_ENABLED_NOTIFICATION_ID;
            break;
        case BTLE_DISABLED:
            result = BTLE_DISABLED_NOTIFICATION_ID;
            break;
        case SUSPENDED_POWER_SAVE:
            result = POWER_SAVE_MODE_ID;
            break;
        case SUSPENDED_LOW_BATTERY:
            result = LOW_BATTERY_MODE_ID;
            break;
	    case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
	    	result = ACTIVITY_RECOGNITION_PERMISSION_NOTIFICATION_ID;
	    	break;
		case BACKGROUND_RESTRICTED:
			result = BACKGROUND_RESTRICTED_ID;
			break;
		case BTLE_TAG_IMPACT_ALERT:
			result = BTLE_TAG_IMPACT_ALERT_ID;
			break;
        case PANIC_BUTTON:
            result = PANIC_BUTTON_NOTIFICATION_ID;
            break;
		case STANDBY_MODE:
			result = STANDBY_MODE_NOTIFICATION_ID;
			break;
        case BLUETOOTH_PERMISSION_MISSING:
        	result = BLUETOOTH_PERMISSION_NOTIFICATION_ID;
        	break;
        default:
            break;
        }
        return result;
    }
    
    public void cancel(ServiceNotificationType type) {
        int id = getNotificationId(type);
        CLog.v(TAG, "cancelling "+type+" id="+id);

        // An id of 0 means the type has no mapping, so it is only logged.
        if (id > 0) {
            notificationManager.cancel(id);
        }
    }

    /**
     * code is passed unchanged to getDescription and is null when the broadcast carried no int
     * extra.
     */
    public void display(ServiceNotificationType type, Integer code) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// NETLOC warnings are dropped while PermissionUtils.canGpsBeUsed reports false.
		if (type == ServiceNotificationType.NETLOC) {
			if (!PermissionUtils.canGpsBeUsed(context)) {
				return;
			}
		}
		
		// && binds tighter than ||, so each suspended type is checked against CmtService.isRunning
		// on its own; either warning is skipped while the service runs.
		if ( type == ServiceNotificationType.SUSPENDED_POWER_SAVE && CmtService.isRunning() ||
				(type == ServiceNotificationType.SUSPENDED_LOW_BATTERY && CmtService.isRunning())) {
			CLog.i(TAG, "Not displaying "+type+" because service is running");
			return;
		}

        // A subclass may return null for a type or code; the warning is then only logged.
        final NotificationDesc ndata = getDescription(type, code);
        if (ndata == null) {
            CLog.i(TAG, "dropping display type=" + type + " code=" + code);
            return;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Scans the notifications this package is currently showing. A match on the id from
        // getNotificationId returns early, so a repeated broadcast does not post again. The
        // notification that gets posted uses ndata.id.
        StatusBarNotification[] activeNotifications = nm.getActiveNotifications();
        if (activeNotifications != null && activeNotifications.length > 0) {
            String packageName = context.getPackageName();
            int id = getNotificationId(type);
            for (StatusBarNotification notification : activeNotifications) {
                if (packageName.equals(notification.getPackageName())) {
                    if (notification.getId() == id) {
                        // already displayed
                        CLog.i(TAG, "Already displaying notification "+type);
                        return;
                    }
                }
            }
        }

        // create notification
        PendingIntent pendingIntent = getPendingIntent(type);
        // Big-text style lets long content expand past one line. setPriority(0) equals
        // NotificationCompat.PRIORITY_DEFAULT.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, ndata.channel);
        notification.setSmallIcon(ndata.icon)
				.setContentTitle(ndata.title)
				.setContentText(ndata.content)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(ndata.content))
				.setAutoCancel(ndata.isAutoCancel)
				.setPriority(0);
        // getPendingIntent may return null, and the notification then has no tap action.
        if (pendingIntent != null) {
            notification.setContentIntent(pendingIntent);
        }

        // actions is optional; a null list adds no buttons.
        List<NotificationCompat.Action> actions = ndata.actions;
        if (actions != null) {
            for(NotificationCompat.Action action : actions) {
                notification.addAction(action);
            }
        }

        CLog.i(TAG, "display type=" + type+" id="+ndata.id);
        // Posting with an id already in use replaces that notification.
        notificationManager.notify(ndata.id, notification.build());
    }

    public abstract NotificationDesc getDescription(ServiceNotificationType type, Integer code);

	public abstract Intent getStartMainActivityIntent();

	public Configuration getConfiguration() {
		return configuration;
	}
    
    public Context getContext() {
		return context;
	}
    
    /**
     * Value set a subclass returns from getDescription; actions may be filled after construction.
     * As an inner class, each instance is created through a receiver instance and holds a
     * reference to it.
     */
    public class NotificationDesc {
		public final String title;
		public final String content;
        public final String channel;
		public final int icon;
		public final boolean isAutoCancel;
		public final int id;
		public int priority = NotificationCompat.PRIORITY_DEFAULT;

		public List<NotificationCompat.Action> actions;

		public NotificationDesc(
				@NonNull  String title,
				@NonNull String content,
				@NonNull String channel,
				int icon,
				boolean isAutoCancel,
				int id){
			this.title = title;
			this.content = content;
            this.channel = channel;
			this.icon = icon;
			this.isAutoCancel = isAutoCancel;
			this.id = id;
		}
    }
    
    /**
     * Returns null for GPS_PERMISSION once full GPS permissions are held, and for
     * BACKGROUND_RESTRICTED below API 23. PANIC_BUTTON and types without a case open the main
     * activity intent.
     */
    public PendingIntent getPendingIntent(ServiceNotificationType reason) {
    	Intent intent = null;
    	switch (reason) {
    	case GPS:
    	case NETLOC:
			intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    		break;
		case GPS_PERMISSION:
			if (!PermissionUtils.hasFullGpsPermissions(getContext())) {
				intent = SleepySamsungHelper.get(context).getAppSettingsIntent();
			}
			break;
		case GOOGLE_PLAY_SERVICE:
    		Intent sendIntent = new Intent("android.intent.action.VIEW");    
			sendIntent.setData(Uri.parse("market://details?id=com.google.android.gms"));  
			intent = sendIntent;
    		break;
    	case BTLE_DISABLED:
			intent = new Intent(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    		break;
		case PANIC_BUTTON:
			intent = getStartMainActivityIntent();
			break;
		case SUSPENDED_POWER_SAVE:
			intent = SleepySamsungHelper.get(context).getBatterySettingsIntent();
			break;
		case SUSPENDED_LOW_BATTERY:
			intent = SleepySamsungHelper.get(context).getBatterySettingsIntent();
			break;
		case ACTIVITY_RECOGNITION_PERMISSION_MISSING:
            intent = SleepySamsungHelper.get(context).getAppSettingsIntent();
			break;
		case BACKGROUND_RESTRICTED:
			// ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS exists only from API 23 (M), so older
			// builds log an error and get no tap action.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
			} else {
				CLog.e(TAG, "Received BACKGROUND_RESTRICTED when Build version is " + Build.VERSION.SDK_INT);
			}
			break;
		default:
			intent = getStartMainActivityIntent();
    	}
		if (intent != null) {
			CLog.v(TAG, "set pending intent");
			// Every type uses request code 0, so types whose intents compare equal share one
			// PendingIntent, and FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE stops
			// the receiving app from altering the intent.
			return PendingIntent.getActivity(context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		} else {
			return null;
		}
    }

	/**
	 * Stores the application context rather than the receiver's context, so the fields and the
	 * PendingIntents built from them are not tied to this one delivery.
	 */
	@Override
    public void onReceive(Context context, Intent intent) {
		this.context = context.getApplicationContext();
		configuration = AppConfiguration.getConfiguration(this.context);
        notificationManager = NotificationManagerCompat.from(this.context);

        Bundle extras = intent.getExtras();

		CLog.v(TAG, "onReceive");
		ServiceNotificationType type = extras.getParcelable("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_TYPE");
		// code stays null unless the int extra is present; getInt alone could not show this, since
		// it returns 0 when the extra is missing.
		Integer code = null;
		if (extras.containsKey("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA")) {
			code = extras.getInt("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_INT_EXTRA");
		}
		// getBoolean returns false when the flag is absent, so a broadcast without it cancels.
		boolean display = extras.getBoolean("com.talvario.extra.EXTRA_WARNING_NOTIFICATION_DISPLAY");
		if (display) {
			display(type, code);
		} else {
			cancel(type);
		}
		CLog.v(TAG, "onReceive display="+display+" type="+type);
    }
}
