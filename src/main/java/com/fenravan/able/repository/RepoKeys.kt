/*
 * Lists the SharedPreferences keys used by RemoteRepo, which stores each value under the entry's
 * name. Renaming an entry loses the values saved under the old name.
 */
package com.fenravan.able.repository

import androidx.annotation.Keep

@Keep
internal enum class RepoKeys {
    BUTTON_LIST,
    ABLE_DISCOVERY_MIN_RSSI,
    ABLE_POSITIVE_FEEDBACK,
    ABLE_NEGATIVE_FEEDBACK,
    ABLE_WAKE_FEEDBACK,
    ABLE_ACTIONS_ALLOWED,
    BACKGROUND_PERMISSION_REQUIRED,
    RSSI_READ_INTERVAL,
    RSSI_EVENT_THRESHOLD
}
