/*
 * Holds one push notification's target view, URL, text, friend id, note id and optional message
 * UUID, plus note-id constants. Only noteId and messageUUID can change after construction, and
 * toString leaves out messageUUID.
 */
package com.talvario.sdk;

import androidx.annotation.Nullable;

import com.talvario.sdk.types.MessageUUID;

public class PushMessage {

    public static final String NOTIFICATIION_OPEN_FB_DIALOG = "com.talvario.drivewell.NOTIFICATION_OPEN_FB_DIALOG";
    public static final String NOTIFICATION_TARGET_FRIEND_ID = "com.talvario.drivewell.NOTIFICATION_TARGET_FRIEND_ID";

    public final String targetView;
    public final String targetUrl;
    public final String customText;
    public final int targetFriendId;
    public int noteId;
    @Nullable
    public MessageUUID messageUUID;

    /**
     * messageUUID may be null; no argument is validated.
     */
    public PushMessage(String targetView, String targetUrl, String customText, int targetFriendId, int noteId, @Nullable MessageUUID messageUUID) {
        this.targetView = targetView;
        this.targetUrl = targetUrl;
        this.customText = customText;
        this.targetFriendId = targetFriendId;
        this.noteId = noteId;
        this.messageUUID = messageUUID;
    }

    @Override
    public String toString() {
        return "PushMessage [targetView=" + targetView + ", targetUrl=" + targetUrl + ", customText=" + customText
                + ", targetFriendId=" + targetFriendId + ", noteId=" + noteId + "]";
    }

    // informational notifications
    public static final int NOTE_ID_FRIEND_REQUESTS = 45012;
    public static final int NOTE_ID_FB_CONNECT = 45017;
    public static final int NOTE_ID_NEW_FRIENDS = 45014;
    public static final int NOTE_ID_NEW_RESULTS = 45015;
    public static final int NOTE_ID_NEW_ACHIEVEMENTS = 45016;

    /**
     * Holds four of the five informational note ids above; NOTE_ID_FB_CONNECT is left out, so a
     * membership check against this array excludes it.
     */
    public static final int[] INFO_NOTE_LIST = new int[] {
            NOTE_ID_FRIEND_REQUESTS,
            NOTE_ID_NEW_FRIENDS,
            NOTE_ID_NEW_RESULTS,
            NOTE_ID_NEW_ACHIEVEMENTS
    };

}
