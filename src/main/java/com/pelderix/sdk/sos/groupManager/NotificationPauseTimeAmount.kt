/*
 * A fixed set of pause lengths for pauseGroupNotificationAlerts; @Keep stops shrinking tools from
 * removing it.
 */
package com.pelderix.sdk.sos.groupManager

import androidx.annotation.Keep

@Keep
enum class NotificationPauseTimeAmount {
    H24, H72, W1
}
