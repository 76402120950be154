package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.types.MessageUUID;
import com.talvario.sdk.util.GsonHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Receives FCM messages. Each message is first offered to RemoteActionDispatcher as an SDK action.
 * Only when no handler takes it does it become a PushMessage, posted through the subclass's
 * NotificationHelper.
 */
public abstract class PushMessageIntentService extends FirebaseMessagingService {

    public static final String TAG = "PushMessageIntentService";

    public NotificationHelper notificationHelper;

    public PushMessageIntentService() {
        super();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        CLog.i(TAG, String.format("Received new push notification message: collapse key: %1$s, data: %2$s",
                remoteMessage.getCollapseKey(), remoteMessage.getData()));

        CoreEnv env = new DefaultCoreEnv(getApplicationContext());

        RemoteAction action = toRemoteAction(remoteMessage);
        // processAction is true only when a handler is registered for the name and the action was
        // queued. Such a message is consumed and never shown as a notification.
        boolean processedCmtAction = action != null && RemoteActionDispatcher.get(env).processAction(action);
        if (processedCmtAction) {
            // don't need to do anything else for a Cmt action message, it's handled already
            return;
        }

        Map<String,String> data = remoteMessage.getData();
        String collapseKey = remoteMessage.getCollapseKey();
        String targetView = data.get("target_view");
        String targetUrl = data.get("target_url");
        String customText = data.get("custom_text");

        for (String key : data.keySet()) {
            CLog.v(TAG, key + " -> " + data.get(key));
        }

        // A message with no collapse key, no target_view and no custom_text has nothing to
        // display, so it is dropped after logging.
        if (collapseKey == null && targetView == null && customText == null) {
            CLog.w(TAG, "unexpected message: collapseKey=" + collapseKey + " targetView=" + targetView + " customText= message=" + remoteMessage);
            return;
        }

        // Created on the first displayable message and reused by this service instance afterwards.
        if (notificationHelper == null) {
            notificationHelper = getNotificationHelper(this);
        }

        // -1 is used when target_friend_id is absent or is not an integer.
        int targetFriendId = getIntArgument(data, "target_friend_id", -1);

        MessageUUID messageUUID = MessageUUID.newInstance(data, env.getConfiguration().getDeviceID(), Long.valueOf(env.getUserManager().getUserID()));
        PushMessage msg = new PushMessage(getTargetView(targetView), targetUrl, customText, targetFriendId, 0, messageUUID);

        CLog.v(TAG, "targetView=" + targetView + " targetUrl=" + targetUrl + " customText=" + customText);

        // The collapse key picks the notification id first; target_view is consulted only when the
        // key matches none of these. NEW_RESULTS also enqueues a results fetch before the
        // notification is posted.
        if ("NEW_FRIEND_REQUESTS".equals(collapseKey)) {
            msg.noteId = PushMessage.NOTE_ID_FRIEND_REQUESTS;
        } else if ("NEW_FRIENDS".equals(collapseKey)) {
            msg.noteId = PushMessage.NOTE_ID_NEW_FRIENDS;
        } else if ("NEW_RESULTS".equals(collapseKey)) {
            msg.noteId = PushMessage.NOTE_ID_NEW_RESULTS;
            FetchNewResultsWorker.enqueue(this);
        } else if (targetView != null && targetView.equals("ACHIEVEMENTS")) {
            msg.noteId = PushMessage.NOTE_ID_NEW_ACHIEVEMENTS;
        } else if (targetView != null && targetView.equals("FBCONNECT")) {
            msg.noteId = PushMessage.NOTE_ID_FB_CONNECT;
        } else if (targetView == null && customText == null) {
            CLog.w(TAG, "Received a push with content that this app does not know how to handle: targetView=" + targetView + " targetUrl=" + targetUrl + " customText=" + customText);
            return;
        }

        CLog.v(TAG, "msg=" + msg);
        // we received a notification: record this event, no need to do so asynchronously
        RemoteActionDispatcher.get(env).processAction(RemoteAction.make(RemoteActionDispatcher.RECORD_NOTIFICATION_RECEIVED_EVENT, remoteMessage.getData()));

        // Posted after the received event was queued, so recording does not wait on the
        // notification.
        notificationHelper.postNotification(msg, null);
    }

    /**
     * Retrieve the argument with `name` from the message data.
     * @param data The data passed to the receiver
     * @param name The name of the argument to search for
     * @param defaultValue Returns this as default value in case it can't find or parse the argument
     * @return The int representation of that argument, or the fallback in case it cannot be found
     */
    public int getIntArgument(Map<String,String> data, String name, int defaultValue) {
        // defaultValue is returned both for a missing key and for a value that does not parse,
        // e.g. "abc", "" or "1.5".
        int retVal = defaultValue;
        if (data.containsKey(name)) {
            try {
                retVal =Integer.parseInt(data.get(name));
            } catch (NumberFormatException e) {
                CLog.w(TAG, "Failed to parse " + name);
            }
        }
        return retVal;
    }

    /**
     * An instance of NotificationHelper will handle showing the notification for incoming notifications
     * @param receiver It might be useful to reference the receiver
     * @return a notification helper instance
     */
    public abstract NotificationHelper getNotificationHelper(Context receiver);

    public abstract String getTargetView(String targetView);

    public static final String COMMAND_NAME_KEY = "name";
    public static final String DATA_KEY = "cmt_command";

    // converts a RemoteMessage received from FCM into an Action, or null if no Action was encoded
    public static RemoteAction toRemoteAction(RemoteMessage msg) {
        RemoteAction action = null;

        Map<String, String> data = msg.getData();
        if (data.containsKey(DATA_KEY)) {
            String cmdJson = data.get(DATA_KEY);
            JsonObject obj = GsonHelper.getGson().fromJson(cmdJson, JsonObject.class);
            if (obj.get(COMMAND_NAME_KEY) != null) {
                action = RemoteAction.make(obj.get(COMMAND_NAME_KEY).getAsString(), msg.getData());
            }
        } else if (msg.getCollapseKey() != null) {
            action = RemoteAction.make(msg.getCollapseKey(), msg.getData());
        }

        return action;
    }

    /**
     *
     * @param msg the RemoteMessage delivered to the app
     * @return true if the message was handled as a Cmt Action, false otherwise
     */
    public boolean processCmtActionFromMessage(RemoteMessage msg) {
        // Same routing as the start of onMessageReceived, without the notification fallback.
        CoreEnv env = new DefaultCoreEnv(getApplicationContext());

        RemoteAction action = toRemoteAction(msg);

        return action != null && RemoteActionDispatcher.get(env).processAction(action);
    }
}
