package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.types.MessageUUID;

/**
 * Handles taps on and dismissals of SDK notifications. It records the matching device event, and
 * for an open it starts either a browser or the configured activity.
 */
public class PushNotificationActionReceiver extends BroadcastReceiver {

    public static final String TARGET_URL_KEY = "TARGET_URL_KEY";
    public static final String BUNDLE_EXTRA_KEY = "BUNDLE_EXTRA_KEY";
    public static final String ACTION_PUSH_NOTIFICATION_OPENED = "com.talvario.action.PUSH_NOTIFICATION_OPENED";
    public static final String ACTION_PUSH_NOTIFICATION_DISMISSED = "com.talvario.action.PUSH_NOTIFICATION_DISMISSED";

    private static final String TAG = "PushNotiActionRcvr";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before the SDK is initialized nothing is recorded or launched.
        if (!Sdk.isInitialized()) {
            Log.w(TAG, "SDK is not initialized");
            return;
        }

        Context appContext = context.getApplicationContext();
        CLog.v(TAG, "on receive");

        // record this action (PUSH_NOTIFICATION_OPENED or PUSH_NOTIFICATION_DISMISSED)
        MessageUUID messageUUID = MessageUUID.newInstance(intent);
        if (messageUUID == null) {
            CLog.v(TAG, "Intent did not include a messageUUID");
        } else {
            String action = intent.getAction();
            DeviceEvent deviceEvent;
            // Any action other than DISMISSED is recorded as an open.
            if (action.equals(ACTION_PUSH_NOTIFICATION_DISMISSED)) {
                deviceEvent = DeviceEvent.PUSH_NOTIFICATION_DISMISSED;
            } else {
                deviceEvent = DeviceEvent.PUSH_NOTIFICATION_OPENED;
            }
            CoreEnv coreEnv = new DefaultCoreEnv(appContext);

            coreEnv.getEventsManager().record(messageUUID.createDeviceEventTuple(deviceEvent));
        }


        // A dismissal stops here whether or not a MessageUUID was present.
        if (intent.getAction().equals(ACTION_PUSH_NOTIFICATION_DISMISSED)) {
            // recording the event is enough, no need to start an Activity
            return;
        }

        // A target URL takes precedence over the configured activity and its bundle extras.
        if (intent.hasExtra(TARGET_URL_KEY)) {
            // just launch the browser if we have a url
            String targetUrl = intent.getStringExtra(TARGET_URL_KEY);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl));
            // required since we are using appContext instead of context
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(browserIntent);
        } else {
            // retrieve an activity in this application
            ComponentName componentName = InternalConfiguration.get(appContext).getComponentName(AppConfiguration.pushNotificationActivityKey);
            CLog.d(TAG, componentName.toString());

            Intent part = new Intent();
            part.setComponent(componentName);

            // if there are extras attached to the intent, attach it to our part
            Bundle bundle = intent.getBundleExtra(BUNDLE_EXTRA_KEY);
            if (bundle != null) {
                part.putExtras(bundle);
            }

            // build the stack
            TaskStackBuilder builder = TaskStackBuilder.create(appContext);
            // Adds the activity's declared parent activities beneath it, so Back from the opened
            // screen returns into the app.
            builder.addNextIntentWithParentStack(part);

            // start activities in the builder
            builder.startActivities();
        }
    }

}
