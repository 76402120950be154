/*
 * Writes a MessageUUID's five fields as Intent extras, under literal keys that must stay equal to
 * MessageUUID's key constants.
 */
package com.talvario.sdk.types

import android.content.Intent

fun Intent.putMessageUUIDExtra(messageUUID: MessageUUID): Intent {
    return putExtra("device_id", messageUUID.deviceId)
        .putExtra("message_id", messageUUID.messageId)
        .putExtra("message_type", messageUUID.messageType)
        .putExtra("sent_time_utc", messageUUID.sentTimeUTC)
        .putExtra("short_user_id", messageUUID.shortUserId)
}
